package com.zalbetec.comics.data.model

import com.google.gson.annotations.SerializedName

/**
 * Referral summary: friends invited (count) and keys earned by inviting them (point).
 */
data class PointBalance(
    @SerializedName("count") val count: Int = 0,
    @SerializedName("point") val point: Int = 0
)
