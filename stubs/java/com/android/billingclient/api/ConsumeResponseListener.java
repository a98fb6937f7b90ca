// Stand-in for com.android.billingclient.api.ConsumeResponseListener (Play Billing 2.x/3.x), for
// tests and local runs.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
