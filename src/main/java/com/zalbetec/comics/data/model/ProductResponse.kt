package com.zalbetec.comics.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A key product of the key store (points/products), also the SKU that unlocks a chapter. price is
 * in whole currency units; bonusLabel null means no bonus badge; bundleKey is the daily reward of
 * the monthly bundle.
 */
@Parcelize
data class ProductResponse(
    @SerializedName("type") val type: String = "",
    @SerializedName("sku") val sku: String = "",
    @SerializedName("price") var price: Int = 0,
    @SerializedName("normal_price") val normalPrice: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("bonus") val bonus: Int = 0,
    @SerializedName("order") val order: Int = 0,
    @SerializedName("point") val point: Int = 0,
    @SerializedName("bonus_point") val bonusPoint: Int = 0,
    @SerializedName("bonus_label") val bonusLabel: String? = null,
    @SerializedName("image") val image: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("bundle_key") val bundleKey: CheckInReward = CheckInReward(),
    @SerializedName("can_have_first_bonus") val canHaveFirstBonus: Boolean = false,
    @SerializedName("first_bonus") val firstBonus: Int = 0
) : Parcelable
