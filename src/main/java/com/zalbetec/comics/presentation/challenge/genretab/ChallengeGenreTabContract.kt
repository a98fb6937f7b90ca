/*
 * Pairs the genre tab screen, which shows a genre list, with a presenter that loads genres for a
 * path.
 */
package com.zalbetec.comics.presentation.challenge.genretab

import com.zalbetec.comics.data.model.Genre
import com.zalbetec.comics.presentation.base.Contract

interface ChallengeGenreTabContract {
  interface View : Contract.View2 {
    fun showGenres(genres: List<Genre>)
  }

  interface Presenter : Contract.Presenter<View> {
    fun loadGenres(path: String)
  }
}
