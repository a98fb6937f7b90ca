/*
 * Sets the Session dependency on a WebViewActivity by writing its session field directly.
 */
package com.zalbetec.comics.presentation.webview;

import com.zalbetec.comics.util.analytics.Session;

public final class WebViewActivityMembersInjector {
  public static void injectSession(WebViewActivity instance, Session session) {
    instance.session = session;
  }
}
