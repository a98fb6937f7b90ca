package com.zalbetec.comics.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The user's Plus subscription. store is "android" for a Play Store purchase; endedAt is in epoch
 * seconds.
 */
@Parcelize
data class Premium(
    @SerializedName("name") val name: String = "",
    @SerializedName("price") val price: Int = 0,
    @SerializedName("sku") val sku: String? = null,
    @SerializedName("store") val store: String = "",
    @SerializedName("ended_at") val endedAt: Long = 0L,
    @SerializedName("extend_method_label") val extendMethodLabel: String = ""
) : Parcelable
