/*
 * Robolectric tests of the key wallet, each run under a logged-in account against TestBackend's
 * server. They cover the balance, paid packs and the monthly bundle through the test billing
 * client, rewarded videos through the test ad switch, free-key tasks and the paged key history.
 * The test billing and ad settings are static and outlive a test. So openWallet resets them on
 * every open, and setTestPurchaseOutcome or setTestAdsFill is switched on just before the step
 * that needs it. Wallet state is read from its views after polling, and reopening the wallet
 * checks what the server kept. logIn and waitWithClock are also used by other test classes.
 */
package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.MobileAds;
import com.zalbetec.comics.presentation.chapterlist.ChapterListActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.points.PointsActivity;
import com.zalbetec.comics.presentation.pointshistory.PointHistoryActivity;
import com.zalbetec.commons.attributes.DateFormatter;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeysJobsTest extends TestBackend {

    /** Logs in the way a user does: login screen, "with email", email and password, Login. */
    static void logIn(String email, String password) {
        // Shared with the other test classes, so each test can pick the account whose balances and
        // claims it expects.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.linBtnLoginWithEmail).performClick();
        // The email form appears only after the with-email button is clicked, so the test polls
        // for its fields.
        TestBackend.waitUntil(() -> login.findViewById(R.id.edtEmail) != null);
        ((EditText) login.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.linBtnLogin).performClick();
        TestBackend.waitUntil(login::isFinishing);
        // A login that does not end with RESULT_OK fails the calling test here.
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void keysWalletShowsTheBalance() {
        logIn("reader@example.com", "reader123");
        PointsActivity points = openWallet();
        TextView balance = points.findViewById(R.id.txvKeyInventory);
        // This account's balance reads 12 once it has loaded.
        TestBackend.waitUntil(() -> "12".contentEquals(balance.getText()));
    }

    @Test
    public void keyPackIsAddedOnlyWhenTheStorePaid() {
        logIn("author@example.com", "author123");
        PointsActivity points = openWallet();
        RecyclerView products = points.findViewById(R.id.rvKeyStore);
        // Two bound rows are needed: row 1 is the pack bought below, and row 0 is the entry the ad
        // tests tap.
        TestBackend.waitUntil(() -> products.getChildCount() >= 2);

        // Without a test outcome set, the store does not pay. So no purchase-validation dialog
        // appears and the balance stays at 40.
        products.getChildAt(1).findViewById(R.id.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(points.getSupportFragmentManager().findFragmentByTag("purchaseValidation"));
        assertEquals("40", ((TextView) points.findViewById(R.id.txvKeyInventory)).getText().toString());

        // From here on, the test billing client reports the purchase as paid.
        BillingClient.setTestPurchaseOutcome(BillingClient.BillingResponseCode.OK);
        products.getChildAt(1).findViewById(R.id.root).performClick();
        TextView balance = points.findViewById(R.id.txvKeyInventory);
        waitWithClock(() -> !"40".contentEquals(balance.getText()));
        // The first wait sees the balance move and the second that it lands at 55, so the pack
        // added 15 keys.
        waitWithClock(() -> "55".contentEquals(balance.getText()));
        // No in-app purchase is left to query afterwards.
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
        // The rewarded ad lives on PointsActivity's companion, so an earlier test may have left it
        // loaded. Otherwise the first tap starts loading it.
        if (!PointsActivity.Companion.getRewardedVideoAd().isLoaded()) {
            products.getChildAt(0).findViewById(R.id.root).performClick();
            TestBackend.waitUntil(() -> PointsActivity.Companion.getRewardedVideoAd().isLoaded());
        }
        // With the ad loaded, this tap leads to the success dialog.
        products.getChildAt(0).findViewById(R.id.root).performClick();
        TextView balance = points.findViewById(R.id.txvKeyInventory);
        waitWithClock(() -> points.getSupportFragmentManager().findFragmentByTag("video_keystore_success") != null);
        ((DialogFragment) points.getSupportFragmentManager().findFragmentByTag("video_keystore_success"))
                .requireView().findViewById(R.id.btnAction).performClick();
        // Confirming the dialog claims the key; this account ends at 151.
        waitWithClock(() -> "151".contentEquals(balance.getText()));
        // The key counts once: the server holds 151.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("151", balance.getText().toString());
    }

    @Test
    public void monthlyBundleIsBoughtOnlyWhenPaidAndItsDailyKeysClaimedOnce() {
        logIn("keys@example.com", "keys1234");
        PointsActivity points = openWallet();
        RecyclerView products = points.findViewById(R.id.rvKeyStore);
        TestBackend.waitUntil(() -> products.getChildCount() >= 2);
        TextView balance = points.findViewById(R.id.txvKeyInventory);
        // Later checks are relative to this starting balance, read once here.
        int before = Integer.parseInt(balance.getText().toString());

        // Without a paid outcome, no validation dialog opens and the buy section stays on screen.
        buyBundle(points);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(points.getSupportFragmentManager().findFragmentByTag("purchaseValidation"));
        assertTrue(points.findViewById(R.id.consBuy).isShown());

        BillingClient.setTestPurchaseOutcome(BillingClient.BillingResponseCode.OK);
        buyBundle(points);
        View claim = points.findViewById(R.id.btnClaim);
        // After payment, the claim button must appear and become enabled, which may take clock
        // time.
        waitWithClock(() -> claim.isShown() && claim.isEnabled());
        // keys4 shows the 5 keys a day's claim gives, and the timer line must be filled in.
        assertEquals("5", ((TextView) points.findViewById(R.id.keys4)).getText().toString());
        assertTrue(((TextView) points.findViewById(R.id.txtValueUntilTimer)).getText().length() > 0);
        claim.performClick();
        waitWithClock(() -> points.getSupportFragmentManager().findFragmentByTag("bundle_keys_success") != null);
        ((DialogFragment) points.getSupportFragmentManager().findFragmentByTag("bundle_keys_success"))
                .requireView().findViewById(R.id.btnAction).performClick();
        // The balance must reach before + 60 + 5, the 60 added with the bundle plus the day's 5;
        // for example, 20 becomes 85.
        waitWithClock(() -> String.valueOf(before + 60 + 5).contentEquals(balance.getText()));
        // The day's claim is used up, and a freshly opened wallet must still show it used.
        assertFalse(claim.isEnabled());

        PointsActivity again = openWallet();
        View claimAgain = again.findViewById(R.id.btnClaim);
        TestBackend.waitUntil(() -> claimAgain.isShown());
        assertFalse(claimAgain.isEnabled());
    }

    /**
     * idle commits the confirm dialog before it is looked up by its tag; the dialog's action
     * button then starts the purchase.
     */
    private static void buyBundle(PointsActivity points) {
        points.findViewById(R.id.cvMonthlyKeys).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) points.getSupportFragmentManager().findFragmentByTag("BUY_MONTHLY_KEYS"))
                .requireView().findViewById(R.id.btnAction).performClick();
    }

    @Test
    public void dailyLoginKeysAreClaimedOnce() {
        logIn("keys@example.com", "keys1234");
        // Opened on the free-keys tab, where the daily-login task lives.
        PointsActivity points = openWallet("free_keys");
        View claim = points.findViewById(R.id.btnClaimOpenZalbetec);
        TestBackend.waitUntil(() -> tasksLoaded(points) && claim.isShown() && claim.isEnabled());
        TextView balance = points.findViewById(R.id.txvKeyInventory);
        int before = Integer.parseInt(balance.getText().toString());
        claim.performClick();
        // idle commits the success dialog. Its claim button takes the plain reward, while the
        // video path is tested below.
        shadowOf(Looper.getMainLooper()).idle();
        ((DialogFragment) points.getSupportFragmentManager().findFragmentByTag("double_keys_success"))
                .requireView().findViewById(R.id.btnClaim).performClick();
        // Two keys are added; for example, 7 becomes 9.
        waitWithClock(() -> String.valueOf(before + 2).contentEquals(balance.getText()));

        PointsActivity again = openWallet("free_keys");
        View claimed = again.findViewById(R.id.imgHasClaimOpenZalbetec);
        // On reopening, the task shows as claimed with no claim button, so the server kept the
        // claim.
        TestBackend.waitUntil(claimed::isShown);
        assertFalse(again.findViewById(R.id.btnClaimOpenZalbetec).isShown());
    }

    @Test
    public void dailyLoginKeysCanBeClaimedWithAVideo() {
        logIn("buyer@example.com", "buyer123");
        PointsActivity points = openWallet("free_keys");
        View claim = points.findViewById(R.id.btnClaimOpenZalbetec);
        TestBackend.waitUntil(() -> tasksLoaded(points) && claim.isShown() && claim.isEnabled());
        TextView balance = points.findViewById(R.id.txvKeyInventory);
        int before = Integer.parseInt(balance.getText().toString());
        // The dialog loads its own video; one left loaded by an earlier test would not report again.
        PointsActivity.Companion.getRewardedVideoAd().destroy(points);
        MobileAds.setTestAdsFill(true);
        claim.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View video = ((DialogFragment) points.getSupportFragmentManager().findFragmentByTag("double_keys_success"))
                .requireView().findViewById(R.id.btnGetDoubleKeys);
        // The video button enables only once the dialog's own ad has loaded.
        TestBackend.waitUntil(video::isEnabled);
        video.performClick();
        // Taking the video path also ends at before + 2.
        waitWithClock(() -> String.valueOf(before + 2).contentEquals(balance.getText()));
        // The video closes after the dialog has gone; that must not end the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // After the late close, the wallet is still alive and shows the task as claimed.
        assertTrue(points.findViewById(R.id.imgHasClaimOpenZalbetec).isShown());
    }

    @Test
    public void sharingAComicEarnsAKeyToClaim() {
        logIn("keys@example.com", "keys1234");
        PointsActivity points = openWallet("free_keys");
        View claim = points.findViewById(R.id.btnShareComics);
        TestBackend.waitUntil(() -> points.findViewById(R.id.layoutShare).isShown() && tasksLoaded(points));
        // Sharing cannot be claimed until a comic has been shared.
        assertFalse(claim.isEnabled());

        // The comic is shared from its chapter list. Returning RESULT_OK to the share intent
        // counts as a completed share.
        ChapterListActivity comic = ComicJobsTest.openComic("sky-runners");
        TestBackend.waitUntil(() -> "Sky Runners".contentEquals(((TextView) comic.findViewById(R.id.txvTitle)).getText()));
        shadowOf(comic).clickMenuItem(R.id.menu_share);
        shadowOf(comic).receiveResult(shadowOf(comic).getNextStartedActivity(), Activity.RESULT_OK, null);

        PointsActivity again = openWallet("free_keys");
        View claimNow = again.findViewById(R.id.btnShareComics);
        // A fresh wallet picks up the share from the server and enables the claim.
        TestBackend.waitUntil(() -> tasksLoaded(again) && claimNow.isEnabled());
        TextView balance = again.findViewById(R.id.txvKeyInventory);
        int before = Integer.parseInt(balance.getText().toString());
        claimNow.performClick();
        // Claiming the share adds one key.
        waitWithClock(() -> String.valueOf(before + 1).contentEquals(balance.getText()));
    }

    @Test
    public void watchVideoCannotBeTappedBeforeAVideoHasLoaded() {
        logIn("reader@example.com", "reader123");
        PointsActivity points = openWallet("free_keys");
        TestBackend.waitUntil(() -> tasksLoaded(points) && points.findViewById(R.id.layoutWatch).isShown());
        // openWallet holds test ads back, so no video has loaded and the button stays disabled.
        assertFalse(points.findViewById(R.id.btnAdsVideo).isEnabled());
    }

    @Test
    public void aSecondVideoTooSoonIsStillShownButPaysNothing() {
        logIn("keys@example.com", "keys1234");
        PointsActivity points = openWallet("free_keys");
        RecyclerView products = points.findViewById(R.id.rvKeyStore);
        // Waits for the product rows, the task list and the watch section together before any tap.
        TestBackend.waitUntil(() -> products.getChildCount() >= 2 && tasksLoaded(points) && points.findViewById(R.id.layoutWatch).isShown());
        MobileAds.setTestAdsFill(true);
        // Row 0 of the store starts loading the shared rewarded ad.
        products.getChildAt(0).findViewById(R.id.root).performClick();
        TestBackend.waitUntil(() -> PointsActivity.Companion.getRewardedVideoAd().isLoaded());
        TextView balance = points.findViewById(R.id.txvKeyInventory);
        int before = Integer.parseInt(balance.getText().toString());

        View video = points.findViewById(R.id.btnAdsVideo);
        video.performClick();
        waitWithClock(() -> points.getSupportFragmentManager().findFragmentByTag("video_success") != null);
        ((DialogFragment) points.getSupportFragmentManager().findFragmentByTag("video_success"))
                .requireView().findViewById(R.id.btnAction).performClick();
        // The first video pays one key, and the ad loads again for the next view.
        waitWithClock(() -> String.valueOf(before + 1).contentEquals(balance.getText()));
        TestBackend.waitUntil(() -> PointsActivity.Companion.getRewardedVideoAd().isLoaded());

        // With ad fill off, nothing can load after this ad. So the ad's loaded state turning false
        // shows that the tap used it.
        MobileAds.setTestAdsFill(false);
        video.performClick();
        waitWithClock(() -> !PointsActivity.Companion.getRewardedVideoAd().isLoaded());
        // The second view leaves the balance at before + 1.
        assertEquals(String.valueOf(before + 1), balance.getText().toString());
    }

    @Test
    public void onlyPacksTheStoreKnowsAreListedAndKey4IsHidden() {
        logIn("keys@example.com", "keys1234");
        RecyclerView all = openWallet().findViewById(R.id.rvKeyStore);
        TestBackend.waitUntil(() -> all.getAdapter() != null);
        // With the default SKU list, the store shows 6 rows.
        assertEquals(6, all.getAdapter().getItemCount());

        // The billing client now reports only three SKUs, yet 2 rows appear. Packs the store does
        // not report are dropped, and one reported SKU is kept out as well.
        BillingClient.setTestSkuDetails(Arrays.asList(sku("android.ciayocomics.key2"), sku("android.ciayocomics.key4"),
                sku("android.ciayocomics.key.bundle")));
        try {
            RecyclerView known = openWallet().findViewById(R.id.rvKeyStore);
            TestBackend.waitUntil(() -> known.getAdapter() != null);
            assertEquals(2, known.getAdapter().getItemCount());
        } finally {
            // Resetting in finally keeps the short list from reaching other tests even when the
            // assertion fails.
            BillingClient.setTestSkuDetails(null);
        }
    }

    private static SkuDetails sku(String id) {
        try {
            // price_amount_micros is the price times one million: 15,000 × 1,000,000 =
            // 15,000,000,000, matching the price text.
            return new SkuDetails("{\"productId\":\"" + id + "\",\"type\":\"inapp\",\"price\":\"IDR 15,000\","
                    + "\"price_amount_micros\":15000000000,\"price_currency_code\":\"IDR\"}");
        } catch (JSONException e) {
            // A parse failure becomes a test failure instead of a checked exception in the
            // signature.
            throw new AssertionError(e);
        }
    }

    @Test
    public void keyHistoryIsPagedWithSignedDatedRows() {
        logIn("reader@example.com", "reader123");
        PointsActivity points = openWallet();
        points.findViewById(R.id.viewPointsHistory).performClick();
        Intent next = shadowOf(points).getNextStartedActivity();
        PointHistoryActivity history = Robolectric.buildActivity(PointHistoryActivity.class, next).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv);
        // Amounts carry their sign: row 0 is a spend of 3, row 1 a gain of 1.
        waitWithClock(() -> "-3".equals(rowText(rows, 0, R.id.txvPoints)));
        assertEquals("+1", rowText(rows, 1, R.id.txvPoints));
        // The expected date is one day before now, cut to whole seconds: now / 1000 − 86,400
        // seconds, back to milliseconds, then formatted as the app formats row dates.
        assertEquals(DateFormatter.format((System.currentTimeMillis() / 1000 - 86400) * 1000, 5), rowText(rows, 0, R.id.txvDate));
        waitWithClock(() -> {
            // Scrolling to the last row each round makes the list load its next page. Row 10, the
            // eleventh, arrives only that way and must show +2.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            return "+2".equals(rowText(rows, 10, R.id.txvPoints));
        });
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        // Returns null while the row is unbound or lacks the view, which lets the waits above keep
        // polling.
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(position);
        TextView view = row == null ? null : row.itemView.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * The key store opened as from the More tab. The stand-in ad is held back until the key list
     * is in: the stand-in loads at once, before the list a real ad network's latency lets through.
     */
    private static PointsActivity openWallet() {
        return openWallet("key_store");
    }

    /** The wallet on the given tab, as More's top-up ("key_store") and free-keys ("free_keys") buttons open it. */
    private static PointsActivity openWallet(String tab) {
        // The test ad and purchase switches are static and shared across tests and reopenings. So
        // each open starts with no ad fill and no recorded purchases.
        MobileAds.setTestAdsFill(false);
        BillingClient.clearTestPurchases();
        // select_tab picks the tab the wallet opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsActivity.class).putExtra("select_tab", tab);
        return Robolectric.buildActivity(PointsActivity.class, intent).setup().get();
    }

    /** The free-key tasks are in: the buttons, enabled in the layout, have their state and listeners only then. */
    private static boolean tasksLoaded(PointsActivity points) {
        return ((TextView) points.findViewById(R.id.txvTitleShare)).getText().length() > 0;
    }

    /** Like TestBackend.waitUntil, but lets the main looper's clock run (animations, timers). */
    static void waitWithClock(BooleanSupplier condition) {
        // Gives up after 20 seconds of real time.
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // Each round advances the main looper by 500 ms of virtual time, then sleeps 20 ms of
            // real time so background work, such as server calls, can finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
