// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener (Play Billing
// 2.x/3.x), for tests and local runs.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgeResponse(BillingResult billingResult);
}
