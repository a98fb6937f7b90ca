package com.zalbetec.comics.presentation.genre;

import com.zalbetec.comics.presentation.trending.TrendingFragment;

import dagger.android.AndroidInjector;

public abstract class GenreTrendingModule {

  /**
   * Adds no members. All behavior comes from AndroidInjector over TrendingFragment.
   */
  public interface TrendingSubcomponent extends AndroidInjector<TrendingFragment> {

    interface TrendingSubcomponentBuilder extends AndroidInjector.Factory<TrendingFragment> {

    }
  }
}
