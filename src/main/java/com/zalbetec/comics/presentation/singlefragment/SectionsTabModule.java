/*
 * Declares an AndroidInjector type for SectionsTabFragment and a nested Builder that extends
 * AndroidInjector.Factory for that same fragment.
 */
package com.zalbetec.comics.presentation.singlefragment;

import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment;

import dagger.android.AndroidInjector;

public abstract class SectionsTabModule {

    public interface SectionsTabSubcomponent extends AndroidInjector<SectionsTabFragment> {

    interface Builder extends AndroidInjector.Factory<SectionsTabFragment> { }
  }
}
