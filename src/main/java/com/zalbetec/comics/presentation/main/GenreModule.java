/*
 * Declares, for GenreFragment, an AndroidInjector subcomponent interface whose nested Builder is
 * an AndroidInjector.Factory of the same fragment type.
 */
package com.zalbetec.comics.presentation.main;

import com.zalbetec.comics.presentation.genre.GenreFragment;

import dagger.android.AndroidInjector;

public abstract class GenreModule {

  public interface GenreSubcomponent extends AndroidInjector<GenreFragment> {

    interface Builder extends AndroidInjector.Factory<GenreFragment> {}
  }

}
