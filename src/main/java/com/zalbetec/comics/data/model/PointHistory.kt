package com.zalbetec.comics.data.model

import com.google.gson.annotations.SerializedName

/**
 * One entry of the key history: type is expense (keys spent) or income, bonus,
 * first-purchase-bonus (keys gained). createdAt is in epoch seconds.
 */
data class PointHistory(
    @SerializedName("message") val message: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("point") val point: Int = 0,
    @SerializedName("created_at") val createdAt: Long = 0L
)
