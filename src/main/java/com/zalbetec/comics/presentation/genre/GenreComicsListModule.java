package com.zalbetec.comics.presentation.genre;

import com.zalbetec.comics.presentation.comicslist.ComicsListFragment;

import dagger.android.AndroidInjector;

public abstract class GenreComicsListModule {

  /**
   * Adds no members. All behavior comes from AndroidInjector over ComicsListFragment.
   */
  public interface ComicsListSubcomponent extends AndroidInjector<ComicsListFragment> {

    interface ComicsListSubcomponentBuilder extends AndroidInjector.Factory<ComicsListFragment> {

    }
  }

}
