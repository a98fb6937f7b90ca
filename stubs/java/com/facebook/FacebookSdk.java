// Stand-in for com.facebook.FacebookSdk (facebook-core), for tests and local runs. The real SDK
// initialises itself from a content provider; the stand-in takes the running Application.
package com.facebook;

import android.app.ActivityThread;
import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static Context getApplicationContext() {
        Context application = ActivityThread.currentApplication();
        if (application == null) throw new IllegalStateException("The SDK has not been initialized: no Application is running");
        return application;
    }
}
