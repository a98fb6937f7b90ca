/*
 * Shows the comic search screen, switching between a recent-and-popular suggestion list and a
 * paged result list under a shared StateView. search resets paging when the keyword changes and
 * asks the result adapter to load. onLoadRequested, the load-request callback, calls the presenter
 * with lastQuery, and the presenter answers through showSearchResults, showLoading and showError.
 * Suggestion taps and retries go out to the host activity.
 */
package com.zalbetec.comics.presentation.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.search.SearchHit;
import com.zalbetec.comics.presentation.base.BaseMvpFragment;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.commons.recyclerview.EndlessScrollListener;
import com.zalbetec.commons.recyclerview.ItemDecoration;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;
import com.zalbetec.commons.stateview.StateView;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchFragment extends BaseMvpFragment<SearchContract.Presenter>
    implements ComicListener, SearchAdapter.SuggestionListener, SearchContract.View,
    LoadMoreAdapter.LoadRequestListener, StateView.ActionClickListener {

  private FrameLayout  rootLayout;
  private RecyclerView resultList;
  private RecyclerView recentPopularList;
  private SearchComicAdapter resultAdapter;
  private SearchAdapter recentAdapter;
  private StateView
                           stateView;
  private int              dividerSize;
  /**
   * Keyword from the latest search call; it is empty while suggestions show and null before any
   * search.
   */
  private String           lastQuery;
  private SearchFragmentListener listener;

  public interface SearchFragmentListener {
    void onRetry();
    void onQuerySubmitted(final String query);
  }

  public SearchFragment() {
  }

  public static SearchFragment newInstance() {

    Bundle args = new Bundle();

    SearchFragment fragment = new SearchFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void injectDependencies() {
    AndroidSupportInjection.inject(this);
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_search, container, false);
  }

  @Override
  public void initSavedState(Bundle bundle) {

  }

  @Override
  protected void initViews(View view) {
    rootLayout = (FrameLayout) view.findViewById(R.id.frmRoot);
    resultList = (RecyclerView) view.findViewById(R.id.rvSearchResult);
    recentPopularList = (RecyclerView) view.findViewById(R.id.rvRecentPopular);
    dividerSize = getResources().getDimensionPixelSize(R.dimen.divider_size_1dp);
  }

  @Override
  public void setupViews(View view, Bundle savedInstanceState) {
    // Attaching needs rootLayout, which initViews assigns, so this must run after initViews.
    stateView = StateView.attach(rootLayout);
    stateView.setActionClickListener(this);

    recentPopularList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    resultList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    resultList.addItemDecoration(new ItemDecoration(dividerSize, new Integer[]{1479, 1480}));

    resultAdapter = new SearchComicAdapter(new ArrayList<>(), 2, this, this);
    resultList.setAdapter(resultAdapter);
    resultList.addOnScrollListener(new EndlessScrollListener(resultAdapter, 2));

    showRecentView();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // The host must implement SearchFragmentListener; otherwise attaching fails with a
      // ClassCastException naming the context.
      listener = (SearchFragmentListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context.toString() + " must implement SearchFragmentListener");
    }
  }

  @Override
  public void showLoading(int requestId, boolean active) {
    // Only request id 102 drives the loading indicator; loading signals for other ids are ignored.
    if (requestId == 102) {
      stateView.showLoading(active);
    }
  }

  @Override
  public void showError(int requestId, int errorCode, String errorMessage) {
    stateView.showError(errorCode);
  }

  @Override
  public void showSearchResults(List<SearchHit> hits, boolean hasMore) {
    resultAdapter.addItems(hits);
    resultAdapter.setHasMore(hasMore);

    // Checked after appending, so the empty state with code 5 appears only when the adapter holds
    // no items at all, not when a later page adds nothing.
    if (resultAdapter.getDataCount() == 0) {
      stateView.showError(5);
    }
  }

  private SearchHistory getSearchHistory() {
    // A new SearchHistory is built on each call; requireContext throws IllegalStateException if
    // the fragment is detached.
    return new SearchHistory(requireContext());
  }

  public void setRecentQueries(List<String> queryList) {
    // With no adapter yet, one is made with these queries and no hits; showPopularResults later
    // replaces it.
    if (recentAdapter != null) recentAdapter.setSuggestions(queryList);
    else recentAdapter = new SearchAdapter(queryList, new ArrayList<>(), this);
  }

  @Override
  public void showPopularResults(List<String> queryList, List<SearchHit> hits) {
    recentAdapter = new SearchAdapter(queryList, hits, SearchFragment.this);
    recentPopularList.setAdapter(recentAdapter);
  }

  public void switchContent(int viewType) {
    // 0 shows the suggestion list and 1 shows the results; any other value changes nothing.
    switch (viewType) {
      case 0:
        recentPopularList.setVisibility(View.VISIBLE);
        resultList.setVisibility(View.GONE);
        break;
      case 1:
        recentPopularList.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        break;
    }
  }

  public void search(String keyword) {
    stateView.setVisibility(View.GONE);
    if ("".equals(keyword)) {
      timber.log.Timber.i("search kosong lastQuery -> " + lastQuery + " query -> " + keyword);
      switchContent(0);
      lastQuery = keyword;
    } else {
      timber.log.Timber.i("search ada lastQuery -> " + lastQuery + " query -> " + keyword);
      // Paging resets and items clear only when the keyword changes: bat then batman resets, while
      // repeating batman keeps loaded pages. A null keyword throws a NullPointerException here.
      if (!keyword.equals(lastQuery)) {
        getPresenter().resetPage();
        resultAdapter.reset();
      }
      lastQuery = keyword;
      resultAdapter.loadMore(false);
    }
  }

  @Override
  public void onActionClick(int type, int requestId) {
    listener.onRetry();
  }

  @Override
  public void onLoadRequested() {
    switchContent(1);
    // Searches lastQuery, so search must have set it before the adapter requests a page.
    getPresenter().search(lastQuery);
  }

  @Override
  public void onComicLoaded(SearchHit comic, boolean isRecents) {
    // requireNonNull throws if no activity is attached. The query is saved to history only when it
    // is non-empty and isRecents is true, and the returned list refreshes the suggestions.
    ComicUtils.openComicPage(Objects.requireNonNull(getActivity()), comic.getTitle(), comic.getAlias(), comic.isShort());
    if (!"".equals(lastQuery) && isRecents) setRecentQueries(getSearchHistory().addQuery(lastQuery));
  }

  @Override
  public void onSuggestionClick(String query) {
    listener.onQuerySubmitted(query);
  }

  public void resetSearch() {
    getPresenter().updateSearchIndex();
    showRecentView();
  }

  public void showRecentView() {
    switchContent(0);
    getPresenter().loadPopular();
  }
}
