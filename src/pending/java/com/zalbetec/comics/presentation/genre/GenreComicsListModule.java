package com.zalbetec.comics.presentation.genre;

import com.zalbetec.comics.presentation.comicslist.ComicsListFragment;

import dagger.android.b_2;

public abstract class GenreComicsListModule {

  /**
   * Adds no members. All behavior comes from b_2 over ComicsListFragment.
   */
  public interface ComicsListSubcomponent extends b_2<ComicsListFragment> {

    interface ComicsListSubcomponentBuilder extends b_2.b_3<ComicsListFragment> {

    }
  }

}
