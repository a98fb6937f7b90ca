/*
 * Assigns the Session that SingleFragmentActivity reads for the web view's access token.
 */
package com.zalbetec.comics.presentation.singlefragment;

import com.zalbetec.comics.util.analytics.Session;

public final class SingleFragmentActivityInjector {
  public static void injectUserSession(SingleFragmentActivity instance, Session userSession) {
    instance.userSession = userSession;
  }
}
