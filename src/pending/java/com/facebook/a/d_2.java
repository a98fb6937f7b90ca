package com.facebook.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Set;

/**
 * Groups events per a_2 key. Every access is synchronized on this instance.
 */
class d_2 {
    private final HashMap<a_2, n> a;

    public d_2() {
        a = new HashMap<>();
    }

    public synchronized void a(m persistedEvents) {
        // A null argument is ignored.
        if (persistedEvents == null) {
            return;
        }

        // Events are appended to each key's existing container, not replacing it.
        for (a_2 accessTokenAppIdPair : persistedEvents.a()) {
            n sessionEvents = b(accessTokenAppIdPair);
            for (c_2 event : persistedEvents.a(accessTokenAppIdPair)) {
                sessionEvents.a(event);
            }
        }
    }

    public synchronized void a(a_2 accessTokenAppId, c_2 event) {
        n sessionEvents = b(accessTokenAppId);
        sessionEvents.a(event);
    }

    public synchronized Set<a_2> a() {
        // Returns the map's live key view, not a copy.
        return a.keySet();
    }

    public synchronized n a(
            a_2 accessTokenAppIdPair) {
        // Null for a key that never had events. Unlike b, it creates no entry.
        return a.get(accessTokenAppIdPair);
    }

    public synchronized int b() {
        int count = 0;
        for (n events : a.values()) {
            // Total across all keys.
            count += events.a();
        }
        return count;
    }

    private synchronized n b(
            a_2 accessTokenAppIdPair
    ) {
        // The container for a key is created on first use. For an existing key, put stores the
        // same container again.
        n sessionEvents = a.get(accessTokenAppIdPair);
        if (sessionEvents == null) {
            Context applicationContext = com.facebook.h.h();
            sessionEvents = new n(
                    com.facebook.internal.a_2.a(
                            applicationContext),
                    g.b(applicationContext));
        }
        a.put(accessTokenAppIdPair, sessionEvents);
        return sessionEvents;
    }
}
