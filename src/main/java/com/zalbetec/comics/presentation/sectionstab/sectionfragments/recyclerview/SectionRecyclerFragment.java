/*
 * Shows one section of contest comics in a list laid out according to the section's view type, and
 * routes taps to comic or list screens. The Section travels under the key section from newInstance
 * to initSavedState. setupViews then picks a layout manager and decorations and asks the adapter
 * for its first load. Load requests reach the presenter through onLoadRequested, and showComics or
 * showError update the adapter.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.ActionLink;
import com.zalbetec.comics.data.model.Comic;
import com.zalbetec.comics.data.model.ContestComic;
import com.zalbetec.comics.data.model.Section;
import com.zalbetec.comics.presentation.base.BaseMvpFragment;
import com.zalbetec.comics.presentation.challenge.bygenre.ComicChallengeAdapter;
import com.zalbetec.comics.presentation.challenge.genretab.ChallengeGenreTabActivity;
import com.zalbetec.comics.presentation.challenge.seeall.SeeAllChallengeActivity;
import com.zalbetec.comics.util.callback.OnComicClickListener;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.commons.recyclerview.GridSpanSizeLookup;
import com.zalbetec.commons.recyclerview.ItemDecoration;
import com.zalbetec.commons.recyclerview.LoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

import dagger.android.support.AndroidSupportInjection;

public class SectionRecyclerFragment extends BaseMvpFragment<SectionRecyclerViewContract.Presenter> implements SectionRecyclerViewContract.View, OnComicClickListener, LoadMoreAdapter.LoadRequestListener {
    private Section section;
    /**
     * Holds the first entry of the section extras, or null when the section has none. onComicClick
     * uses its action type to choose the list screen.
     */
    private ActionLink firstItem;

    private RecyclerView recyclerView;
    private ComicChallengeAdapter adapter;

    /**
     * These pixel sizes and the colour are read in initViews, and setupViews relies on them
     * already being set.
     */
    private int dividerSize1, dividerSize6, dividerSize11, dividerSize8, dividerSize16, greyColor;

    public static SectionRecyclerFragment newInstance(Section section) {
        SectionRecyclerFragment fragment = new SectionRecyclerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("section", section);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void injectDependencies() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_section_recyclerview, container, false);
    }

    @Override
    public void initSavedState(Bundle savedInstanceState) {
        // Reads the key that newInstance writes. The section must be non-null here, because it is
        // dereferenced without a check both here and in setupViews.
        section = savedInstanceState.getParcelable("section");
        if (section.getExtras() != null && section.getExtras().size() > 0) {
            firstItem = section.getExtras().get(0);
        }
    }

    @Override
    protected void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv);

        dividerSize16 = getResources().getDimensionPixelSize(R.dimen.divider_size_16dp);
        dividerSize1 = view.getResources().getDimensionPixelSize(R.dimen.divider_size_1dp);
        dividerSize6 = view.getResources().getDimensionPixelSize(R.dimen.divider_size_6dp);
        dividerSize11 = view.getResources().getDimensionPixelSize(R.dimen.divider_size_11dp);
        dividerSize8 = view.getResources().getDimensionPixelSize(R.dimen.divider_size_8dp);
        greyColor = ContextCompat.getColor(view.getContext(), R.color.grey3);
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        adapter = new ComicChallengeAdapter(new ArrayList<>(), 3, this, this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        // grid_list gives a vertical grid of 3 columns, with span sizes decided per item by
        // GridSpanSizeLookup. It also gets the dividerSize6 top margin and dividerSize11 padding
        // on both sides.
        if ("grid_list".equals(section.getViewType())) {
            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            params.setMargins(0, dividerSize6, 0, 0);
            recyclerView.setLayoutParams(params);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(adapter, 3));

            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setPadding(dividerSize11, 0, dividerSize11, 0);
        } else if ("linear_list".equals(section.getViewType())) {
            adapter.setFixedWidth(true);
            adapter.setShowSeeAll(true);
            adapter.setLayoutType(1);

            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

            recyclerView.setLayoutManager(llm);
            recyclerView.addItemDecoration(new ItemDecoration(dividerSize16, true, false, new Integer[]{1479, 1480, 1}));
        } else if ("winner_list".equals(section.getViewType())) {
            recyclerView.setBackgroundColor(greyColor);

            ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            params.setMargins(0, dividerSize8, 0, 0);
            recyclerView.setLayoutParams(params);

            // For winner_list, the column count is also the adapter layout type. An api containing
            // favorite gives 3, and any other api gives 2, so a path without that word sets layout
            // type 2. getApi() must be non-null here.
            boolean isRecentWinner = section.getApi().contains("favorite");
            int columns = !isRecentWinner ? 2 : 3;
            adapter.setLayoutType(columns);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

            recyclerView.setLayoutManager(llm);
            recyclerView.addItemDecoration(new ItemDecoration(dividerSize1, new Integer[]{1479, 1480}));
        }

        // The first load is requested only after the layout manager is in place, since showComics
        // later reads it back.
        adapter.loadMore(false);
    }

    @Override
    public void showError(int loadState, int requestedPage, String message) {
        // Only the adapter's error state is shown; the load state, requested page and message are
        // ignored.
        adapter.showError();
    }

    @Override
    public void showLoading(int loadState, boolean loading) {

    }

    @Override
    public void showComics(List<ContestComic> comicList) {
        timber.log.Timber.d("comicList, %d", comicList.size());
        adapter.addItems(comicList);
        // hasMore is cleared after every batch, whatever the response held.
        adapter.setHasMore(false);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Orientation 0 is RecyclerView.HORIZONTAL, so only the linear_list row scrolls back to
        // its start. The cast also holds for the grid, because GridLayoutManager extends
        // LinearLayoutManager.
        if (layoutManager.getOrientation() == 0) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onComicClick(Comic comic, int position) {
        // A non-null comic opens through ComicUtils. A null comic instead opens a list screen,
        // which receives the whole section under the key section.
        if (comic != null) {
            ComicUtils.openComic(getActivity(), comic);
        } else {
            Intent intent;
            // SeeAllChallengeActivity is chosen only when the first extra has action type
            // comic_list. A missing extra or any other type falls back to
            // ChallengeGenreTabActivity.
            if (firstItem != null && "comic_list".equals(firstItem.getActionType())) {
                intent = new Intent(getActivity(), SeeAllChallengeActivity.class);
            } else {
                intent = new Intent(getActivity(), ChallengeGenreTabActivity.class);
            }
            intent.putExtra("section", section);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onLoadRequested() {
        // Passes the whole section rather than a page number, so every request carries the same
        // argument.
        getPresenter().loadSection(section);
    }
}
