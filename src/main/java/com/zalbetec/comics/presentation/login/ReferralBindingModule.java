/*
 * Declares the Dagger-Android injector for ReferralFragment and its AndroidInjector.Factory, which
 * builds an injector from a fragment instance; neither adds members.
 */
package com.zalbetec.comics.presentation.login;

import com.zalbetec.comics.presentation.referral.ReferralFragment;

import dagger.android.AndroidInjector;

public abstract class ReferralBindingModule {
    public interface ReferralSubcomponent extends AndroidInjector<ReferralFragment> {
        public interface ReferralSubcomponentBuilder extends AndroidInjector.Factory<ReferralFragment> {
        }
    }
}
