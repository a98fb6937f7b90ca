// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config), for tests
// and local runs. No fetch from Firebase: values come from the XML defaults resource given to
// setDefaultsAsync (<defaultsMap><entry><key/><value/></entry></defaultsMap>), overridden by the
// values a test hands to setTestFetchedValues (what a fetch and activate would have brought).
// Missing keys read as "", false and 0, as in the library.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;
    private static final Map<String, String> fetchedValues = new HashMap<>();

    private final Map<String, String> defaults = new HashMap<>();
    private int defaultsResId;
    private boolean defaultsRead = true;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** For tests: the values a fetch would have activated; null or empty clears them. */
    public static void setTestFetchedValues(Map<String, String> values) {
        synchronized (fetchedValues) {
            fetchedValues.clear();
            if (values != null) fetchedValues.putAll(values);
        }
    }

    /** Kept for the API only: the stand-in never fetches. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** The XML is read on first use of a value, when the application context is known. */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        defaultsResId = resourceId;
        defaultsRead = false;
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        String value = getValue(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        if (value == null) return false;
        switch (value.toLowerCase(Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return false;
        }
    }

    public long getLong(String key) {
        String value = getValue(key);
        if (value == null) return 0L;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private String getValue(String key) {
        synchronized (fetchedValues) {
            if (fetchedValues.containsKey(key)) return fetchedValues.get(key);
        }
        synchronized (this) {
            if (!defaultsRead) readDefaults();
            return defaults.get(key);
        }
    }

    private void readDefaults() {
        Context context = ActivityThread.currentApplication();
        if (context == null) return;
        defaultsRead = true;
        defaults.clear();
        try (XmlResourceParser parser = context.getResources().getXml(defaultsResId)) {
            String key = null;
            String value = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        defaults.put(key.trim(), value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not read the defaults resource " + defaultsResId, e);
        }
    }
}
