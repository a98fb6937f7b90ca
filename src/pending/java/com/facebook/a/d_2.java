/*
 * Groups app events into one SessionEventsState per a_2 key, creating the state on first use
 * through the private b. Every method synchronizes on the instance, so adding events, listing keys
 * and counting can come from several threads.
 */
package com.facebook.a;

import android.content.Context;
import com.facebook.appevents.AppEvent;
import com.facebook.appevents.PersistedEvents;
import com.facebook.appevents.SessionEventsState;

import java.util.HashMap;
import java.util.Set;

class d_2 {
    /**
     * Holds one event state per a_2 key; entries are added and never removed here.
     */
    private final HashMap<a_2, SessionEventsState> a;

    public d_2() {
        a = new HashMap<>();
    }

    public synchronized void a(PersistedEvents persistedEvents) {
        // A null batch is ignored.
        if (persistedEvents == null) {
            return;
        }

        for (a_2 accessTokenAppIdPair : persistedEvents.keySet()) {
            SessionEventsState sessionEvents = b(accessTokenAppIdPair);
            for (AppEvent event : persistedEvents.get(accessTokenAppIdPair)) {
                sessionEvents.addEvent(event);
            }
        }
    }

    public synchronized void a(a_2 accessTokenAppId, AppEvent event) {
        SessionEventsState sessionEvents = b(accessTokenAppId);
        sessionEvents.addEvent(event);
    }

    /**
     * Returns the map's live key view, so it reflects keys added after the call.
     */
    public synchronized Set<a_2> a() {
        return a.keySet();
    }

    public synchronized SessionEventsState a(
            a_2 accessTokenAppIdPair) {
        return a.get(accessTokenAppIdPair);
    }

    /**
     * Sums accumulated counts across all keys; an empty map gives 0.
     */
    public synchronized int b() {
        int count = 0;
        for (SessionEventsState events : a.values()) {
            count += events.getAccumulatedEventCount();
        }
        return count;
    }

    private synchronized SessionEventsState b(
            a_2 accessTokenAppIdPair
    ) {
        SessionEventsState sessionEvents = a.get(accessTokenAppIdPair);
        // A new state is built with attribution identifiers and the anonymous device GUID from the
        // application context.
        if (sessionEvents == null) {
            Context applicationContext = com.facebook.FacebookSdk.getApplicationContext();
            sessionEvents = new SessionEventsState(
                    com.facebook.internal.AttributionIdentifiers.getAttributionIdentifiers(
                            applicationContext),
                    com.facebook.appevents.AppEventsLogger.getAnonymousAppDeviceGUID(applicationContext));
        }
        // Runs for existing entries too, storing the same state again.
        a.put(accessTokenAppIdPair, sessionEvents);
        return sessionEvents;
    }
}
