/*
 * Gson model of server-wide settings: a maintenance flag, ad settings, prices in IDR and USD, and
 * a minimum version code. Every parameter has a default, so the class has a no-argument
 * constructor, and any key missing from the JSON keeps its zero or false value.
 */
package com.zalbetec.commons.data

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names don't always match the JSON keys: minimumUpdateVersion is read from vcode_android.
 */
data class ServerStatus(

  @field:SerializedName("server_maintenance")
  var isMaintenance: Boolean = false,

  @field:SerializedName("enable_ads")
  var isAdsEnabled: Boolean = false,

  @field:SerializedName("popup_count")
  var popupCount: Int = 0,

  @field:SerializedName("ads_per_chapters")
  var adsPerChapters: Int = 0,

  @field:SerializedName("trial_period_end")
  var trialPeriodEnd: Long = 0L,

  @field:SerializedName("basic_price_idr")
  var basicPriceIdr: Int = 0,

  @field:SerializedName("referral_point")
  var referralPoint: Int = 0,

  @field:SerializedName("basic_price_usd")
  var basicPriceUsd: Float = 0f,

  @field:SerializedName("smstr_price_idr")
  var smstrPriceIdr: Int = 0,

  @field:SerializedName("smstr_price_usd")
  var smstrPriceUsd: Float = 0f,

  @field:SerializedName("vcode_android")
  var minimumUpdateVersion: Int = 0,

  @field:SerializedName("payment_page")
  var paymentPage: Int = 0

)
