/*
 * Shows a swipe-refreshable tab strip and view pager whose pages are the section groups of one
 * path. initSavedState reads the path under the key that newInstance stores, and loadSections
 * hands it to the presenter, which answers through showSections, showLoading and showError.
 * Loading is lazy: the first time the fragment becomes unhidden, onHiddenChanged loads and sets
 * initialized. After that, loads come from a swipe, a StateView action, or another unhide once
 * onCreate or resetInitialized has cleared the flag. If the host context implements
 * OnFragmentListener, onAttach captures it and setupViews reports this fragment to it.
 */
package com.zalbetec.comics.presentation.sectionstab;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.SectionGroup;
import com.zalbetec.comics.presentation.base.BaseMvpFragment;
import com.zalbetec.comics.presentation.main.MainActivity;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabContract.SectionsTabPresenterContract;
import com.zalbetec.comics.presentation.sectionstab.SectionsTabContract.SectionsTabView;
import com.zalbetec.comics.presentation.sectionstab.section.SectionPagerAdapter;
import com.zalbetec.comics.util.callback.OnFragmentListener;
import com.zalbetec.comics.util.ui.TypeFaceTabLayout;
import com.zalbetec.commons.HorizontalScrollAwareSwipeRefreshLayout;
import com.zalbetec.commons.TouchControlViewPager;
import com.zalbetec.commons.stateview.StateView;

import timber.log.Timber;

import java.util.List;

public class SectionsTabFragment extends BaseMvpFragment<SectionsTabPresenterContract>
        implements MainActivity.Refreshable, SectionsTabView, StateView.ActionClickListener {

    private HorizontalScrollAwareSwipeRefreshLayout swipeRefreshLayout;
    private TypeFaceTabLayout tabLayout;

    private TouchControlViewPager viewPager;

    private StateView stateView;

    private String pathSectionTab;

    /**
     * True once an unhide has triggered a load. onCreate and resetInitialized clear it so that the
     * next unhide loads again.
     */
    private boolean initialized;

    /**
     * Host context as a listener; it stays null when the context does not implement
     * OnFragmentListener.
     */
    private OnFragmentListener sectionsTabHost;

    /**
     * The title goes into the arguments, but nothing in this class reads it back; only
     * path_section_tab is read, by initSavedState.
     */
    public static SectionsTabFragment newInstance(String title, String pathSectionTab) {

        SectionsTabFragment fragment = new SectionsTabFragment();
        Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("path_section_tab", pathSectionTab);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void injectDependencies() {
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public void onCreate(Bundle p) {
        super.onCreate(p);

        initialized = false;
    }


    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_section_tab, viewGroup, false);
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        // A bundle without this key leaves the path null, and loadSections passes that null on to
        // the presenter.
        this.pathSectionTab = savedInstanceState.getString("path_section_tab");
    }

    @Override
    protected void initViews(View view) {
        this.swipeRefreshLayout = view.findViewById(R.id.swipeRefresh);
        this.viewPager = view.findViewById(R.id.viewPager);
        this.tabLayout = view.findViewById(R.id.tabLayout);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        stateView = StateView.attach(view);
        stateView.setActionClickListener(this);

        // Pull-to-refresh reloads straight through the presenter and ignores the initialized flag.
        this.swipeRefreshLayout.setOnRefreshListener(() -> loadSections());

        if (sectionsTabHost != null) {
            sectionsTabHost.onAttachFragment(this);
        }

    }

    @Override
    public void showSections(List<SectionGroup> sections) {
        // A single group needs no tab strip: 1 group hides the tabs, while 3 groups show them. An
        // empty list also leaves the tabs visible.
        if (sections.size() == 1) {
            this.tabLayout.setVisibility(View.GONE);
        } else {
            this.tabLayout.setVisibility(View.VISIBLE);
        }
        this.viewPager.setAdapter(new SectionPagerAdapter(getChildFragmentManager(), sections));
        // Setting the offscreen limit to the group count keeps every page alive once built; with 4
        // groups the limit is 4.
        this.viewPager.setOffscreenPageLimit(sections.size());
        this.tabLayout.setTabGravity(0);
        // Must come after setAdapter, because setupWithViewPager builds the tabs from the
        // adapter's page titles.
        this.tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showError(int stateType, int errorCode, String message) {
        // Only the error code reaches the StateView; stateType and message are dropped.
        this.stateView.showError(errorCode);
    }

    @Override
    public void showLoading(int stateType, boolean show) {
        stateView.showLoading(show);
        // Ending the loading state also stops the swipe spinner, so a pull-started refresh ends
        // when the presenter reports loading is done.
        if (!show && this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onActionClick(int stateType, int action) {
        // Any StateView action retries the load, whatever its stateType or action id.
        this.loadSections();
    }

    private void loadSections() {
        this.getPresenter().loadSections(pathSectionTab);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Timber.d("STATE: onHiddenChanged %b", hidden);
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // One-time load: hiding and showing the fragment again does not reload until the flag
            // is cleared.
            if (!initialized) {
                this.loadSections();
                initialized = true;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentListener) {
            this.sectionsTabHost = (OnFragmentListener) context;
        }
    }

    /**
     * This only re-arms the lazy load; the reload happens at the next onHiddenChanged(false), not
     * here.
     */
    public void resetInitialized() {
        initialized = false;
    }
}
