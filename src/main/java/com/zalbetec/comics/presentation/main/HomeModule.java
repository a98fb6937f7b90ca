/*
 * Holds a HomeFragment injector subcomponent interface, with a nested Builder extending
 * AndroidInjector.Factory for HomeFragment.
 */
package com.zalbetec.comics.presentation.main;

import com.zalbetec.comics.presentation.home.HomeFragment;

import dagger.android.AndroidInjector;

public abstract class HomeModule {

  public interface HomeSubcomponent extends AndroidInjector<HomeFragment> {

    interface Builder extends AndroidInjector.Factory<HomeFragment> {}
  }

}
