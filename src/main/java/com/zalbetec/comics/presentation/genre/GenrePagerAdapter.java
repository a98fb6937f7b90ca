/*
 * Backs the genre ViewPager with one page fragment per genre, all built at once in the
 * constructor. Type 2 builds TrendingFragment pages and any other type builds ComicsListFragment
 * pages, each keyed by the genre alias. Page titles and alias lookups use the same genre list, so
 * genres and fragments share positions.
 */
package com.zalbetec.comics.presentation.genre;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalbetec.comics.data.comic.dto.GenreData;
import com.zalbetec.comics.presentation.comicslist.ComicsListFragment;
import com.zalbetec.comics.presentation.trending.TrendingFragment;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class GenrePagerAdapter extends FragmentPagerAdapter {

  private List<Fragment> fragments = new ArrayList<>();
  private List<GenreData> genres;

  GenrePagerAdapter(FragmentManager fm, List<GenreData> genreList, int type) {
    // Behavior flag 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
    // visible page is resumed.
    super(fm, 1);
    this.genres = genreList;
    for (int i = 0; i < genreList.size(); i++) {
      GenreData genreData = genreList.get(i);
      Timber.d(genreData.getTitle());
      // type 2 shows trending pages
      if (type == 2) {
        fragments.add(TrendingFragment.newInstance(genreData.getAlias()));
      } else {
        fragments.add(ComicsListFragment.newInstance(genreData.getAlias(), type));
      }
    }
  }

  @Override
  public Fragment getItem(int position) {
    if (position < fragments.size()) {
      return fragments.get(position);
    } else {
      return null;
    }
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return genres.get(position).getTitle();
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  public int getPositionByAlias(String alias) {
    Timber.d("getGenrePositionByAlias %s", alias);
    final int size = genres.size();
    for (int i = 0; i < size; i++) {
      GenreData genreData = genres.get(i);
      Timber.d("compare %s : %s", genreData.getAlias(), alias);
      if (genreData.getAlias().equals(alias)) {
        return i;
      }
    }
    // Any alias with no match, including null, falls back to 0; for example, aliases [a, b, c]
    // give 2 for "c" and 0 for "x".
    return 0;
  }
}
