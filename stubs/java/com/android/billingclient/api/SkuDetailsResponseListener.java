// Stand-in for com.android.billingclient.api.SkuDetailsResponseListener (Play Billing 2.x/3.x), for
// tests and local runs.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
