/*
 * Writes the given Session into the fragment's session field, replacing any previous value without
 * a null check.
 */
package com.zalbetec.comics.presentation.unlockepisodefaileddialog;

import com.zalbetec.comics.util.analytics.Session;

public final class UnlockEpisodeFailedDialogInjector {

    public static void injectAnalytics(UnlockEpisodeFailedDialogFragment fragment, Session analytics) {
        fragment.session = analytics;
    }
}
