/*
 * Shows the trending comics for one genre alias. setupViews wires a TrendingComicsAdapter with
 * this fragment as both click and load-request listener. Load requests and retry clicks both go
 * through loadComics to the presenter, which answers through showTrendingList or showError. A
 * non-empty response fills the adapter, with its first comic as the header; an empty response
 * shows the state view's error. Either way the adapter is then told it has no more data, so the
 * list is one batch.
 */
package com.zalbetec.comics.presentation.trending;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.presentation.base.BaseMvpFragment;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;
import com.zalbetec.commons.stateview.StateView;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

public class TrendingFragment
        extends
            BaseMvpFragment<TrendingContract.TrendingPresenterContract>
        implements
            TrendingContract.TrendingView,
            OnComicClickListener,
            LoadMoreAdapter.LoadRequestListener,
            StateView.ActionClickListener {

    private String genreAlias;

    private StateView stateView;
    private RecyclerView recyclerView;
    private TrendingComicsAdapter adapter;

    public static TrendingFragment newInstance(String genreAlias) {
        TrendingFragment fragment = new TrendingFragment();
        Bundle args = new Bundle();
        // Stored under genre_alias, the same key that initSavedState reads back.
        args.putString("genre_alias", genreAlias);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    protected View createView(LayoutInflater inflater,
                              ViewGroup container,
                              Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trending_list,
                container, false);
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        // Reads the bundle passed in, using the key that newInstance writes; genreAlias stays null
        // if that key is absent.
        genreAlias = savedInstanceState.getString("genre_alias");
    }

    @Override
    protected void initViews(View rootView) {
        recyclerView = rootView.findViewById(R.id.rv);
    }

    @Override
    protected void setupViews(View rootView, Bundle savedInstanceState) {
        stateView = StateView.attach(rootView);
        stateView.setActionClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Page size is 6; because the fragment is also the load-request listener, the adapter's
        // load requests end in loadComics.
        adapter = new TrendingComicsAdapter(new ArrayList<>(), 6, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.loadMore(false);
    }

    @Override
    public void onComicClick(Comic item, int position) {
        // The position is ignored; the comic alone decides what opens.
        ComicUtils.openComic(getActivity(), item);
    }

    @Override
    public void onLoadRequested() {
        timber.log.Timber.d("%s : onReadyToLoadData", getClass().getSimpleName());
        loadComics();
    }

    @Override
    public void onActionClick(int action, int errorType) {
        loadComics();
    }

    @Override
    public void showError(int action, int errorType, String message) {
        // The action, error type and message are dropped; the adapter's own error display is used
        // instead of the state view.
        adapter.showError();
    }

    @Override
    public void showTrendingList(List<Comic> response) {
        // Checked before setData, which needs at least one comic for the header.
        if (response.size() > 0) {
            stateView.setVisibility(View.GONE);
            adapter.setData(response);
        } else {
            stateView.showError(99);
        }
        // Runs after either branch, so the adapter is marked as having no more data after any
        // response, empty or not.
        adapter.setHasMore(false);
    }

    private void loadComics() {
        // Hides any earlier error so that a retry doesn't keep showing it.
        stateView.setVisibility(View.GONE);
        getPresenter().loadGenre(genreAlias);
    }

    @Override
    public void showLoading(int action, boolean loading) {

    }

}
