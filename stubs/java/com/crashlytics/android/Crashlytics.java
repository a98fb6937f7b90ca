// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics), for tests and local runs.
// No report leaves the process: log lines, user fields and exceptions go to the Android log under
// the tag "Crashlytics" (Robolectric's ShadowLog shows them to tests).
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void setUserName(String name) {
        Log.d(TAG, "userName=" + name);
    }

    public static void setUserEmail(String email) {
        Log.d(TAG, "userEmail=" + email);
    }

    public static void setUserIdentifier(String identifier) {
        Log.d(TAG, "userIdentifier=" + identifier);
    }

    public static void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "logException called with null");
        } else {
            Log.w(TAG, "logException", throwable);
        }
    }
}
