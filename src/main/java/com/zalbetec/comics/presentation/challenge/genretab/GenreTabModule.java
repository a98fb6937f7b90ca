/*
 * Declares an AndroidInjector subcomponent and its factory for injecting ChallengeByGenreFragment,
 * nested inside an abstract holder class.
 */
package com.zalbetec.comics.presentation.challenge.genretab;

import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeByGenreFragment;
import dagger.android.AndroidInjector;

public abstract class GenreTabModule {

  public interface Subcomponent extends AndroidInjector<ChallengeByGenreFragment> {
    interface SubcomponentBuilder extends AndroidInjector.Factory<ChallengeByGenreFragment> {}
  }
}
