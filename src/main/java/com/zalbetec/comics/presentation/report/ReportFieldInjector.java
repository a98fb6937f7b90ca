/*
 * Sets a Session directly on a ReportDialogFragment's session field, performing field injection
 * without reflection.
 */
package com.zalbetec.comics.presentation.report;

import com.zalbetec.comics.util.analytics.Session;

public final class ReportFieldInjector {

    public static void injectSession(ReportDialogFragment injectee, Session session) {
        injectee.session = session;
    }
}
