/*
 * Assigns the given Session to the dialog fragment's session field, writing it directly into that
 * field.
 */
package com.zalbetec.comics.presentation.validatepurchase;

import com.zalbetec.comics.util.analytics.Session;

public final class ValidatePurchaseMembersInjector {
  public static void injectPresenter(ValidatePurchaseDialogFragment instance, Session presenter) {
    instance.session = presenter;
  }
}
