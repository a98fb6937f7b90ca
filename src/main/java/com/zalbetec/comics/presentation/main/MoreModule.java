/*
 * Declares a MoreFragment injector subcomponent whose nested Builder is an AndroidInjector.Factory
 * for MoreFragment.
 */
package com.zalbetec.comics.presentation.main;

import com.zalbetec.comics.presentation.more.MoreFragment;

import dagger.android.AndroidInjector;

public abstract class MoreModule {

  public interface MoreSubcomponent extends AndroidInjector<MoreFragment> {

    interface Builder extends AndroidInjector.Factory<MoreFragment> {}
  }

}
