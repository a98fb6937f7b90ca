/*
 * Drives the app's account screens under Robolectric the way a user would: each test builds an
 * activity, types into its fields, clicks, then polls with TestBackend.waitUntil until the
 * asynchronous server reply has changed the screen. Robolectric starts no activity by itself, so
 * flows go from screen to screen by taking the intent the previous activity asked to start and
 * building the next activity from it. Results are read from the activity's result code, the
 * intents it started, the text shown in its views and the session returned by getTracker(). A
 * session saved by one activity, for example through signIn, is seen by every activity built after
 * it, which the later tests rely on. The accounts, passwords, referral codes and verification
 * codes all come from the server that TestBackend provides.
 */
package com.zalbetec.comics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zalbetec.comics.presentation.accountsettings.AccountSettingsActivity;
import com.zalbetec.comics.presentation.base.BaseMvpFragment;
import com.zalbetec.comics.presentation.changepassword.ChangePasswordActivity;
import com.zalbetec.comics.presentation.comments.CommentActivity;
import com.zalbetec.comics.presentation.editavatar.EditAvatarActivity;
import com.zalbetec.comics.presentation.editpersonalinformation.EditPersonalInformationActivity;
import com.zalbetec.comics.presentation.forgotpassword.ForgotPasswordActivity;
import com.zalbetec.comics.presentation.login.LoginActivity;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.myaccount.MyAccountActivity;
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity;
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;
import com.zalbetec.comics.presentation.referralregister.ReferralRegisterActivity;
import com.zalbetec.comics.presentation.register.RegisterActivity;
import com.zalbetec.comics.presentation.verificationinput.VerificationInputActivity;
import com.zalbetec.comics.util.analytics.Session;
import com.zalbetec.comics.util.ui.ZalbetecTextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The account jobs (issue 15), run from the app's start against the stub server and the sign-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends TestBackend {

    /**
     * Runs before each test: no Facebook access token and both providers set to succeed, so a test
     * that switches an outcome to failure does not carry it into the next one.
     */
    @Before
    public void setUp() {
        AccessToken.setCurrentAccessToken(null);
        LoginManager.setTestLoginOutcome(LoginManager.TEST_OUTCOME_SUCCESS);
        GoogleSignIn.setTestSignInStatus(GoogleSignIn.STATUS_SUCCESS);
    }

    // ---- log in with Facebook or Google ----------------------------------------------------

    @Test
    public void facebookSignUpOffersReferralAndSkipClosesWithOk() {
        LoginManager.setTestAccount("fb-2001", "Fiona Facebook", "fiona@example.com", null);
        // commit rather than apply writes the two preferences at once, so they are in place before
        // MainActivity is built on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences("meta_pref", Context.MODE_PRIVATE).edit()
                .putString("gender", "female").putString("language", "en").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ic_more).performClick();
        // The login button only appears after the tap on ic_more has been handled, so the check
        // first guards against a missing view and then waits until it is shown.
        TestBackend.waitUntil(() -> main.findViewById(R.id.btnLoginRegister) != null && main.findViewById(R.id.btnLoginRegister).isShown());
        main.findViewById(R.id.btnLoginRegister).performClick();
        // The intent MainActivity asked to start is used to build LoginActivity, so the login
        // screen gets the same extras it would get in the app.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.linBtnFacebook).performClick();
        // The login made the account: the referral code is offered, an empty one refused.
        TestBackend.waitUntil(() -> login.findViewById(R.id.btnSkip) != null);
        // Redeeming with an empty code only shows the empty-field hint; the screen stays open, as
        // the next assertion shows.
        login.findViewById(R.id.btnRedeemRef).performClick();
        assertEquals(login.getString(R.string.message_input_empty_field), ((TextView) login.findViewById(R.id.txtHint)).getText().toString());
        assertFalse(login.isFinishing());
        // Skipping the referral step ends the login with RESULT_OK, and the session already holds
        // the account and a non-empty token.
        login.findViewById(R.id.btnSkip).performClick();
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("fiona@example.com", login.getTracker().getUserAccount().getEmail());
        assertFalse(login.getTracker().getToken().isEmpty());
    }

    @Test
    public void googleLoginToExistingAccountSavesSessionAndClosesWithOk() {
        // Signing out first means the click on the Google button starts the sign-in screen for a
        // result, which the next lines answer.
        GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        GoogleSignIn.setTestAccount("g-3001", "collector@example.com", "Kiki Google", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.linBtnGoogle).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // Hands the sign-in intent back as the result data with RESULT_OK, as the sign-in screen
        // would, so the login flow goes on with the account set above.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        TestBackend.waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The asserted name differs from the one set for the Google account: the e-mail matches an
        // account the server already has, and the session holds that account's name.
        assertEquals("Kiki Collector", login.getTracker().getUserAccount().getDisplayName());
    }

    @Test
    public void providerErrorsShowInSnackbar() {
        // With the error outcome the Facebook click reports a failure, and its message appears
        // somewhere under the root view.
        LoginManager.setTestLoginOutcome(LoginManager.TEST_OUTCOME_ERROR);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.linBtnFacebook).performClick();
        TestBackend.waitUntil(() -> hasText(login.findViewById(R.id.root), "Stand-in Facebook login failed"));

        GoogleSignIn.getClient(login, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        GoogleSignIn.setTestSignInStatus(GoogleSignIn.STATUS_SIGN_IN_FAILED);
        login.findViewById(R.id.linBtnGoogle).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        // A failed sign-in status together with RESULT_CANCELED leads to the app's own Google
        // failure message rather than a provider text.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, signIn.intent);
        String googleFailed = login.getString(R.string.message_google_login_failed);
        TestBackend.waitUntil(() -> hasText(login.findViewById(R.id.root), googleFailed));
        // Neither failure closes the screen or saves a session.
        assertFalse(login.isFinishing());
        assertNull(login.getTracker().getUserAccount());
    }

    // ---- log in with e-mail ----------------------------------------------------------------

    @Test
    public void emailLoginWithRightPasswordSavesSession() {
        // openEmailLogin switches the login screen to its e-mail form before the fields are typed
        // into.
        LoginActivity login = openEmailLogin();
        type(login, R.id.edtEmail, "reader@example.com");
        type(login, R.id.edtPassword, "reader123");
        login.findViewById(R.id.linBtnLogin).performClick();
        TestBackend.waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("reader@example.com", login.getTracker().getUserAccount().getEmail());
    }

    @Test
    public void emailLoginWithWrongPasswordShowsServerMessage() {
        LoginActivity login = openEmailLogin();
        type(login, R.id.edtEmail, "reader@example.com");
        type(login, R.id.edtPassword, "not-the-password");
        login.findViewById(R.id.linBtnLogin).performClick();
        // The whole window is searched, so the server's refusal message is found wherever the
        // screen shows it.
        TestBackend.waitUntil(() -> hasText(login.getWindow().getDecorView(), "Wrong email or password"));
        assertFalse(login.isFinishing());
        // The refusal ends the loading state: the fields and the button take input again.
        assertTrue(login.findViewById(R.id.tilEmail).isEnabled() && login.findViewById(R.id.tilPassword).isEnabled());
        assertTrue(login.findViewById(R.id.linBtnLogin).isEnabled());
        // A refused login leaves no account in the session.
        assertNull(login.getTracker().getUserAccount());
    }

    // ---- register ----------------------------------------------------------------------------

    @Test
    public void registerOpensMainWithNewAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txvDirectRegister).performClick();
        // Tapping the register link starts RegisterActivity, and its intent is the one used to
        // build the next screen.
        Intent started = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
        type(register, R.id.edtEmail, "newcomer@example.com");
        type(register, R.id.edtPassword, "longenough1");
        type(register, R.id.edtDisplayName, "New Comer");
        register.findViewById(R.id.linBtnRegister).performClick();
        TestBackend.waitUntil(register::isFinishing);
        // After a registration without a referral code the screen finishes and opens MainActivity
        // with the new account already in the session.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("newcomer@example.com", register.getTracker().getUserAccount().getEmail());
    }

    @Test
    public void registerRefusesBadInputLocally() {
        // Every check in this test is local: no server reply is awaited before the errors are
        // read.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edtEmail, "not-an-email");
        type(register, R.id.edtPassword, "short");
        type(register, R.id.edtDisplayName, "Abcd");
        register.findViewById(R.id.linBtnRegister).performClick();
        // All three errors appear after one click: an address without '@', a five-character
        // password and a four-character name are each refused.
        assertEquals(register.getString(R.string.message_input_invalid_email), error(register, R.id.tilEmail));
        assertEquals(register.getString(R.string.message_input_password_length), error(register, R.id.tilPassword));
        assertEquals(register.getString(R.string.label_error_min_name), error(register, R.id.tilDisplayName));
        // The name is checked again as soon as it is typed, without another click: 21 characters
        // are now too many.
        type(register, R.id.edtDisplayName, "Abcdefghijklmnopqrstu");
        assertEquals(register.getString(R.string.label_error_max_name), error(register, R.id.tilDisplayName));

        // Turning the referral switch on disables the register button until a code has been
        // accepted.
        register.findViewById(R.id.switchReferral).performClick();
        assertFalse(register.findViewById(R.id.linBtnRegister).isEnabled());
        register.findViewById(R.id.btnReferral).performClick();
        assertEquals(register.getString(R.string.message_input_empty_field), ((TextView) register.findViewById(R.id.txtHint)).getText().toString());
        // Idling runs any pending main-thread work, so the null checks below also cover anything
        // that was queued rather than started at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(register.getTracker().getUserAccount());
    }

    @Test
    public void registerWithAcceptedReferralCodeOpensReferralWelcome() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.switchReferral).performClick();
        type(register, R.id.edtRefferal, "NOSUCHCODE");
        register.findViewById(R.id.btnReferral).performClick();
        // An unknown code is refused with the server's message in the hint, and registering stays
        // disabled.
        TestBackend.waitUntil(() -> "Referral code not found".contentEquals(((TextView) register.findViewById(R.id.txtHint)).getText()));
        assertFalse(register.findViewById(R.id.linBtnRegister).isEnabled());
        type(register, R.id.edtRefferal, "RINA1");
        register.findViewById(R.id.btnReferral).performClick();
        // Only the server accepting the code enables the register button again.
        TestBackend.waitUntil(() -> register.findViewById(R.id.linBtnRegister).isEnabled());
        type(register, R.id.edtEmail, "invited@example.com");
        type(register, R.id.edtPassword, "longenough1");
        type(register, R.id.edtDisplayName, "Invited One");
        register.findViewById(R.id.linBtnRegister).performClick();
        // peek leaves the intent in the queue, so getNextStartedActivity on the next line still
        // returns it.
        TestBackend.waitUntil(() -> shadowOf(register).peekNextStartedActivity() != null);
        // A registration with an accepted code opens ReferralRegisterActivity instead of
        // MainActivity.
        assertEquals(ReferralRegisterActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("invited@example.com", register.getTracker().getUserAccount().getEmail());
    }

    // ---- referral after social sign-up -------------------------------------------------------

    @Test
    public void referralCodeRedeemedAfterGoogleSignUp() {
        // Sets the device id that the app can read through Settings.Secure before the sign-up
        // runs.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "fedcba9876543210");
        GoogleSignIn.getClient(RuntimeEnvironment.getApplication(), GoogleSignInOptions.DEFAULT_SIGN_IN).signOut();
        GoogleSignIn.setTestAccount("g-3002", "gilang@example.com", "Gilang Google", null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.linBtnGoogle).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent);
        // A new Google account does not close the login screen; it shows a welcome and a referral
        // field instead.
        TestBackend.waitUntil(() -> login.findViewById(R.id.edtReferral) != null);
        assertEquals("Hi Gilang Google,", ((TextView) login.findViewById(R.id.txtWelcome)).getText().toString());
        assertFalse(login.isFinishing());
        // Draining the queue here means the peek further down sees only what the redeem click
        // starts.
        startedClasses(login); // the Google sign-in screen

        type(login, R.id.edtReferral, "NOSUCHCODE");
        login.findViewById(R.id.btnCheckReferral).performClick();
        TestBackend.waitUntil(() -> "Referral code not found".contentEquals(((TextView) login.findViewById(R.id.txtHint)).getText()));
        type(login, R.id.edtReferral, "RINA1");
        login.findViewById(R.id.btnCheckReferral).performClick();
        // The redeem button becomes enabled only after the server has accepted the checked code.
        TestBackend.waitUntil(() -> login.findViewById(R.id.btnRedeemRef).isEnabled());
        login.findViewById(R.id.btnRedeemRef).performClick();
        TestBackend.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ReferralRegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- e-mail verification -------------------------------------------------------------------

    @Test
    public void replyWith412LeadsToVerifiedEmail() {
        // Sending a comment as this account brings up the verification dialog, which is found by
        // its fragment tag.
        signIn("fresh@example.com", "fresh123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class)
                .putExtra("comic_alias", "sky-runners").putExtra("chapter_alias", "ep-1");
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
        type(comments, R.id.edtWriteComment, "Lovely chapter");
        comments.findViewById(R.id.txvSend).performClick();
        TestBackend.waitUntil(() -> comments.getSupportFragmentManager().findFragmentByTag("verification_dialog") != null);
        DialogFragment dialog = (DialogFragment) comments.getSupportFragmentManager().findFragmentByTag("verification_dialog");
        dialog.getDialog().findViewById(R.id.btnVerify).performClick();
        // The verify button starts VerificationInputActivity with the account's e-mail as an
        // extra.
        TestBackend.waitUntil(() -> shadowOf(comments).peekNextStartedActivity() != null);
        Intent input = shadowOf(comments).getNextStartedActivity();
        assertEquals("fresh@example.com", input.getStringExtra("email"));

        VerificationInputActivity verify = Robolectric.buildActivity(VerificationInputActivity.class, input).setup().get();
        // Reads the code the server issued for this address, so the test can type both a wrong and
        // the right code.
        String code = server.verificationCode("fresh@example.com");
        // Changes only the first character so the wrong code keeps the right length: "4821"
        // becomes "0821", and "0821" becomes "1821". No button is clicked; typing the code is what
        // leads to its check.
        type(verify, R.id.edtCode, (code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        // A refused code empties the PIN field; the loading dialog is gone with it.
        TestBackend.waitUntil(() -> ((EditText) verify.findViewById(R.id.edtCode)).length() == 0);
        // Idling lets the removal of the loading fragment run before its absence is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(verify.getSupportFragmentManager().findFragmentByTag("loadingFragment"));
        type(verify, R.id.edtCode, code);
        // The right code shows the fragment tagged verifiedFragment.
        TestBackend.waitUntil(() -> verify.getSupportFragmentManager().findFragmentByTag("verifiedFragment") != null);
    }

    @Test
    public void aScreenFragmentAsksForVerificationOnlyWhileResumed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("meta_pref", Context.MODE_PRIVATE).edit()
                .putString("gender", "female").putString("language", "en").commit();
        // The controller is kept so the same activity can later be paused, have its state saved
        // and be stopped.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Takes the first fragment on the main screen that extends BaseMvpFragment; get() throws
        // if there is none.
        BaseMvpFragment<?> home = (BaseMvpFragment<?>) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BaseMvpFragment).findFirst().get();
        // What the fragment's presenter calls on a 412 reply.
        home.showVerificationDialog();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is added to the fragment's child fragment manager, not to the activity's.
        DialogFragment dialog = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("verification_dialog");
        assertNotNull(dialog);
        // Dismissing and idling removes the first dialog, so the null check at the end can only
        // pass if the second call added nothing.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // A reply that arrives after the screen went to the background and saved its state shows nothing, and does not crash.
        controller.pause().saveInstanceState(new android.os.Bundle()).stop();
        home.showVerificationDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getChildFragmentManager().findFragmentByTag("verification_dialog"));
    }

    // ---- forgot password ---------------------------------------------------------------------

    @Test
    public void forgotPasswordShowsSuccessAndCloses() {
        LoginActivity login = openEmailLogin();
        login.findViewById(R.id.txvForgotPassword).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, started).setup().get();
        // An address with no dot after '@' is refused locally with the invalid-email error.
        type(forgot, R.id.edtEmail, "fresh@example");
        forgot.findViewById(R.id.linBtnForgotPass).performClick();
        assertEquals(forgot.getString(R.string.message_input_invalid_email), error(forgot, R.id.tilEmail));
        type(forgot, R.id.edtEmail, "nobody@example.com");
        forgot.findViewById(R.id.linBtnForgotPass).performClick();
        // An unknown address gets the server's message, and the button is enabled again for
        // another try.
        TestBackend.waitUntil(() -> hasText(forgot.findViewById(R.id.root), "No account uses this email"));
        assertTrue(forgot.findViewById(R.id.linBtnForgotPass).isEnabled());
        type(forgot, R.id.edtEmail, "fresh@example.com");
        forgot.findViewById(R.id.linBtnForgotPass).performClick();
        String success = forgot.getString(R.string.message_forgot_password_success);
        TestBackend.waitUntil(() -> hasText(forgot.findViewById(R.id.root), success));
        // The screen closes some time after the success message; moving the main looper's clock on
        // by five seconds runs that delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(forgot.isFinishing());
    }

    // ---- change password, edit profile, log out ----------------------------------------------

    @Test
    public void changePasswordFromAccountSettings() {
        // The flow goes from MyAccountActivity to AccountSettingsActivity to
        // ChangePasswordActivity, each started for a result and built from the previous screen's
        // intent.
        signIn("collector@example.com", "collect123");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.linAccountSetting).performClick();
        AccountSettingsActivity settings = Robolectric.buildActivity(AccountSettingsActivity.class,
                shadowOf(account).getNextStartedActivityForResult().intent).setup().get();
        settings.findViewById(R.id.linChangePassword).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(settings).getNextStartedActivityForResult();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, edit.intent).setup().get();
        type(change, R.id.edtPasswordCurrent, "collect000");
        type(change, R.id.edtPasswordNew, "collect456");
        type(change, R.id.edtPasswordConfirm, "collect456");
        // With all three fields filled and the new password confirmed, Save is enabled before the
        // server has checked anything.
        assertTrue(saveEnabled(change));
        shadowOf(change).clickMenuItem(R.id.menu_save);
        // A wrong current password is refused by the server, and its message is shown under the
        // root view.
        TestBackend.waitUntil(() -> hasText(change.findViewById(R.id.root), "Current password is wrong"));
        // A null action view on the Save item means the loading spinner was taken off once the
        // refusal arrived.
        assertNull("Save shows no spinner after the refusal", ((Toolbar) change.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_save).getActionView());
        type(change, R.id.edtPasswordCurrent, "collect123");
        shadowOf(change).clickMenuItem(R.id.menu_save);
        TestBackend.waitUntil(change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // Passing RESULT_OK back to the settings screen is what makes it show the profile-saved
        // message.
        shadowOf(settings).receiveResult(edit.intent, Activity.RESULT_OK, null);
        String saved = settings.getString(R.string.message_edit_profile_success);
        TestBackend.waitUntil(() -> hasText(settings.findViewById(R.id.root), saved));
    }

    @Test
    public void changePasswordRules() {
        signIn("reader@example.com", "reader123");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.edtPasswordCurrent, "reader123");
        type(change, R.id.edtPasswordNew, "reader123");
        type(change, R.id.edtPasswordConfirm, "reader123");
        // A new password equal to the current one is refused.
        assertEquals(change.getString(R.string.message_input_new_password), error(change, R.id.tilPasswordNew));
        type(change, R.id.edtPasswordNew, "short");
        // Five characters are refused as too short for a new password.
        assertEquals(change.getString(R.string.message_input_password_length), error(change, R.id.tilPasswordNew));
        type(change, R.id.edtPasswordNew, "reader456");
        type(change, R.id.edtPasswordConfirm, "reader457");
        // A confirmation that differs from the new password gets its own error.
        assertEquals(change.getString(R.string.message_input_confirm_password), error(change, R.id.tilPasswordConfirm));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saveEnabled(change));
        type(change, R.id.edtPasswordConfirm, "reader456");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(saveEnabled(change));
        // Pressing back with valid input that has not been saved shows a dialog and keeps the
        // screen open.
        change.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(change.isFinishing());
    }

    @Test
    public void editPersonalInformationSavesChanges() {
        signIn("reader@example.com", "reader123");
        EditPersonalInformationActivity edit = Robolectric.buildActivity(EditPersonalInformationActivity.class).setup().get();
        // Before any field changes Save is disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(saveEnabled(edit));
        type(edit, R.id.edtName, "Abc");
        // A three-character name is refused as too short.
        assertEquals(edit.getString(R.string.label_error_min_name), error(edit, R.id.tilName));
        type(edit, R.id.edtName, "Rina Renamed");
        type(edit, R.id.edtPhone, "12345");
        // Five digits are refused as too short for a phone number; the formatted number on the
        // next line is accepted.
        assertEquals(edit.getString(R.string.label_error_min_phone), error(edit, R.id.tilPhone));
        type(edit, R.id.edtPhone, "+62 812-3456");
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        TestBackend.waitUntil(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The saved name and phone are read back from the session, so a successful save has
        // updated it.
        assertEquals("Rina Renamed", edit.getTracker().getUserAccount().getDisplayName());
        assertEquals("+62 812-3456", edit.getTracker().getUserAccount().getPhone());
    }

    // ---- view profile, change border -----------------------------------------------------------

    @Test
    public void profileShowsAccountAndBorderCanBeChanged() {
        signIn("author@example.com", "author123");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // The profile shows the account's display name, and btnGoPlus is not activated for this
        // account.
        assertEquals("Ayu Author", ((TextView) account.findViewById(R.id.txtNameProfile)).getText().toString());
        assertFalse(account.findViewById(R.id.btnGoPlus).isActivated());
        account.findViewById(R.id.imgBorder).performClick();
        ShadowActivity.IntentForResult open = shadowOf(account).getNextStartedActivityForResult();
        EditAvatarActivity avatar = Robolectric.buildActivity(EditAvatarActivity.class, open.intent).setup().get();
        RecyclerView borders = avatar.findViewById(R.id.rv);
        // Waits until all four borders have loaded from the server.
        TestBackend.waitUntil(() -> borders.getAdapter().getItemCount() == 4);
        // Lays the list out so findViewHolderForAdapterPosition returns rows instead of null.
        layOut(borders);
        // Tapping the border at position 2 opens PremiumSubscriptionActivity.
        borders.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(PremiumSubscriptionActivity.class.getName(), shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());
        // The border at position 1 is the one saved, and the saved border's value contains "b1".
        borders.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(avatar).clickMenuItem(R.id.menu_save);
        TestBackend.waitUntil(avatar::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(avatar).getResultCode());
        assertTrue(avatar.getTracker().getUserAccount().getAvatarBorder().contains("b1"));
    }

    @Test
    public void avatarPhotoIsUploadedThenRemoved() throws Exception {
        signIn("reader@example.com", "reader123");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        account.findViewById(R.id.imgBorder).performClick();
        ShadowActivity.IntentForResult open = shadowOf(account).getNextStartedActivityForResult();
        EditAvatarActivity avatar = Robolectric.buildActivity(EditAvatarActivity.class, open.intent).setup().get();
        RecyclerView borders = avatar.findViewById(R.id.rv);
        TestBackend.waitUntil(() -> borders.getAdapter().getItemCount() == 4);
        // A picture from the gallery: storage permission given, the picker answers with an image.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Item 1 of the photo dialog starts a picker for a result with ACTION_GET_CONTENT.
        choosePhotoAction(avatar, 1);
        ShadowActivity.IntentForResult pick = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Any bytes would do here; the test only checks that the stored file holds the same bytes.
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the stream lets the app read these bytes when it opens the picked content
        // URI.
        shadowOf(avatar.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
        shadowOf(avatar).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        TestBackend.waitUntil(avatar::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(avatar).getResultCode());
        String uploaded = avatar.getTracker().getUserAccount().getAvatar();
        // The avatar URL from the session is fetched, and its body must equal the picked bytes
        // byte for byte.
        try (java.io.InputStream stored = new URL(uploaded).openStream()) {
            assertArrayEquals(photo, stored.readAllBytes());
        }
        // Handing RESULT_OK back to the account screen makes it show the profile-saved message.
        shadowOf(account).receiveResult(open.intent, Activity.RESULT_OK, null);
        String saved = account.getString(R.string.message_edit_profile_success);
        TestBackend.waitUntil(() -> hasText(account.findViewById(R.id.root), saved));

        // A new avatar screen is built from the same intent; item 2 of the dialog finishes it with
        // a different avatar URL in the session.
        EditAvatarActivity again = Robolectric.buildActivity(EditAvatarActivity.class, open.intent).setup().get();
        choosePhotoAction(again, 2);
        TestBackend.waitUntil(again::isFinishing);
        assertNotEquals(uploaded, again.getTracker().getUserAccount().getAvatar());
    }

    /**
     * Opens the change-photo list dialog and clicks the row at the given position, passing the
     * position as the row id too; no row view is needed for the click.
     */
    private static void choosePhotoAction(EditAvatarActivity avatar, int item) {
        avatar.findViewById(R.id.linChangePhoto).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    @Test
    public void plusProfileShowsBadge() throws Exception {
        signIn("fresh@example.com", "fresh123");
        // Setup, as a Plus purchase would leave the account: the stub server records a subscription.
        Session session = Robolectric.buildActivity(MyAccountActivity.class).setup().get().getTracker();
        // Posts a form to the server's subscribe endpoint with the session's bearer token, and the
        // request must succeed with HTTP 200.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "subscribe").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Authorization", "Bearer " + session.getToken());
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write("sku=android.ciayocomics.plus.basic.monthly&receipt=plus-receipt-1".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());

        // Logging in again loads the account once more, now that the server records the
        // subscription.
        signIn("fresh@example.com", "fresh123");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // For a subscribed account btnGoPlus is activated and the profile name is drawn in white;
        // the same button then opens PremiumInformationActivity.
        assertTrue(account.findViewById(R.id.btnGoPlus).isActivated());
        assertEquals(account.getColor(R.color.white), ((TextView) account.findViewById(R.id.txtNameProfile)).getCurrentTextColor());
        account.findViewById(R.id.btnGoPlus).performClick();
        assertEquals(PremiumInformationActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- log out

    @Test
    public void logoutClearsSessionAndRestartsMain() {
        signIn("reader@example.com", "reader123");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // The last row of the account list is the log-out row; the positive button of its
        // confirmation dialog does the log-out.
        clickLogoutRow(account);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.waitUntil(() -> account.getTracker().getUserAccount() == null);
        // After the session is cleared, MainActivity is among the activities the account screen
        // started.
        assertTrue(startedClasses(account).contains(MainActivity.class.getName()));
    }

    @Test
    public void authorCannotLogOut() {
        signIn("author@example.com", "author123");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        clickLogoutRow(account);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The refusal names the account's username, taken from the session the same way the screen
        // does.
        String refused = account.getString(R.string.message_account_operation_restricted, account.getTracker().getUsername());
        TestBackend.waitUntil(() -> hasText(account.findViewById(R.id.root), refused));
        // The refused log-out leaves the session in place.
        assertNotNull(account.getTracker().getUserAccount());
    }

    @Test
    public void expiredSessionIsClearedAndLoginOpens() {
        signIn("reader@example.com", "reader123");
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        // Replaces the saved token with one the server does not accept, so the next request made
        // by a screen fails.
        account.getTracker().saveToken("expired-token", false, 0);
        account.findViewById(R.id.imgBorder).performClick();
        EditAvatarActivity avatar = Robolectric.buildActivity(EditAvatarActivity.class,
                shadowOf(account).getNextStartedActivityForResult().intent).setup().get();
        // Opening the avatar screen makes a request whose refusal clears the session and starts
        // LoginActivity.
        TestBackend.waitUntil(() -> avatar.getTracker().getUserAccount() == null);
        assertEquals(LoginActivity.class.getName(), shadowOf(avatar).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Logs in through the e-mail login screen, as a user does. */
    private static void signIn(String email, String password) {
        LoginActivity login = openEmailLogin();
        type(login, R.id.edtEmail, email);
        type(login, R.id.edtPassword, password);
        login.findViewById(R.id.linBtnLogin).performClick();
        // Waiting for the login screen to finish makes sure the session is saved before any
        // activity built afterwards reads it.
        TestBackend.waitUntil(login::isFinishing);
    }

    private static boolean saveEnabled(Activity activity) {
        // Idling first lets a pending menu refresh run, so the Save item's enabled state matches
        // the latest input.
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_save).isEnabled();
    }

    private static List<String> startedClasses(Activity activity) {
        List<String> names = new ArrayList<>();
        // Each getNextStartedActivity call takes one intent off the queue, so the loop empties it
        // and returns the class names in the order they were started; the list is empty when
        // nothing was started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    private static void layOut(RecyclerView rows) {
        // Measures and lays out at an exact 1080 by 4000 pixels, which is enough for RecyclerView
        // to bind rows that tests can then find and click.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
    }

    private static void clickLogoutRow(MyAccountActivity account) {
        RecyclerView rows = account.findViewById(R.id.rv);
        layOut(rows);
        // The log-out row is the last item, at position getItemCount() - 1.
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.performClick();
    }

    private static LoginActivity openEmailLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.linBtnLoginWithEmail).performClick();
        // Idling lets the switch to the e-mail form finish; the assertion below confirms the
        // form's login button is there.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(login.findViewById(R.id.linBtnLogin));
        return login;
    }

    /**
     * setText notifies the field's text watchers straight away, which is why the validation errors
     * can be read right after typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(Activity activity, int id) {
        // Gives null when the field shows no error, otherwise the error as a String so it compares
        // equal to getString results.
        CharSequence error = ((ZalbetecTextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given string;
     * a part does not match, so "Wrong email" would not match "Wrong email or password".
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
