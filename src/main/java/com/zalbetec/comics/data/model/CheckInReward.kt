package com.zalbetec.comics.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The check-in reward.
 *
 */
@Parcelize
class CheckInReward(
    @SerializedName("days") var days: Int = 0,
    @SerializedName("daily") var daily: Int = 0
) : Parcelable
