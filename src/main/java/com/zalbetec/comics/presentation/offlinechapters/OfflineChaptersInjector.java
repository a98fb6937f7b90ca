/*
 * Assigns the activity's NotificationManager directly, which requires that field to be non-private
 * and in this package.
 */
package com.zalbetec.comics.presentation.offlinechapters;

import android.app.NotificationManager;

public final class OfflineChaptersInjector {
    public static void injectNotificationManager(OfflineChaptersActivity activity, NotificationManager notificationManager) {
        activity.notificationManager = notificationManager;
    }
}
