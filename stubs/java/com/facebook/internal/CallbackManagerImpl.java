// Stand-in for com.facebook.internal.CallbackManagerImpl (facebook-core), for tests and local runs:
// holds the login callback that the stand-in LoginManager answers.
package com.facebook.internal;

import android.content.Intent;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public final class CallbackManagerImpl implements CallbackManager {

    private FacebookCallback<?> loginCallback;

    public CallbackManagerImpl() {
    }

    /** Used by the stand-in LoginManager.registerCallback. */
    public void registerLoginCallback(FacebookCallback<?> callback) {
        this.loginCallback = callback;
    }

    /** Used by the stand-in LoginManager to answer a login. */
    public FacebookCallback<?> getLoginCallback() {
        return loginCallback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
