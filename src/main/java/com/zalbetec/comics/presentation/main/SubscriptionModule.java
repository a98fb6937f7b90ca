/*
 * Declares a subcomponent interface that injects SubscriptionFragment, with a nested Builder
 * extending AndroidInjector.Factory for that same fragment type.
 */
package com.zalbetec.comics.presentation.main;

import com.zalbetec.comics.presentation.subscription.SubscriptionFragment;

import dagger.android.AndroidInjector;

public abstract class SubscriptionModule {

  public interface SubscriptionSubcomponent extends AndroidInjector<SubscriptionFragment> {

    interface Builder extends AndroidInjector.Factory<SubscriptionFragment> {}
  }

}
