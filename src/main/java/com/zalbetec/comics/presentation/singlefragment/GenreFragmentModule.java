/*
 * Declares an AndroidInjector type for GenreFragment and a nested Builder that extends
 * AndroidInjector.Factory for that same fragment.
 */
package com.zalbetec.comics.presentation.singlefragment;

import com.zalbetec.comics.presentation.genre.GenreFragment;

import dagger.android.AndroidInjector;

public abstract class GenreFragmentModule {

    public interface GenreFragmentSubcomponent extends AndroidInjector<GenreFragment> {

    interface Builder extends AndroidInjector.Factory<GenreFragment> { }
  }
}
