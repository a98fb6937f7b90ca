/*
 * Footer view for LoadMoreAdapter that stacks a loading, an error and a lazy-action view in one
 * FrameLayout and shows at most one of them for a given load state. setup inflates the default
 * layouts, attaches them through refreshLayouts and gives the footer full-width RecyclerView
 * layout params. Clicks on the error or lazy action child both go to the same ActionListener.
 */
package com.zalbetec.commons.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.commons.R;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter.LoadState;

public class LoadMoreLayout extends FrameLayout {

    public interface ActionListener {

        void onActionClicked();
    }

    private View loadingView;
    private View errorView;
    private View lazyView;
    private ActionListener listener;

    public LoadMoreLayout(Context context) {
        super(context);
    }

    public LoadMoreLayout setup() {
        // The setters only replace fields; refreshLayouts must follow so the new views are
        // attached.
        setLoadingLayout(R.layout.item_lazy_loading);
        setLazyLayout(R.layout.item_lazy_action, R.id.lazyActionView);
        setErrorLayout(R.layout.item_lazy_error, R.id.errorActionView);
        refreshLayouts();

        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        setLayoutParams(params);
        return this;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setErrorLayout(int errorLayout, int errorViewId) {
        // Inflated without a parent, so the root layout params written in the layout file are not
        // applied.
        errorView = LayoutInflater.from(getContext()).inflate(errorLayout, null);
        // Only the child with errorViewId reacts to clicks, not the whole error view.
        errorView.findViewById(errorViewId).setOnClickListener(this::onErrorClicked);
    }

    private void onErrorClicked(View view) {
        if (listener != null) listener.onActionClicked();
    }

    public void setLazyLayout(int lazyLayout, int lazyViewId) {
        lazyView = LayoutInflater.from(getContext()).inflate(lazyLayout, null);
        lazyView.findViewById(lazyViewId).setOnClickListener(this::onLazyClicked);
    }

    private void onLazyClicked(View view) {
        if (listener != null) listener.onActionClicked();
    }

    public void setLoadingLayout(int loadingLayout) {
        this.loadingView = LayoutInflater.from(getContext()).inflate(loadingLayout, null);
    }

    /**
     * A view set this way gets no click handling; refreshLayouts still has to attach it.
     */
    public void setLoadingLayout(View loadingView) {
        this.loadingView = loadingView;
    }

    public void refreshLayouts() {
        // Removing first lets this run again after a setter without stacking duplicate views.
        removeAllViews();
        if (errorView != null) addView(errorView);
        if (loadingView != null) addView(loadingView);
        if (lazyView != null) addView(lazyView);
        // Starts in the loading look until a holder binds the real state.
        showState(LoadState.LOADING);
    }

    /**
     * Each view matches one state, so at most one is visible; any other value, such as
     * FINISH_LOADING or the adapter's initial 0, hides all three.
     */
    public void showState(int loadState) {
        if (loadingView != null) loadingView.setVisibility(loadState == LoadState.LOADING? 
            VISIBLE : GONE);
        if (errorView != null) {
            errorView.setVisibility(loadState == LoadState.ERROR ? VISIBLE : GONE);
        }
        if (lazyView != null) {
            lazyView.setVisibility(loadState == LoadState.FINISH_LOADING_FULL_DATA ? VISIBLE : GONE);
        }
    }

    public View getLoadingLayout() {
        return loadingView;
    }

    public View getErrorLayout() {
        return errorView;
    }

    public View getLazyLayout() {
        return lazyView;
    }

}
