// Stand-in for com.android.billingclient.api.BillingClient (Play Billing 2.x/3.x API shapes), for
// tests and local runs. No Play Store: it connects at once, and it answers UNPAID. A purchase flow
// ends in onPurchasesUpdated(USER_CANCELED) unless a test's own call to setTestPurchaseOutcome(OK)
// lets the next flow (that one only) buy; nothing in the app calls the test methods. The purchases
// made that way stay owned (queryPurchases) until consumed, across clients, as on a Play account;
// clearTestPurchases() empties it. SKU details are the ones a test gave to setTestSkuDetails, or,
// when none were given, one per queried SKU at 15,000 IDR. Listeners are called on the main thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final long DEFAULT_PRICE_MICROS = 15_000_000_000L;
    private static final String DEFAULT_CURRENCY = "IDR";

    private static List<SkuDetails> testSkuDetails;
    private static int nextPurchaseOutcome = BillingResponseCode.USER_CANCELED;
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    /** For tests: the SKU details the store knows; null goes back to one default per queried SKU. */
    public static synchronized void setTestSkuDetails(List<SkuDetails> skuDetails) {
        testSkuDetails = skuDetails == null ? null : new ArrayList<>(skuDetails);
    }

    /**
     * For tests: the response of the next purchase flow only (OK buys); afterwards flows are
     * USER_CANCELED again.
     */
    public static synchronized void setTestPurchaseOutcome(int responseCode) {
        nextPurchaseOutcome = responseCode;
    }

    /** For tests: forgets every purchase made through the stand-in. */
    public static synchronized void clearTestPurchases() {
        ownedPurchases.clear();
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!ready) {
            post(listener, result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (String sku : new LinkedHashSet<>(params.getSkusList())) {
                SkuDetails details = findSkuDetails(sku, params.getSkuType());
                if (details != null) found.add(details);
            }
        }
        post(listener, result(BillingResponseCode.OK, ""), found);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            BillingResult disconnected = result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected");
            postPurchasesUpdated(disconnected, null);
            return disconnected;
        }
        SkuDetails skuDetails = params.getSkuDetails();
        BillingResult outcome;
        List<Purchase> purchases = null;
        synchronized (BillingClient.class) {
            int code = nextPurchaseOutcome;
            nextPurchaseOutcome = BillingResponseCode.USER_CANCELED;
            if (findOwned(skuDetails.getSku()) != null) {
                outcome = result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
            } else if (code == BillingResponseCode.OK) {
                Purchase purchase = new Purchase(skuDetails.getSku(), skuDetails.getType(),
                        "stand-in-purchase-" + UUID.randomUUID(), Purchase.PurchaseState.PURCHASED);
                ownedPurchases.add(purchase);
                purchases = new ArrayList<>();
                purchases.add(purchase);
                outcome = result(BillingResponseCode.OK, "");
            } else {
                outcome = result(code, code == BillingResponseCode.USER_CANCELED ? "User canceled" : "Stand-in purchase failed");
            }
        }
        postPurchasesUpdated(outcome, purchases);
        return result(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : ownedPurchases) {
                if (skuType.equals(purchase.getSkuType())) list.add(purchase);
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), list);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult answer;
        synchronized (BillingClient.class) {
            Purchase purchase = findByToken(params.getPurchaseToken());
            if (purchase == null) {
                answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token");
            } else {
                purchase.acknowledged = true;
                answer = result(BillingResponseCode.OK, "");
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgeResponse(answer);
            }
        });
    }

    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener listener) {
        final String token = params.getPurchaseToken();
        final BillingResult answer;
        synchronized (BillingClient.class) {
            Purchase purchase = findByToken(token);
            if (purchase == null) {
                answer = result(BillingResponseCode.ITEM_NOT_OWNED, "Unknown purchase token");
            } else {
                ownedPurchases.remove(purchase);
                answer = result(BillingResponseCode.OK, "");
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeResponse(answer, token);
            }
        });
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }

    private void post(final SkuDetailsResponseListener listener, final BillingResult answer, final List<SkuDetails> list) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(answer, list);
            }
        });
    }

    private void postPurchasesUpdated(final BillingResult answer, final List<Purchase> purchases) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(answer, purchases);
            }
        });
    }

    private static SkuDetails findSkuDetails(String sku, String skuType) {
        if (testSkuDetails != null) {
            for (SkuDetails details : testSkuDetails) {
                if (sku.equals(details.getSku()) && skuType.equals(details.getType())) return details;
            }
            return null;
        }
        try {
            JSONObject json = new JSONObject()
                    .put("productId", sku)
                    .put("type", skuType)
                    .put("title", sku)
                    .put("description", sku)
                    .put("price", DEFAULT_CURRENCY + " " + new DecimalFormat("#,##0.##").format(DEFAULT_PRICE_MICROS / 1_000_000.0))
                    .put("price_amount_micros", DEFAULT_PRICE_MICROS)
                    .put("price_currency_code", DEFAULT_CURRENCY);
            return new SkuDetails(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Purchase findOwned(String sku) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getSku().equals(sku)) return purchase;
        }
        return null;
    }

    private static Purchase findByToken(String token) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(token)) return purchase;
        }
        return null;
    }

    public static final class Builder {
        private boolean pendingPurchasesEnabled;
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchasesEnabled) throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            return new BillingClient(listener);
        }
    }
}
