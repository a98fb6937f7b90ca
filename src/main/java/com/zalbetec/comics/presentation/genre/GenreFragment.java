/*
 * Shows genres as tabs over a ViewPager, one page per genre, with a StateView covering loading and
 * error states until pages exist. initSavedState reads the same "genre_alias" and "type" keys that
 * newInstance puts in the arguments bundle. genreType decides whether the presenter loads trending
 * genres or genres of that type. onHiddenChanged and retry clicks start the load. The presenter's
 * showGenres callback then builds a GenrePagerAdapter and selects the stored genre tab.
 */
package com.zalbetec.comics.presentation.genre;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.comic.dto.GenreData;
import com.zalbetec.comics.presentation.base.BaseMvpFragment;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.util.ui.TypeFaceTabLayout;
import com.zalbetec.commons.TouchControlViewPager;
import com.zalbetec.commons.stateview.StateView;

import timber.log.Timber;

import java.util.List;

public class GenreFragment extends BaseMvpFragment<GenreContract.GenrePresenter> implements
    GenreContract.GenreView, MainActivity.Refreshable, StateView.ActionClickListener {
  private String initialGenre;
  private int genreType;

  private boolean initialLoadDone;
  private TouchControlViewPager viewPager;
  private TypeFaceTabLayout tabLayout;

  // State view
  private StateView stateView;
  private FrameLayout stateViewContainer;

  public static GenreFragment newInstance(String genreAlias, int type) {
    Bundle bundle = new Bundle();
    bundle.putString("genre_alias", genreAlias);
    bundle.putInt("type", type);
    GenreFragment genreFragment = new GenreFragment();
    genreFragment.setArguments(bundle);
    return genreFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Cleared on every creation, so the next onHiddenChanged(false) starts a load again.
    initialLoadDone = false;
  }

  @Override
  public void showError(int errorType, int errorCode, String errorMessage) {
    // The StateView shows errors and the loading indicator only while no adapter is set; once
    // pages exist, later failures and loading calls leave the tabs unchanged.
    if (viewPager.getAdapter() == null) {
      stateView.showError(errorCode);
    }
  }

  @Override
  public void showLoading(int type, boolean visible) {
    if (viewPager.getAdapter() == null) {
      stateView.showLoading(visible);
    }
  }

  @Override
  public void injectDependencies() {
    dagger.android.support.AndroidSupportInjection.inject(this);
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_all_comics, container, false);
  }

  @Override
  public void initSavedState(Bundle savedInstanceState) {
    // Missing keys give a null initialGenre, which skips tab selection in showGenres, and a
    // genreType of 0.
    initialGenre = savedInstanceState.getString("genre_alias", null);
    Timber.i("initialGenre -> %s", initialGenre);
    genreType = savedInstanceState.getInt("type", 0);
  }

  @Override
  protected void initViews(View view) {
    viewPager = view.findViewById(R.id.viewPager);
    tabLayout = view.findViewById(R.id.tabLayout);
    stateViewContainer = view.findViewById(R.id.stateViewContainer);
  }

  @Override
  public void setupViews(View view, Bundle savedInstanceState) {
    // initialize stateView.
    stateView = StateView.attach(stateViewContainer);
    // Registering this fragment sends StateView retry clicks to onActionClick, which reloads for
    // the current genreType.
    stateView.setActionClickListener(this);
  }

  private void loadComicsForType() {
    // type 2 lists trending genres
    if (genreType == 2) {
      getPresenter().loadTrendingGenres();
    } else {
      getPresenter().loadGenres(genreType);
    }
  }

  @Override
  public void showGenres(List<GenreData> genreList) {
    Timber.d("GENRE_LOG: %d", genreList.size());
    // An empty result keeps the loading indicator up instead of building a pager with no pages;
    // the adapter stays null, so later errors still reach the StateView.
    if (genreList.isEmpty()) {
      Timber.d("GENRE_LOG empty list, show loading");
      stateView.showLoading(true);
      return;
    }

    Timber.d("GENRE_LOG %d genres, show loading", genreList.size());
    stateView.setVisibility(View.GONE);
    GenrePagerAdapter genrePagerAdapter = new GenrePagerAdapter(getChildFragmentManager(), genreList, genreType);
    viewPager.setAdapter(genrePagerAdapter);
    // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
    // setAdapter.
    tabLayout.setupWithViewPager(viewPager);
    if (initialGenre != null && genreList.size() > 0) {
      selectGenre(initialGenre);
    }
  }

  @Override
  public void onActionClick(int type, int errorCode) {
    loadComicsForType();
  }

  @Override
  public void refresh() {
  }

  @Override
  public void onHiddenChanged(boolean isVisibleToUser) {
    super.onHiddenChanged(isVisibleToUser);
    // Loads on the first call with isVisibleToUser false. Later calls do nothing until
    // resetInitialLoad or onCreate() clears the flag.
    if (!isVisibleToUser && !initialLoadDone) {
      loadComicsForType();
      initialLoadDone = true; // only the first time
    }
  }

  public void resetInitialLoad() {
    initialLoadDone = false;
  }

  public void selectGenre(String alias) {
    initialGenre = alias;
    // Before the view or the adapter exists, only the alias is stored; showGenres applies it once
    // the pages are built.
    if (getView() == null || viewPager.getAdapter() == null) {
      return;
    }
    // An alias with no match gives position 0, the first tab.
    int initialPosition = ((GenrePagerAdapter) viewPager.getAdapter()).getPositionByAlias(
        initialGenre);
    Timber.i("initialPosition -> " + initialPosition);
    // Posting defers the selection to a later turn of the UI thread's message queue, after this
    // call returns.
    tabLayout.post(() -> scrollToTab(initialPosition));
  }

  private void scrollToTab(int tabPosition) {
    // The bound check skips a position with no matching tab; position 0, used for unknown aliases,
    // is in range whenever at least one tab exists.
    if (tabLayout != null && tabPosition < tabLayout.getTabCount()) {
      tabLayout.getTabAt(tabPosition).select();
    }
  }
}
