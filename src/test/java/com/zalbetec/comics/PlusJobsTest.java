/*
 * Checks the Plus subscription screens under Robolectric, using BillingClient's test controls to
 * decide how a purchase ends. A purchase counts only when the store answers OK; members see their
 * renewal date and a link to the store's subscription page; web-bought plans show on the manage
 * and return screens; the payment_page preference picks which product layout and product id
 * appear. Each test writes preferences and logs in before building a screen, since the activities
 * read them at setup. The product id is static state on PremiumSubscriptionActivity.Companion that
 * tests read after taps, so it carries over between tests unless tearDown resets it.
 */
package com.zalbetec.comics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebActivity;
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity;
import com.zalbetec.comics.presentation.premiummanage.PremiumManageActivity;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.commons.attributes.DateFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PlusJobsTest extends TestBackend {

    @Before
    public void setUp() {
        // Each test starts with no test purchases, whatever ran before it.
        BillingClient.clearTestPurchases();
    }

    /** What these tests change outside the app's own start: the stand-in's purchases and the shared Plus page product. */
    @After
    public void tearDown() {
        BillingClient.clearTestPurchases();
        BillingClient.setTestPurchaseOutcome(BillingClient.BillingResponseCode.USER_CANCELED);
        PremiumSubscriptionActivity.Companion.setProductId("");
    }

    @Test
    public void plusIsActiveOnlyWhenTheStorePaid() {
        paymentPage(2);
        KeysJobsTest.logIn("reader@example.com", "reader123");
        PremiumSubscriptionActivity plus = openPlus();
        View goPlus = plus.findViewById(R.id.btnGoPlus2Subs);
        // The Go Plus listener is attached after setup, so the test waits for it before tapping.
        TestBackend.waitUntil(goPlus::hasOnClickListeners);
        // Chooses the 6-month plan before buying.
        plus.findViewById(R.id.frmContainerBtn6Month).performClick();

        // The purchase outcome is not OK yet, so no validation fragment may appear and the account
        // stays non-Plus.
        confirm(goPlus);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(plus.getSupportFragmentManager().findFragmentByTag("purchase_validation"));
        assertFalse(plus.getTracker().isPremium());

        // From here the store answers OK, so the same tap is expected to validate and make the
        // account Plus.
        BillingClient.setTestPurchaseOutcome(BillingClient.BillingResponseCode.OK);
        confirm(goPlus);
        TestBackend.waitUntil(() -> plus.getSupportFragmentManager().findFragmentByTag("purchase_validation") != null);
        TestBackend.waitUntil(() -> plus.getTracker().isPremium() && plus.isFinishing());

        // Once the account is Plus, opening the Plus page again finishes at once and forwards to
        // the information screen.
        PremiumSubscriptionActivity again = openPlus();
        assertTrue(again.isFinishing());
        assertEquals(PremiumInformationActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plusMemberSeesTheEndDateAndManagesOnPlay() {
        paymentPage(2);
        KeysJobsTest.logIn("plus@example.com", "plus1234");
        PremiumInformationActivity info = openInformation();
        // For this account the store plan renews, so the label reads "Next renewal" and the date
        // is 40 days from now.
        assertEquals("Next renewal", text(info, R.id.txvRenewal));
        assertEquals(dateInDays(40), ((TextView) info.findViewById(R.id.txvDate)).getText().toString());
        info.findViewById(R.id.btnManage).performClick();
        Intent play = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // The manage button opens the store's subscription page for the 6-month product and this
        // app's package.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=android.ciayocomics.plus.basic.6month&package="
                + info.getPackageName(), play.getDataString());
    }

    @Test
    public void plusBoughtOnTheWebIsShownOnTheManageScreen() {
        KeysJobsTest.logIn("webplus@example.com", "web12345");
        PremiumInformationActivity info = openInformation();
        info.findViewById(R.id.btnManage).performClick();
        PremiumManageActivity manage = Robolectric.buildActivity(PremiumManageActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // A web-bought plan shows its end date 12 days from now and names the website as how it is
        // extended.
        assertEquals("Active until " + dateInDays(12), text(manage, R.id.txvActivateUntil));
        assertEquals("Extend method: Website", text(manage, R.id.txvExtendMethod));
        assertEquals("Last Purchased On Web", text(manage, R.id.txvLastPurchaseOn));
    }

    /** The web flavour's return from the payment page shows the plan bought there, or the Plus page when there is none (1006). */
    @Test
    public void returningFromTheWebPaymentShowsThePlanBoughtThere() {
        KeysJobsTest.logIn("webplus@example.com", "web12345");
        PremiumFromWebActivity web = Robolectric.buildActivity(PremiumFromWebActivity.class).setup().get();
        TestBackend.waitUntil(() -> text(web, R.id.txvPackage).length() > 0);
        // The package text carries a leading space, and the assertion keeps it.
        assertEquals(" Plus monthly", text(web, R.id.txvPackage));

        KeysJobsTest.logIn("fresh@example.com", "fresh123");
        PremiumFromWebActivity none = Robolectric.buildActivity(PremiumFromWebActivity.class).setup().get();
        // For an account with no web plan the screen finishes and opens the Plus page instead.
        KeysJobsTest.waitWithClock(none::isFinishing);
        assertEquals(PremiumSubscriptionActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    /** services.json's payment_page picks the product set: 1 monthly, 2 monthly.new + 6 months, 3 the ".normal" pair. */
    @Test
    public void subscriptionTypePicksTheProductsAndBuyingNeedsLogin() {
        paymentPage(1);
        PremiumSubscriptionActivity one = openPlus();
        // Type 1 shows only the single-product layout, with the monthly product selected.
        assertTrue(one.findViewById(R.id.layoutSubs).isShown());
        assertFalse(one.findViewById(R.id.layout2Subs).isShown());
        assertEquals("android.ciayocomics.plus.basic.monthly", PremiumSubscriptionActivity.Companion.getProductId());

        paymentPage(2);
        PremiumSubscriptionActivity two = openPlus();
        assertTrue(two.findViewById(R.id.layout2Subs).isShown());
        assertFalse(two.findViewById(R.id.layoutPremiumNormal).isShown());
        assertEquals("android.ciayocomics.plus.basic.monthly.new", PremiumSubscriptionActivity.Companion.getProductId());
        // Tapping the 6-month card switches the stored product id from monthly.new to 6month.
        two.findViewById(R.id.frmContainerBtn6Month).performClick();
        assertEquals("android.ciayocomics.plus.basic.6month", PremiumSubscriptionActivity.Companion.getProductId());

        paymentPage(3);
        PremiumSubscriptionActivity three = openPlus();
        assertTrue(three.findViewById(R.id.layoutPremiumNormal).isShown());
        assertFalse(three.findViewById(R.id.layoutPremium).isShown());
        assertEquals("android.ciayocomics.plus.basic.monthly.normal", PremiumSubscriptionActivity.Companion.getProductId());
        // With type 3 the 6-month card has its own ".normal" id.
        three.findViewById(R.id.frmContainerBtn6MonthNormal).performClick();
        assertEquals("android.ciayocomics.plus.basic.6month.normal", PremiumSubscriptionActivity.Companion.getProductId());

        View goPlus = three.findViewById(R.id.btnGoPlus2SubsNormal);
        TestBackend.waitUntil(goPlus::hasOnClickListeners);
        // No logIn call comes before this tap in this test, and buying is expected to open
        // LoginActivity.
        confirm(goPlus);
        assertEquals(LoginActivity.class.getName(), shadowOf(three).getNextStartedActivity().getComponent().getClassName());
    }

    /** The subscription type as MainActivity stores it from services.json's payment_page. */
    private static void paymentPage(int type) {
        // commit() writes synchronously, so a Plus page built right after reads the new type.
        RuntimeEnvironment.getApplication().getSharedPreferences("meta_pref", Context.MODE_PRIVATE).edit()
                .putInt("payment_page", type).commit();
    }

    /** The Plus page as More's "Go Plus" opens it. */
    private static PremiumSubscriptionActivity openPlus() {
        // Opened with the extra the More menu sets, so the page behaves as it does from More.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumSubscriptionActivity.class)
                .putExtra("directed_from", "menu");
        return Robolectric.buildActivity(PremiumSubscriptionActivity.class, intent).setup().get();
    }

    /** A Plus member's "Go Plus" leads through the Plus page to the information screen. */
    private static PremiumInformationActivity openInformation() {
        // For a Plus member the Plus page forwards to the information screen, whose Intent is
        // popped here to build it.
        PremiumSubscriptionActivity plus = openPlus();
        PremiumInformationActivity info = Robolectric.buildActivity(PremiumInformationActivity.class,
                shadowOf(plus).getNextStartedActivity()).setup().get();
        View manage = info.findViewById(R.id.btnManage);
        // Waits until the manage button is enabled and the date no longer shows the "-"
        // placeholder.
        TestBackend.waitUntil(() -> manage.isEnabled() && !"-".contentEquals(((TextView) info.findViewById(R.id.txvDate)).getText()));
        return info;
    }

    /** Taps the Go Plus button and continues in the price confirmation. */
    private static void confirm(View goPlus) {
        goPlus.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The price confirmation is the latest dialog; its positive button starts the purchase.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the purchase callbacks posted to the main looper before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dateInDays(int days) {
        // Current time in whole seconds plus days × 86400, back to milliseconds; 86400L keeps the
        // product a long, e.g. 40 days adds 3,456,000 seconds.
        return DateFormatter.format((System.currentTimeMillis() / 1000 + days * 86400L) * 1000, 5);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
