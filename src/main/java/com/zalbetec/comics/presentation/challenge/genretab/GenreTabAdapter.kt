/*
 * Pager adapter that builds one ChallengeByGenreFragment per genre up front, all sharing the same
 * path key and parameters, and titles each page with its genre's title.
 */
package com.zalbetec.comics.presentation.challenge.genretab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalbetec.comics.data.model.Genre
import com.zalbetec.comics.data.model.Param
import com.zalbetec.comics.presentation.challenge.bygenre.ChallengeByGenreFragment

class GenreTabAdapter(fm: FragmentManager,
                      private val genres: List<Genre>,
                      path: String,
                      parametersList: Collection<Param>)
  : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

  private val fragments: MutableList<Fragment> = ArrayList(genres.size)

  init {
    // Creates fragments.
    for (i in 0 until genres.size) {
      val genre = genres[i]
      fragments.add(ChallengeByGenreFragment.newInstance(genre, path, parametersList as MutableCollection<Param>))
    }
  }

  override fun getPageTitle(position: Int) = genres[position].title

  /**
   * A position past the built fragments yields an empty Fragment instead of failing.
   */
  override fun getItem(position: Int): Fragment = if (position < fragments.size) fragments[position] else Fragment()

  override fun getCount(): Int = fragments.size

}
