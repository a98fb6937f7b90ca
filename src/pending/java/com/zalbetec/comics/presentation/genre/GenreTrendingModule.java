package com.zalbetec.comics.presentation.genre;

import com.zalbetec.comics.presentation.trending.TrendingFragment;

import dagger.android.b_2;

public abstract class GenreTrendingModule {

  /**
   * Adds no members. All behavior comes from b_2 over TrendingFragment.
   */
  public interface TrendingSubcomponent extends b_2<TrendingFragment> {

    interface TrendingSubcomponentBuilder extends b_2.b_3<TrendingFragment> {

    }
  }
}
