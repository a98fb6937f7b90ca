/*
 * Declares an injector type for ReferralRegisterActivity, plus a Builder whose inherited
 * create(activity) returns the matching injector.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.referralregister.ReferralRegisterActivity;

import dagger.android.AndroidInjector;

public abstract class ReferralRegisterModule {
    public interface ReferralRegisterSubcomponent extends AndroidInjector<ReferralRegisterActivity> {
        interface Builder extends AndroidInjector.Factory<ReferralRegisterActivity> {
        }
    }
}
