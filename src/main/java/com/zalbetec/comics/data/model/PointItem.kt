package com.zalbetec.comics.data.model

import com.google.gson.annotations.SerializedName

/**
 * One way of earning keys (login, share, watch-ads, bundle-key). A max of 0 means the offer is
 * hidden; resetTime is in epoch seconds.
 */
data class PointItem(
    @SerializedName("type") val type: String = "",
    @SerializedName("point") val point: Int = 0,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("max") val max: Int = 0,
    @SerializedName("requirement") val requirement: String? = null,
    @SerializedName("has_claimed") val hasClaimed: Boolean = false,
    @SerializedName("can_claim") val canClaim: Boolean = false,
    @SerializedName("claim_type") val claimType: String? = null,
    @SerializedName("bundle_key") val bundleKey: Int = 0,
    @SerializedName("reset_time") val resetTime: Long = 0L
)
