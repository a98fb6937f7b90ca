// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth), for tests
// and local runs. No Google screen and no network. The stand-in sign-in screen answers with a plain
// test account unless a test picks another one: setTestAccount(...) sets the account,
// setTestSignInStatus(...) makes the sign-in cancelled (12501) or failed (12500). The answer travels
// in the extras of the sign-in intent (GoogleSignInClient.getSignInIntent), which the activity gets
// back as the result data; getSignedInAccountFromIntent reads it from there.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_SIGN_IN_FAILED = 12500;
    public static final int STATUS_SIGN_IN_CANCELLED = 12501;

    private static final String EXTRA_STATUS = "googleSignInStatus";
    private static final String EXTRA_ID = "googleSignInAccount.id";
    private static final String EXTRA_EMAIL = "googleSignInAccount.email";
    private static final String EXTRA_NAME = "googleSignInAccount.displayName";
    private static final String EXTRA_PHOTO = "googleSignInAccount.photoUrl";

    private static String testId = "100000000000000000001";
    private static String testEmail = "test.user@example.com";
    private static String testDisplayName = "Test User";
    private static String testPhotoUrl = null;
    private static int testStatus = STATUS_SUCCESS;

    private static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    /** For tests: the Google account the stand-in signs in with (photoUrl may be null). */
    public static synchronized void setTestAccount(String id, String email, String displayName, String photoUrl) {
        testId = id;
        testEmail = email;
        testDisplayName = displayName;
        testPhotoUrl = photoUrl;
    }

    /** For tests: STATUS_SUCCESS (the default), STATUS_SIGN_IN_CANCELLED or STATUS_SIGN_IN_FAILED. */
    public static synchronized void setTestSignInStatus(int statusCode) {
        testStatus = statusCode;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        int status = data == null ? STATUS_SIGN_IN_FAILED : data.getIntExtra(EXTRA_STATUS, STATUS_SIGN_IN_FAILED);
        if (status != STATUS_SUCCESS || data.getStringExtra(EXTRA_ID) == null) {
            return Tasks.forException(new Exception(status + ": "
                    + (status == STATUS_SIGN_IN_CANCELLED ? "Sign in action cancelled" : "Sign in failed")));
        }
        String photo = data.getStringExtra(EXTRA_PHOTO);
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME),
                photo == null ? null : Uri.parse(photo));
        synchronized (GoogleSignIn.class) {
            lastSignedInAccount = account;
        }
        return Tasks.forResult(account);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    static synchronized void putTestAnswer(Intent intent) {
        intent.putExtra(EXTRA_STATUS, testStatus);
        if (testStatus == STATUS_SUCCESS) {
            intent.putExtra(EXTRA_ID, testId);
            intent.putExtra(EXTRA_EMAIL, testEmail);
            intent.putExtra(EXTRA_NAME, testDisplayName);
            if (testPhotoUrl != null) intent.putExtra(EXTRA_PHOTO, testPhotoUrl);
        }
    }

    static synchronized void signOut() {
        lastSignedInAccount = null;
    }
}
