/*
 * Declares an injector type for PremiumSubscriptionActivity, with a Builder whose inherited
 * create(activity) yields an injector bound to that activity.
 */
package com.zalbetec.comics.data.module;

import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity;

import dagger.android.AndroidInjector;

public abstract class PremiumSubscriptionModule {
    public interface PremiumSubscriptionSubcomponent extends AndroidInjector<PremiumSubscriptionActivity> {
        interface Builder extends AndroidInjector.Factory<PremiumSubscriptionActivity> {
        }
    }
}
