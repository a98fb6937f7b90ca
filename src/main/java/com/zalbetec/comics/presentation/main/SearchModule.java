/*
 * Declares a SearchFragment injector subcomponent interface, whose nested Builder extends
 * AndroidInjector.Factory for SearchFragment.
 */
package com.zalbetec.comics.presentation.main;

import com.zalbetec.comics.presentation.search.SearchFragment;

import dagger.android.AndroidInjector;

public abstract class SearchModule {

  public interface SearchSubcomponent extends AndroidInjector<SearchFragment> {

    interface Builder extends AndroidInjector.Factory<SearchFragment> {}
  }

}
