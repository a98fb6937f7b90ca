// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging), for tests and
// local runs. Built, as in the library, from the Bundle of a push intent: plain extras are the data
// payload; "gcm.notification.title" / "gcm.notification.body" (or the short "gcm.n." forms) are the
// notification part.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The data payload: every string extra that is not a google./gcm. key, "from" or "collapse_key". */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (!(value instanceof String)) continue;
            if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                    || key.equals("message_type") || key.equals("collapse_key")) {
                continue;
            }
            data.put(key, (String) value);
        }
        return data;
    }

    /** Null when the message carries no notification part. */
    public Notification getNotification() {
        String title = get("title");
        String body = get("body");
        if (title == null && body == null) return null;
        return new Notification(title, body);
    }

    private String get(String field) {
        String value = bundle.getString("gcm.notification." + field);
        return value != null ? value : bundle.getString("gcm.n." + field);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
