/*
 * Writes the given Session into the fragment's session field, replacing any earlier value without
 * a null check.
 */
package com.zalbetec.comics.presentation.unlockepisodedialog;

import com.zalbetec.comics.util.analytics.Session;

public final class UnlockEpisodeDialogInjector {

    public static void injectAnalytics(UnlockEpisodeDialogFragment fragment, Session analytics) {
        fragment.session = analytics;
    }
}
