// Stand-in for com.facebook.login.LoginManager (facebook-login), for tests and local runs. No
// Facebook screen and no network: logInWithReadPermissions answers, on the main thread, the
// FacebookCallback registered through registerCallback, as the SDK does once its login activity
// returns. The outcome is success for a plain test account unless a test picks another one:
// setTestAccount(...) sets the account, setTestLoginOutcome(...) success, cancel or error.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.CallbackManagerImpl;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashSet;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

    public static final int TEST_OUTCOME_SUCCESS = 0;
    public static final int TEST_OUTCOME_CANCEL = 1;
    public static final int TEST_OUTCOME_ERROR = 2;

    private static LoginManager instance;

    private static String testId = "100000000000001";
    private static String testName = "Test User";
    private static String testEmail = "test.user@example.com";
    private static String testPictureUrl = null;
    private static int testOutcome = TEST_OUTCOME_SUCCESS;

    private WeakReference<CallbackManagerImpl> callbackManager = new WeakReference<>(null);

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    /** For tests: the Facebook account the stand-in signs in with (pictureUrl may be null). */
    public static synchronized void setTestAccount(String id, String name, String email, String pictureUrl) {
        testId = id;
        testName = name;
        testEmail = email;
        testPictureUrl = pictureUrl;
    }

    /** For tests: TEST_OUTCOME_SUCCESS (the default), TEST_OUTCOME_CANCEL or TEST_OUTCOME_ERROR. */
    public static synchronized void setTestLoginOutcome(int outcome) {
        testOutcome = outcome;
    }

    /** The test account as the Graph API "me" answer; read by the stand-in GraphRequest. */
    public static synchronized JSONObject getTestAccountProfile() {
        JSONObject profile = new JSONObject();
        try {
            profile.put("id", testId);
            if (testName != null) profile.put("name", testName);
            if (testEmail != null) profile.put("email", testEmail);
            if (testPictureUrl != null) {
                profile.put("picture", new JSONObject().put("data", new JSONObject().put("url", testPictureUrl)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return profile;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        if (!(callbackManager instanceof CallbackManagerImpl)) {
            throw new FacebookException("Unexpected CallbackManager, please use the provided Factory.");
        }
        ((CallbackManagerImpl) callbackManager).registerLoginCallback(callback);
        this.callbackManager = new WeakReference<>((CallbackManagerImpl) callbackManager);
    }

    public void logInWithReadPermissions(Activity activity, final Collection<String> permissions) {
        final int outcome;
        final String userId;
        synchronized (LoginManager.class) {
            outcome = testOutcome;
            userId = testId;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                CallbackManagerImpl manager = callbackManager.get();
                FacebookCallback<LoginResult> callback =
                        manager == null ? null : (FacebookCallback<LoginResult>) manager.getLoginCallback();
                if (callback == null) return;
                if (outcome == TEST_OUTCOME_CANCEL) {
                    callback.onCancel();
                } else if (outcome == TEST_OUTCOME_ERROR) {
                    callback.onError(new FacebookException("Stand-in Facebook login failed"));
                } else {
                    AccessToken token = new AccessToken("stand-in-token-" + userId, "stand-in-app", userId);
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token,
                            permissions == null ? new HashSet<String>() : new HashSet<>(permissions),
                            new HashSet<String>()));
                }
            }
        });
    }
}
