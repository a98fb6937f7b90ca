package com.zalbetec.comics.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A genre, a schedule day or a challenge genre tab, as the server lists them. Stored locally as
 * GenreData.
 */
@Parcelize
data class Genre(
    @SerializedName("alias") var alias: String = "",
    @SerializedName("color") var color: String? = null,
    @SerializedName("title") var title: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("total") var total: Int = 0
) : Parcelable
