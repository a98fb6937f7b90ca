/*
 * Shows a section's banners as a slideshow, loads them through an injected presenter and reports
 * loading and errors through a StateView. The base fragment calls the lifecycle hooks below.
 * setupViews uses both the section from initSavedState and the slideshow from initViews, so those
 * must run first. The presenter answers through showBanners, showLoading and showError, and the
 * StateView's action button repeats the same request.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.model.Banner;
import com.zalbetec.comics.data.model.Section;
import com.zalbetec.comics.presentation.base.BaseMvpFragment;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.commons.slideshow.SlideShowAdapter;
import com.zalbetec.commons.slideshow.SlideShowItem;
import com.zalbetec.commons.slideshow.SlideShowView;
import com.zalbetec.commons.stateview.StateView;

import java.util.List;

import dagger.android.support.AndroidSupportInjection;

public class SectionBannerFragment extends BaseMvpFragment<BannerContract.BannerPresenterContract> implements BannerContract.BannerView, SlideShowAdapter.SlideShowListener, StateView.ActionClickListener {

    private Section section;
    private StateView stateView;
    private SlideShowView slideShow;

    public static SectionBannerFragment newInstance(Section section) {

        SectionBannerFragment fragment = new SectionBannerFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("section", section);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void showError(int type, int resourceId, String errMessage) {
        // Only the resource id reaches the StateView; type and errMessage are not used.
        stateView.showError(resourceId);
    }

    @Override
    public void showLoading(int type, boolean show) {
        // The type argument is ignored, and the flag goes straight to the StateView.
        stateView.showLoading(show);
    }

    @Override
    public void injectDependencies() {
        AndroidSupportInjection.inject(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_section_banner, container, false);
    }

    @Override
    public void initSavedState(Bundle savedState) {
        // Reads the same "section" key that newInstance writes into the arguments bundle.
        section = savedState.getParcelable("section");
    }

    @Override
    protected void initViews(View v) {

        slideShow = v.findViewById(R.id.slideShowBanner);
    }

    @Override
    public void setupViews(View v, Bundle savedSate) {

        stateView = StateView.attach(v);
        stateView.setActionClickListener(this);
        // The StateView is created before the request, so the loading and error callbacks have a
        // view to update.
        getPresenter().loadBanners(section);
    }

    @Override
    public void showBanners(List<Banner> banners) {

        // An empty list hides the slideshow instead of setting it up with no slides.
        if (banners.size() > 0) {
            slideShow.setVisibility(View.VISIBLE);
            slideShow.setup(getActivity(), banners, this, false);
        } else {
            slideShow.setVisibility(View.GONE);
        }

    }

    @Override
    public void onItemClick(SlideShowItem item, int position) {
        // Only Banner items are handled; null and any other item type are ignored.
        if (item == null || !(item instanceof Banner)) return;

        Banner banner = (Banner) item;
        // The deep link receives the slide position and the tracker's login state, with an empty
        // string as the last argument.
        ComicUtils.handleDeepLink(getActivity(), banner, position, getTracker().isLoggedIn(), "");
    }

    // SlideShowAdapter.SlideShowListener
    @Override
    public void loadImage(String imageUrl, ImageView imageView) {
        // centerInside keeps the whole banner image visible inside its slide.
        GlideApp.with(getActivity())
                .load(imageUrl)
                .centerInside()
                .into(imageView);
    }

    @Override
    public void onSlideShowClick() {
    }

    @Override
    public void onActionClick(int action, int errorType) {
        // Any StateView action retries the request for the same section, whatever the action or
        // error type.
        getPresenter().loadBanners(section);
    }
}
