package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.points.PointsActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KeysJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startBackend() {
        server = TestBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUp() {
        TestBackend.prepareDevice();
    }

    /** Logs in the way a user does: login screen, "with email", email and password, Login. */
    static void logIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.linBtnLoginWithEmail).performClick();
        TestBackend.waitUntil(() -> login.findViewById(R.id.edtEmail) != null);
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.linBtnLogin).performClick();
        TestBackend.waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void keysWalletShowsTheBalance() {
        logIn("reader@example.com", "reader123");
        PointsActivity points = openWallet();
        TextView balance = points.findViewById(R.id.txvKeyInventory);
        TestBackend.waitUntil(() -> "12".contentEquals(balance.getText()));
    }

    @Test
    public void keyPackIsAddedOnlyWhenTheStorePaid() {
        logIn("author@example.com", "author123");
        PointsActivity points = openWallet();
        RecyclerView products = points.findViewById(R.id.rvKeyStore);
        TestBackend.waitUntil(() -> products.getChildCount() >= 2);

        products.getChildAt(1).findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(points.getSupportFragmentManager().findFragmentByTag("purchaseValidation"));
        assertEquals("40", ((TextView) points.findViewById(R.id.txvKeyInventory)).getText().toString());

        BillingClient.setTestPurchaseOutcome(BillingClient.BillingResponseCode.OK);
        products.getChildAt(1).findViewById(R.id.root).performClick();
        TextView balance = points.findViewById(R.id.txvKeyInventory);
        waitWithClock(() -> !"40".contentEquals(balance.getText()));
        waitWithClock(() -> "55".contentEquals(balance.getText()));
        assertTrue(BillingClient.newBuilder(points).enablePendingPurchases().setListener((r, p) -> { })
                .build().queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
    }

    @Test
    public void watchingAnAdClaimsAFreeKey() {
        logIn("collector@example.com", "collect123");
        PointsActivity points = openWallet();
        RecyclerView products = points.findViewById(R.id.rvKeyStore);
        TestBackend.waitUntil(() -> products.getChildCount() >= 2);
        MobileAds.setTestAdsFill(true);
        if (!PointsActivity.Companion.getRewardedVideoAd().isLoaded()) {
            products.getChildAt(0).findViewById(R.id.root).performClick();
            TestBackend.waitUntil(() -> PointsActivity.Companion.getRewardedVideoAd().isLoaded());
        }
        products.getChildAt(0).findViewById(R.id.root).performClick();
        TextView balance = points.findViewById(R.id.txvKeyInventory);
        waitWithClock(() -> "151".contentEquals(balance.getText()));
    }

    /**
     * The key store opened as from the More tab. The stand-in ad is held back until the key list
     * is in: the stand-in loads at once, before the list a real ad network's latency lets through.
     */
    private static PointsActivity openWallet() {
        MobileAds.setTestAdsFill(false);
        BillingClient.clearTestPurchases();
        return Robolectric.buildActivity(PointsActivity.class).setup().get();
    }

    /** Like TestBackend.waitUntil, but lets the main looper's clock run (animations, timers). */
    static void waitWithClock(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
