// Stand-in for com.google.firebase.analytics.FirebaseAnalytics, for tests and local runs. Nothing
// is sent anywhere: each event goes to the Android log under the tag "FirebaseAnalytics"
// (Robolectric's ShadowLog shows it to tests).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "logEvent " + name + " " + params);
    }
}
