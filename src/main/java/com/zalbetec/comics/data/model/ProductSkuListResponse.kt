package com.zalbetec.comics.data.model

import com.android.billingclient.api.SkuDetails

/**
 * A Play Store SKU paired with the server product it sells.
 */
class ProductSkuListResponse(
    val skuList: SkuDetails,
    val productResponse: ProductResponse
)
