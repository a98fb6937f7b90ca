/*
 * Declares an injector type for PremiumFromWebActivity, with a Builder whose inherited
 * create(activity) returns that injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.premiumfromweb.PremiumFromWebActivity;

import dagger.android.AndroidInjector;

public abstract class PremiumFromWebModule {
    public interface PremiumFromWebSubcomponent extends AndroidInjector<PremiumFromWebActivity> {
        interface Builder extends AndroidInjector.Factory<PremiumFromWebActivity> {
        }
    }
}
