/*
 * Declares a subcomponent interface that injects SectionsTabFragment, with a nested Builder
 * extending AndroidInjector.Factory for that same fragment type.
 */
package com.zalbetec.comics.presentation.main;

import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment;

import dagger.android.AndroidInjector;

public abstract class SectionsTabModule {

  public interface SectionsTabSubcomponent extends AndroidInjector<SectionsTabFragment> {

    interface Builder extends AndroidInjector.Factory<SectionsTabFragment> {}
  }

}
