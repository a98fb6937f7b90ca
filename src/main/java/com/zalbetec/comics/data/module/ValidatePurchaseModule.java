/*
 * Declares an injector type for ValidatePurchaseDialogFragment, with a Builder whose inherited
 * create(fragment) returns the matching injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.validatepurchase.ValidatePurchaseDialogFragment;

import dagger.android.AndroidInjector;

public abstract class ValidatePurchaseModule {
    public interface ValidatePurchaseSubcomponent extends AndroidInjector<ValidatePurchaseDialogFragment> {
        interface Builder extends AndroidInjector.Factory<ValidatePurchaseDialogFragment> {
        }
    }
}
