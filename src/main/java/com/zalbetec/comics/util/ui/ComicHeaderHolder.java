package com.zalbetec.comics.util.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.comic.dto.ComicData;
import com.zalbetec.comics.util.glide.GlideApp;
import com.zalbetec.comics.util.helper.ComicUtils;
import com.zalbetec.commons.RatioImageView;
import com.zalbetec.commons.attributes.ScreenUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Locale;

/**
 * Houses the Comic Header, which displays the comic's title, author, genre, release days,
 * subscription state and view/like counts, and reacts to the CoordinatorLayout's scrolling.
 */
public class ComicHeaderHolder {

    private TextView subscribeView;
    private TextView subscribeCountView;
    private TextView titleView;
    private TextView authorView;
    private TextView genreView;
    private TextView viewCountView;
    private TextView likeCountView;
    private TextView sortView;
    private RatioImageView banner;
    private ConstraintLayout headerRoot;
    private LinearLayout additionalInfo;
    private LinearLayout subscribeContainer;
    private LinearLayout daysContainer;

    private AdView adView;

    private AppBarLayout appBar;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;

    private String title;
    private String subscribedLabel;
    private String unsubscribedLabel;
    private String authorFormat;
    private String viewsFormat;
    private String likesFormat;

    private boolean collapsed;

    private boolean sortAscending = true;
    private ComicData comic;

    private View scrollingView;
    private boolean scrollingBehaviorEnabled;
    private ComicHeaderHolder.HeaderScrollListener listener;

    /**
     * Looks up the header views inside the given layout and registers
     * {@link #onOffsetChanged(AppBarLayout, int)} on {@link #appBar} so the header reacts to
     * scrolling.
     *
     * @param view The CoordinatorLayout that wraps the Comic Header views.
     * @param scrollingView The view that will be set as scrolling view to follow Comic Header's
     *                      behavior.
     */
    public void bind(final CoordinatorLayout view, final View scrollingView) {
        // Assigned first because setScrollingBehaviorEnabled, called at the end of bind, reads it.
        // Call bind before any other method: getContext and every view field depend on it.
        this.scrollingView = scrollingView;

        collapsingToolbar = view.findViewById(R.id.comicHeaderCtl);
        toolbar = view.findViewById(R.id.comicHeaderToolbar);
        appBar = view.findViewById(R.id.comicHeaderAppbar);

        banner = view.findViewById(R.id.imgBanner);
        headerRoot = view.findViewById(R.id.comicHeaderRoot);
        genreView = view.findViewById(R.id.txvGenre);
        authorView = view.findViewById(R.id.txvAuthorBy);
        subscribeView = view.findViewById(R.id.txvSubscribe);
        subscribeCountView = view.findViewById(R.id.txvSubscribeCount);
        additionalInfo = view.findViewById(R.id.linAdditionalInfo);
        viewCountView = view.findViewById(R.id.txvViewCount);
        likeCountView = view.findViewById(R.id.txvTotalLikeCount);
        sortView = view.findViewById(R.id.txvSort);
        titleView = view.findViewById(R.id.txvTitle);
        subscribeContainer = view.findViewById(R.id.linContainerSubscribe);
        daysContainer = view.findViewById(R.id.linContainerDays);
        adView = view.findViewById(R.id.adView);

        unsubscribedLabel = view.getResources().getString(R.string.label_subscribed_false);
        subscribedLabel = view.getResources().getString(R.string.label_subscribed_true);
        authorFormat = view.getResources().getString(R.string.label_by_author);
        likesFormat = view.getResources().getString(R.string.label_likes_count);
        viewsFormat = view.getResources().getString(R.string.label_views_count);

        // Shows "-" as a placeholder until bindCounts supplies real numbers.
        viewCountView.setText(String.format(viewsFormat, "-"));
        likeCountView.setText(String.format(likesFormat, "-"));

        appBar.setVisibility(View.VISIBLE);

        // Puts the pivot at the top centre, so any scale on the banner keeps its top edge fixed.
        banner.setPivotX(ScreenUtils.getScreenWidth(getContext()) / 2.0f);
        banner.setPivotY(0.0f);
        // The lambda passes every offset change to onOffsetChanged.
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            onOffsetChanged(appBarLayout, verticalOffset);
        });

        // Init scrolling flag
        setScrollingBehaviorEnabled(true);
    }

    /**
     * Helper function for determining when to start/stop displaying {@link #headerRoot}, according
     * to Comic Header's view offset state.
     *
     * @param appBarLayout AppBarLayout subject to capture offset changes from.
     * @param verticalOffset Offset position of the AppBarLayout, with 0 being total expand state.
     */
    private void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        // The scrolled fraction of the range. For example, offset -180 with range 200 gives 0.9,
        // which takes the first branch. A zero range with offset 0 gives NaN, which fails the
        // comparison and takes the else branch.
        if(Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange()) >= .9) {
            // Each branch acts only when the flag changes, so the title and the listener update
            // once per crossing of the 90% mark, not on every offset.
            if(collapsed) {
                collapsed = false;
                headerRoot.animate().cancel();
                headerRoot.animate()
                        .alpha(0.0f)
                        .setDuration(600L)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                headerRoot.setVisibility(View.INVISIBLE);
                            }
                        })
                        .start();
                setTitle(title);

                // Notify listener
                if(listener != null)
                    listener.onCollapsed();
            }
        } else {
            if(!collapsed) {
                collapsed = true;
                // Cancelling first stops a running fade from overriding this one. The null
                // listener clears any end listener left from an earlier animation.
                headerRoot.animate().cancel();
                headerRoot.setVisibility(View.VISIBLE);
                headerRoot.animate()
                        .alpha(1.0f)
                        .setDuration(600L)
                        .setListener(null)
                        .start();

                // Notify listener
                if(listener != null)
                    listener.onExpanded();

                // The toolbar title stays empty on this side of the threshold because titleView
                // already shows the title.
                setTitle("");
            }
        }
    }

    /**
     * Retrieve collapsible header height.
     *
     * @return collapsible inner header height
     */
    public int getHeaderHeight() {
        return additionalInfo.getHeight();
    }

    /**
     * Retrieve Toolbar instance of the Comic Header's view.
     *
     * @return Toolbar instance of the Comic Header's view.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Gets {@link #bind(CoordinatorLayout, View)}'s internal view.
     *
     * @return inner view that CoordinatorLayout wraps.
     */
    public ConstraintLayout getHeaderRoot() {
        return headerRoot;
    }

    /**
     * Sets the title on the collapsing toolbar.
     *
     * @param title title to show.
     */
    public void setTitle(final CharSequence title) {
        collapsingToolbar.setTitle(title);
        // Opaque black in ARGB.
        collapsingToolbar.setCollapsedTitleTextColor(0xFF000000);
    }

    /**
     * Gets {@link #bind(CoordinatorLayout, View)}'s AppBarLayout handle.
     * @return AppBarLayout, which has {@link #headerRoot} on top of it.
     */
    public AppBarLayout getAppBar() {
        return appBar;
    }

    /**
     * Binds bulk of the information onto {@link #headerRoot}. Contains GenreView, DaysContainer,
     * Author, as well as ImageBanner address.
     *
     * @param comic ComicData object that reflects all the data bound to the header view.
     */
    private void bindComic(final ComicData comic) {
        this.comic = comic;
        this.title = comic.getTitle();

        // Bind essential comic models
        titleView.setText(title);
        // Starts with no toolbar title. onOffsetChanged restores it when the threshold is crossed.
        setTitle("");

        GlideApp.with(getContext())
                .load(this.comic.getImage().getBannerMobile())
                .dontAnimate()
                .centerInside()
                .into(banner);
        authorView.setText(String.format(authorFormat, this.comic.getAuthor()));

        // Genre view
        if(this.comic.getGenres() == null || "".equals(this.comic.getGenres())) {
            genreView.setVisibility(View.GONE);
        } else {
            genreView.setVisibility(View.VISIBLE);
            genreView.setText(comic.getGenres());
        }

        // Release day view
        daysContainer.removeAllViews();
        // A comic with status "end" shows a single "Complete" chip instead of its release days.
        if("end".equals(comic.getStatus())) {
            addDay("Complete");
        } else {
            if(comic.getDays() != null && !"".equals(comic.getDays())) {
                // Splits on commas without trimming. For example, "mon,thu" gives two chips, while
                // "mon, thu" gives "mon" and " thu".
                for(String day : comic.getDays().split(","))
                    addDay(day);
            }
        }
    }

    /**
     * Adds one day on {@link #daysContainer}
     *
     * @param day text representing text to be displayed.
     */
    private void addDay(String day) {
        // Inflated with no parent, so the layout's own root params are ignored. The params are set
        // explicitly below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_days, null);
        TextView daysView = view.findViewById(R.id.txvDays);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 4dp gap after each day chip.
        params.setMarginEnd((int) ScreenUtils.dpToPx(getContext().getResources(), 4));
        daysView.setText(day);
        daysView.setLayoutParams(params);

        daysContainer.addView(daysView);
    }

    /**
     * Binds the view and like counts into {@link #headerRoot} and resets the sort direction to
     * ascending.
     *
     * @param viewCount int representing total view count.
     * @param totalLikeCount int representing total like count.
     * @param sortListener SortListener required should the caller enable sorting feature.
     */
    public void bindCounts(final int viewCount, final int totalLikeCount, final SortListener sortListener) {
        // Resets the direction to ascending but does not change the sort icon.
        sortAscending = true;

        viewCountView.setText(String.format(viewsFormat, ComicUtils.abbreviateCount(viewCount)));
        likeCountView.setText(String.format(likesFormat, ComicUtils.abbreviateCount(totalLikeCount)));

        // A null sortListener leaves any earlier click listener on sortView in place.
        if(sortListener != null)
            sortView.setOnClickListener(view -> onSortClicked(sortListener, view));
    }

    /**
     * Updates the sort icon, flips the sort direction and reports the new direction.
     *
     * @param sortListener SortListener object that will be executed on clicked.
     * @param view View parameter for clicked view that triggers the event.
     */
    private void onSortClicked(final SortListener sortListener, final View view) {
        // The icon is chosen for the direction after the flip. For example, the first click
        // after bindCounts shows the descending icon and reports false.
        if(!sortAscending) {
            Drawable sort = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_asc_orange);

            sortView.setCompoundDrawablesWithIntrinsicBounds(sort, null, null, null);
        } else {
            Drawable sort = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_desc_orange);

            sortView.setCompoundDrawablesWithIntrinsicBounds(sort, null, null, null);
        }
        // Flips the field and passes the new value in one expression.
        sortListener.onSortChanged(sortAscending = !sortAscending);
    }

    /**
     * Binds a comic without the subscribe button and sort view.
     *
     * @param comic ComicData parameter to be bound into the ComicHeaderHolder.
     * @param listener ComicActionListener object for listening to user interaction.
     * @param adVisible Boolean parameter for enabling AdView instance.
     */
    public void bindCompleted(final ComicData comic, final ComicActionListener listener, final boolean adVisible) {
        bindComic(comic);
        sortView.setVisibility(View.GONE);

        // Removes the subscribe click handler so the hidden container cannot still react to
        // clicks.
        subscribeContainer.setOnClickListener(null);
        subscribeContainer.setVisibility(View.GONE);

        titleView.setOnClickListener(view -> onTitleClicked(listener, comic, view));

        if(adVisible) {
            loadAd(adView);
        } else {
            adView.setVisibility(View.GONE);

            // Give the 'Author' view a bottom margin when no ad is shown
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) authorView.getLayoutParams();
            // 16dp, converted to pixels for this screen.
            params.bottomMargin = (int) ScreenUtils.dpToPx(getContext().getResources(), 16);
            params.bottomToBottom = 0;
            authorView.setLayoutParams(params);
        }
    }

    /**
     * On title clicked view listener helper.
     *
     * @param listener ComicActionListener to be invoked from.
     * @param comic ComicData to hold the Comic data that's being touched upon.
     * @param view View parameter that's tapped.
     */
    private static void onTitleClicked(final ComicActionListener listener,
                                       final ComicData comic, final View view) {
        listener.onComicClicked(comic);
    }

    /**
     * Binds a comic together with the subscribe button, {@link #subscribeContainer}.
     *
     * @param comic ComicData parameter to be bound into the ComicHeaderHolder.
     * @param listener ComicActionListener object for listening to user interaction.
     * @param adVisible Boolean parameter for enabling AdView instance.
     */
    public void bindSubscribable(final ComicData comic, final ComicActionListener listener,
                                 final boolean adVisible) {
        bindComic(comic);

        subscribeContainer.setVisibility(View.VISIBLE);
        updateSubscribeState();
        subscribeContainer.setOnClickListener(view -> onSubscribeClicked(listener, view));

        titleView.setOnClickListener(view -> onTitleTapped(listener, comic, view));

        if(adVisible) {
            loadAd(adView);
        } else {
            adView.setVisibility(View.GONE);

            // Give the 'Subscribe' button a bottom margin when no ad is shown
            ConstraintLayout.LayoutParams params =
                    (ConstraintLayout.LayoutParams) subscribeContainer.getLayoutParams();
            params.bottomMargin = (int) ScreenUtils.dpToPx(getContext().getResources(), 16);
            params.bottomToBottom = 0;
            subscribeContainer.setLayoutParams(params);
        }
    }

    /**
     * On subscribe clicked view listener.
     *
     * @param listener ComicActionListener parameter.
     * @param view View parameter that's clicked.
     */
    private void onSubscribeClicked(final ComicActionListener listener, final View view) {
        // Requests the opposite of the comic's current value. The label only changes when
        // updateSubscribeState runs again, which happens only in bindSubscribable.
        listener.onSubscribeChanged(!(comic.getSubscribed() == 1));
    }

    /**
     * On title tapped view listener.
     *
     * @param listener ComicActionListener for the overall behavior.
     * @param comic ComicData parameter that will be bound to the user.
     * @param view View parameter that's being tapped.
     */
    private static void onTitleTapped(final ComicActionListener listener, final ComicData comic,
                                      final View view) {
        listener.onComicClicked(comic);
    }

    /**
     * Initiate AdRequest and load it into given {@link AdView} object.
     *
     * @param adView AdView object to load the AdRequest into.
     */
    public void loadAd(final AdView adView) {
        AdRequest request = new AdRequest.Builder()
                .build();
        adView.loadAd(request);
    }

    /**
     * Enables or disables {@link #subscribeContainer} when the given id is its id.
     */
    public void setSubscribeEnabled(int id, boolean enabled) {
        // Any id other than linContainerSubscribe is ignored.
        if(id == R.id.linContainerSubscribe) {
            View view = subscribeContainer;
            view.setEnabled(enabled);
            // A disabled container is shown at 60% opacity.
            view.setAlpha(enabled ? 1.0f : .6f);
        }
    }

    /**
     * Sets the ratio of the banner image and its constraint in {@link #headerRoot}.
     *
     * @param ratioX int representing X axis ratio.
     * @param ratioY int representing Y axis ratio.
     */
    public void setBannerRatio(final int ratioX, final int ratioY) {
        banner.setRatio(ratioX, ratioY);

        ConstraintSet constraints =
                new ConstraintSet();
        constraints.clone(headerRoot);
        // For example, setBannerRatio(16, 9) sets the ratio string "16:9".
        constraints.setDimensionRatio(R.id.bannerRatio, String.format(Locale.getDefault(), "%d:%d", ratioX, ratioY));
        constraints.applyTo(headerRoot);
    }

    /**
     * Clears out inner {@link #daysContainer}'s view
     */
    public void clearDays() {
        daysContainer.removeAllViews();
    }

    /**
     * Shows the subscribe state and subscriber count of the current comic.
     */
    private void updateSubscribeState() {
        final boolean subscribing = comic.getSubscribed() == 1;
        final int count = comic.getSubscribersCount();

        subscribeView.setText(subscribing ? subscribedLabel : unsubscribedLabel);
        subscribeContainer.setActivated(subscribing);
        // A zero or negative count leaves the count text as it was.
        if(count > 0)
            subscribeCountView.setText(ComicUtils.abbreviateCount(count));
    }

    /**
     * Quick method to retrieve context parameter from {@link #appBar} element.
     *
     * @return Context which the Header and Comic are sharing.
     */
    private Context getContext() {
        // Works only after bind has set appBar.
        return appBar.getContext();
    }

    /**
     * Returns the header state flag, which is set while the app bar is scrolled less than 90% of
     * its total scroll range.
     *
     * @return the header state flag.
     */
    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Attaches or detaches the AppBarLayout scrolling behavior on the scrolling view, which must
     * be a direct child of a CoordinatorLayout.
     */
    public void setScrollingBehaviorEnabled(final boolean enabled) {
        // Setting the current value again returns early, before the parent check.
        if(scrollingBehaviorEnabled == enabled)
            return;

        timber.log.Timber.d("setScrollingBehaviorEnabled: %b", enabled);

        scrollingBehaviorEnabled = enabled;

        // AppBarLayout.ScrollingViewBehavior works only on a direct child of a CoordinatorLayout.
        if(!(scrollingView.getParent() instanceof CoordinatorLayout))
            throw new RuntimeException("Scrolling View must be a direct child of CoordinatorLayout");

        final CoordinatorLayout.LayoutParams params =
                (CoordinatorLayout.LayoutParams) scrollingView.getLayoutParams();
        params.setBehavior(enabled? new AppBarLayout.ScrollingViewBehavior() : null);
    }

    /**
     * Sets listener for ComicHeaderHolder's scroll expand/contracted event
     * @param listener HeaderScrollListener object to be set.
     */
    public void setScrollListener(final HeaderScrollListener listener) {
        this.listener = listener;
    }

    /**
     * Sort listener for invoking sort changed event
     */
    public interface SortListener {

        /**
         * Invoked when sort is called
         *
         * @param ascending boolean
         */
        void onSortChanged(boolean ascending);
    }

    /**
     * Listener for user actions on the header.
     */
    public interface ComicActionListener {

        /**
         * Callback for a click on the comic title.
         *
         * @param comic data that triggered the event.
         */
        void onComicClicked(ComicData comic);

        /**
         * Callback for subscription changed event.
         *
         * @param subscribed final state for Comic's subscription tag.
         */
        void onSubscribeChanged(boolean subscribed);
    }

    /**
     * Listener for invoking when Comic is subjected to CoordinatorLayout's scrolling event.
     */
    public interface HeaderScrollListener {

        /**
         * Callback invoked when the app bar is scrolled below 90% of its range.
         */
        void onExpanded();

        /**
         * Callback invoked when the app bar is scrolled to 90% of its range or more.
         */
        void onCollapsed();
    }
}
