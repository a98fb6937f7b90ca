/*
 * Declares an injector type for PremiumInformationActivity, plus a Builder whose inherited
 * create(activity) returns the matching injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity;

import dagger.android.AndroidInjector;

public abstract class PremiumInformationModule {
    public interface PremiumInformationSubcomponent extends AndroidInjector<PremiumInformationActivity> {
        interface Builder extends AndroidInjector.Factory<PremiumInformationActivity> {
        }
    }
}
