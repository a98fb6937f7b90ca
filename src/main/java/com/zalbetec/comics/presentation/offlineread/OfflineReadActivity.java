/*
 * Runs an offline comic reader. The presenter supplies the chapter list, the page records and a
 * saved read position, and this view lays the pages out in a RecyclerView through
 * ChapterPagesAdapter. Taps near the top or bottom of the screen scroll by a fixed step, other
 * taps show or hide the app bar and bottom menu, and reaching the footer shows the bars and a
 * back-to-top button. Scrolling produces a Flowable of visible fill rates, which are merged into
 * one min/max range and passed to the presenter when the subscription is cancelled. The read
 * position is saved on pause and before each chapter switch, and each switch disposes the
 * fill-rate subscription, which showSlices opens again for the new pages.
 */
package com.zalbetec.comics.presentation.offlineread;

import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.zalbetec.comics.R;
import com.zalbetec.comics.data.download.model.ChapterDownload;
import com.zalbetec.comics.data.download.model.ChapterRecord;
import com.zalbetec.comics.data.readlog.ReadFillRate;
import com.zalbetec.comics.presentation.base.BaseMvpActivity;
import com.zalbetec.comics.util.analytics.AnalyticsLogger;
import com.zalbetec.comics.util.ui.PageScrollListener;
import com.zalbetec.commons.attributes.ScreenUtils;
import com.zalbetec.commons.recyclerview.VisibleItemScrollListener;
import com.zalbetec.commons.stateview.StateView;
import com.zalbetec.comics.data.download.model.ReaderSession;
import com.google.android.material.appbar.AppBarLayout;

import org.reactivestreams.Subscription;

import dagger.android.AndroidInjection;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OfflineReadActivity extends BaseMvpActivity<OfflineReadContract.Presenter>
        implements OfflineReadContract.View, StateView.ActionClickListener {

    private RecyclerView recyclerView;
    private LinearLayout backToTopView;
    private ImageView prevChapterView;
    private ImageView nextChapterView;
    private RelativeLayout bottomView;
    private RelativeLayout contentRoot;
    private TextView titleTop;
    private TextView titleBottom;

    private Toolbar toolbar;
    private AppBarLayout appBarLayout;

    @Inject
    Scheduler scheduler;

    private String chapterTitleFormat;
    private int toolbarHeight;
    private int bottomMenuHeight;
    /**
     * A tap whose Y is below this value counts as a scroll-up tap; it is a third of
     * getStatusBarHeight().
     */
    private float topZone;
    /**
     * A tap whose Y is above this value counts as a scroll-down tap; it is two thirds of
     * getStatusBarHeight().
     */
    private float bottomZone;
    /**
     * Bottom edge of the toolbar, measured after layout; while the bars are shown, taps above it
     * do not scroll.
     */
    private int appBarBottom;
    /**
     * Top edge of the bottom menu, measured after layout; while the bars are shown, taps below it
     * do not scroll.
     */
    private int bottomMenuTop;
    /**
     * Starts false, so the first setBarExpanded(true, false) call in setupRecyclerView gets past
     * its equality guard.
     */
    private boolean barExpanded;
    /**
     * The translationY that moves the back-to-top button fully below its resting place.
     */
    private float backToTopHiddenY;
    private boolean backToTopVisible;
    private int statusBarHeight2;
    private float touchDownY;
    /**
     * True while the footer row is visible. It turns off tap handling and makes saveReadPosition
     * store position 0.
     */
    private boolean atBottom;

    /**
     * Index into chapters of the open chapter; it stays 0 until showChapters finds a match.
     */
    private int chapterIndex;
    private String comicAlias;
    private String comicTitle;
    private ChapterDownload chapter;
    private List<ReaderSession> chapters;
    private ChapterPagesAdapter adapter;

    private Disposable disposable;
    /**
     * True while the header row is visible or after a jump to the top; tap handling is off while
     * it is set.
     */
    private boolean scrollIdle;
    /**
     * Pixels scrolled per tap, equal to two thirds of getStatusBarHeight().
     */
    private int scrollStep;
    private StateView stateView;
    /**
     * Running min/max range for the current subscription; it is passed to restoreReadLog when the
     * subscription is cancelled.
     */
    private ReadFillRate fillRate;
    /**
     * When set, the next fill rate received replaces fillRate instead of widening it, so a jump or
     * a resume does not merge with the range collected before.
     */
    private boolean fillRateOverridePending;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_page_offline;
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        backToTopView = (LinearLayout) findViewById(R.id.linBackToTop);
        prevChapterView = (ImageView) findViewById(R.id.imgPrevChapter);
        nextChapterView = (ImageView) findViewById(R.id.imgNextChapter);
        bottomView = (RelativeLayout) findViewById(R.id.relBottomView);
        contentRoot = (RelativeLayout) findViewById(R.id.contentRoot);
        titleTop = (TextView) findViewById(R.id.txvTitleTop);
        titleBottom = (TextView) findViewById(R.id.txvTitleBottom);
        toolbar = (Toolbar) findViewById(R.id.episodeToolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.episodeAppbar);

        prevChapterView.setOnClickListener(this::onViewClicked);
        nextChapterView.setOnClickListener(this::onViewClicked);
        backToTopView.setOnClickListener(this::onViewClicked);

        chapterTitleFormat = getString(R.string.label_chapter_episode_title_top);
        toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        bottomMenuHeight = getResources().getDimensionPixelSize(R.dimen.readpage_bottom_menu_height);
    }

    @Override
    protected void initExtras(Bundle args) {
        comicAlias = args.getString("comic_alias");
        comicTitle = args.getString("comic_title");
        chapter = args.getParcelable("chapter");
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.greycc));
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        stateView = StateView.attach(this);
        stateView.setActionClickListener(this);

        // Metrics come first because setupRecyclerView sizes the header and footer from
        // statusBarHeight2 and the navigation bar height.
        setupLayoutMetrics();
        setupRecyclerView();
        loadChapterList();
        loadPages();
    }

    @Override
    protected void injectDependencies() {
        AndroidInjection.inject(this);
    }

    @Override
    public void showError(int type, int code, String message) {
        // Only type 1 errors and loading states reach the state view; other types are ignored
        // here.
        if (type == 1) {
            stateView.showError(code);
        }
    }

    @Override
    public void showLoading(int type, boolean active) {
        if (type == 1) {
            stateView.showLoading(active);
        }
    }

    @Override
    public void showChapters(List<ReaderSession> chapters) {
        this.chapters = chapters;

        // Scans linearly for the entry whose chapter id equals the open chapter's id. If none
        // matches, chapterIndex keeps its previous value.
        for (int i = 0, size = this.chapters.size(); i < size; i++) {
            String alias = this.chapters.get(i).getPosition().getChapterId();
            String currentAlias = this.chapter.getChapterId();
            timber.log.Timber.d("compare alias %d : %s / %s", i, alias, currentAlias);
            if (alias.equals(currentAlias)) {
                chapterIndex = i;
                break;
            }
        }

        updateNavButtons();
    }

    @Override
    public void showSlices(List<ChapterRecord> slices) {
        adapter.setItems(slices);
        // showChapterInfo restarts the fill-rate stream, so its PageScrollListener is built with
        // the new page count.
        showChapterInfo();

        AnalyticsLogger.logReadChapterEvent(this, "off-" + comicAlias, chapter.getChapterId(), "offline");
    }

    @Override
    public void showReadPosition(int chapterPosition, int chapterSectionOffset) {
        // Posted to the view's queue so the jump runs after the current pass, once the new items
        // can be laid out.
        recyclerView.post(() -> scrollToPositionWithOffset(chapterPosition, chapterSectionOffset));
    }

    private void scrollToPositionWithOffset(int position, int offset) {
        timber.log.Timber.d("scroll to: %d / %d", position, offset);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, offset);

        timber.log.Timber.d("READ_LOG Fill rate should be overriden");
        // After a jump made in code, the next fill rate describes the new spot, so it replaces the
        // collected range instead of merging with it.
        fillRateOverridePending = true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Tap handling runs only while stateView.isContentHidden() is true and the reader is
        // neither at the footer nor idle at the top. The event always goes on to super either way.
        if (stateView.isContentHidden() && !atBottom && !scrollIdle) {
            boolean clicked = false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownY = event.getY();

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A gesture counts as a tap when the finger moved no more than 30 pixels
                // vertically. A down at 500 with an up at 525 is a tap; an up at 540 is not.
                boolean noScrollYet = touchDownY <= event.getY() + 30 &&
                        touchDownY >= event.getY() - 30;
                if (noScrollYet && (event.getY() < topZone || event.getY() > bottomZone)) {
                    if (event.getY() < topZone) {
                        // While the bars are shown, the top zone starts below the toolbar, so taps
                        // on the toolbar are not taken as scroll taps.
                        float boundary = barExpanded ? appBarBottom : 0;
                        if (event.getY() > boundary) {
                            clicked = true;
                            recyclerView.post(this::scrollUpByStep);
                        }
                    } else if (event.getY() > bottomZone) {
                        // While the bars are shown, the bottom zone ends above the bottom menu;
                        // while they are hidden, it reaches getStatusBarHeight().
                        float boundary = barExpanded ? bottomMenuTop : getStatusBarHeight();
                        if (event.getY() < boundary) {
                            clicked = true;
                            recyclerView.post(this::scrollDownByStep);
                        }
                    }
                }

                // Shown bars collapse whenever the gesture started between the toolbar and the
                // bottom menu, even after a drag or a zone scroll. Hidden bars expand only on a
                // tap that did not trigger a scroll.
                if (barExpanded) {
                    if (touchDownY > appBarBottom && touchDownY < bottomMenuTop) {
                        //collapse bars
                        setBarExpandedAnimated(false);
                    }

                } else if (!clicked && (touchDownY <= event.getY() + 30 &&
                        touchDownY >= event.getY() - 30)) {
                    //expand bars
                    setBarExpandedAnimated(true);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void scrollUpByStep() {
        // A negative dy scrolls toward the start of the list.
        recyclerView.smoothScrollBy(0, -scrollStep);
    }

    private void scrollDownByStep() {
        recyclerView.smoothScrollBy(0, scrollStep);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is saved before disposing. Disposing cancels the stream, which sends the
        // collected range through recordFillRate.
        saveReadPosition(chapter.getChapterId());
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        timber.log.Timber.d("READ_LOG Fill rate should be overriden");
        // The subscription opened here starts a fresh range, so its first emission replaces
        // fillRate.
        fillRateOverridePending = true;
        disposable = subscribeFillRate();
    }

    @Override
    public void onActionClick(int what, int errorCode) {
        // Navigation stays off until showChapters calls updateNavButtons with the reloaded list.
        prevChapterView.setEnabled(false);
        nextChapterView.setEnabled(false);
        loadChapterList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgNextChapter:
                // Moving to the next chapter needs a loaded list and a following entry. The old
                // chapter's position and fill rate are stored before chapter is replaced, and the
                // new stream starts in showSlices.
                if (chapters != null && chapterIndex + 1 < chapters.size()) {
                    saveReadPosition(chapter.getChapterId());
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    chapterIndex++;
                    chapter = chapters.get(chapterIndex).getPosition();
                    setBackToTopVisible(false, true);
                    loadPages();
                }
                break;
            case R.id.imgPrevChapter:
                // chapterIndex only rises above 0 after showChapters has set chapters, so the list
                // is loaded whenever this branch runs.
                if (chapterIndex - 1 >= 0) {
                    saveReadPosition(chapter.getChapterId());
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    chapterIndex--;
                    chapter = chapters.get(chapterIndex).getPosition();
                    loadPages();
                    setBackToTopVisible(false, true);
                }
                break;

            case R.id.linBackToTop:
                requestScrollToTop();
                break;
        }
    }

    private void setupLayoutMetrics() {
        // With getStatusBarHeight() at 1800, taps with Y below 600 scroll up, taps with Y above
        // 1200 scroll down, and each tap scrolls 1200 pixels.
        topZone = getStatusBarHeight() * 1.0f / 3;
        bottomZone = getStatusBarHeight() * 2.0f / 3;
        scrollStep = (int) (getStatusBarHeight() * 2.0f / 3);

        statusBarHeight2 = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight2 = (int) getActionBarHeight2();
        }

        // These reads are posted so the views have been measured before their sizes are used.
        toolbar.post(this::updateAppBarBottom);
        bottomView.post(this::updateBottomViewOffset);
        backToTopView.post(this::updateBackToTopOffset);

        CoordinatorLayout.LayoutParams lParam = (CoordinatorLayout.LayoutParams) contentRoot.getLayoutParams();
        // The negative margins extend contentRoot by statusBarHeight2 at the top and by the
        // navigation bar height at the bottom.
        lParam.topMargin = -statusBarHeight2;
        lParam.bottomMargin = (int) -getNavigationBarHeight();
        contentRoot.setLayoutParams(lParam);
    }

    private void updateAppBarBottom() {
        appBarBottom = (int) (toolbar.getY() + toolbar.getHeight());
    }

    private void updateBottomViewOffset() {
        // Subtracting the menu's height from getStatusBarHeight() gives the Y of the menu's top
        // edge, which the touch handling uses.
        bottomMenuTop = (int) (getStatusBarHeight() - bottomView.getHeight());

        // The menu is lifted by the navigation bar height so it sits above that bar.
        if (getNavigationBarHeight() > 0) {
            RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
            lParam.bottomMargin += (int) getNavigationBarHeight();
            bottomView.setLayoutParams(lParam);
        }
    }

    private void updateBackToTopOffset() {
        RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) backToTopView.getLayoutParams();
        // Computed before the margin grows, so the hidden offset covers the button's height, its
        // original margin and the navigation bar.
        backToTopHiddenY = backToTopView.getHeight() + lParam.bottomMargin + getNavigationBarHeight();
        // Forced to true so the setBackToTopVisible(false, false) call that follows gets past its
        // guard and hides the button at once.
        backToTopVisible = true;

        if (getNavigationBarHeight() > 0) {
            lParam = (RelativeLayout.LayoutParams) backToTopView.getLayoutParams();
            lParam.bottomMargin += (int) getNavigationBarHeight();
            backToTopView.setLayoutParams(lParam);
        }

        setBackToTopVisible(false, false);
    }

    private void setupRecyclerView() {
        // The header covers the toolbar plus statusBarHeight2, and the footer covers the bottom
        // menu plus the navigation bar, so the first and last pages are not hidden under the bars.
        adapter = new ChapterPagesAdapter(new ArrayList<>(),
                toolbarHeight + statusBarHeight2, bottomMenuHeight + (int) getNavigationBarHeight());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new VisibleItemScrollListener() {
            @Override
            public void onLastItemChanged(int i) {
                // When the last visible index reaches getItemCount() - 1, the footer is on screen.
                atBottom = i >= adapter.getItemCount() - 1;
                if (atBottom) {
                    setBarExpandedAnimated(true);
                    setBackToTopVisible(true, true);
                }
            }

            @Override
            public void onFirstItemChanged(int i) {
                // Index 0 is the header, so the top of the chapter is showing.
                if (i == 0) {
                    scrollIdle = true;
                    if (!barExpanded) {
                        setBarExpandedAnimated(true);
                    }
                } else {
                    scrollIdle = false;
                }
            }
        });
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);

        // The reader starts with the bars shown, without animation, and with tap handling off
        // until the reader scrolls past the header.
        setBarExpanded(true, false);
        scrollIdle = true;
    }

    private void loadChapterList() {
        getPresenter().loadChapters(comicAlias);
    }

    private void showChapterInfo() {
        setTitle("");
        // The format receives the episode first and the comic title second.
        titleTop.setText(String.format(chapterTitleFormat, chapter.getEpisode(), comicTitle));
        titleBottom.setText(chapter.getName());

        // Any previous subscription is disposed, which records its fill rate, before a new one is
        // opened for the new pages.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = subscribeFillRate();
        getPresenter().markChapterRead(chapter.getChapterId());
        getPresenter().loadChapterInfo(chapter.getChapterId());
    }

    private void updateNavButtons() {
        // Requires chapters to be set. Next is enabled below the last index, and previous is
        // enabled above 0.
        nextChapterView.setEnabled(chapterIndex < chapters.size() - 1);
        prevChapterView.setEnabled(chapterIndex > 0);
    }

    private void loadPages() {
        getPresenter().loadSlices(chapter.getChapterId(), chapter.getAlias());
    }

    private void requestScrollToTop() {
        recyclerView.post(this::doScrollToTop);
    }

    private void doScrollToTop() {
        // scrollIdle is set first so taps are ignored during the jump, and stopScroll halts any
        // fling before it.
        scrollIdle = true;
        recyclerView.stopScroll();
        recyclerView.getLayoutManager().scrollToPosition(0);
        setBackToTopVisible(false, true);
    }

    public void setBackToTopVisible(boolean newVisible, boolean animated) {
        timber.log.Timber.d("showBackToTopButton %b", newVisible);

        // Repeated calls with the same value are ignored, so the animation starts only on a
        // change.
        if (backToTopVisible == newVisible) {
            return;
        }
        backToTopVisible = newVisible;

        ViewPropertyAnimator animator = backToTopView.animate();
        // A translation of 0 restores the resting place and backToTopHiddenY moves the button off
        // the bottom; it takes 333 ms when animated and is immediate otherwise.
        animator.translationY(backToTopVisible ? 0 : backToTopHiddenY).setDuration(animated ? 333 : 0);
    }

    private void setBarExpandedAnimated(boolean expand) {
        setBarExpanded(expand, true);
    }

    private void setBarExpanded(boolean expand, boolean animated) {
        timber.log.Timber.d("expandBar %b", expand);

        // Does nothing when the state already matches, which also skips updateSystemUi.
        if (barExpanded == expand) {
            return;
        }

        barExpanded = expand;
        if (barExpanded) {
            ViewPropertyAnimator animator = appBarLayout.animate();
            // When expanded, the app bar sits statusBarHeight2 down, below the strip that
            // contentRoot extends into.
            animator.translationY(statusBarHeight2).setDuration(animated ? 333 : 0);

            animator = bottomView.animate();
            animator.translationY(0).setDuration(animated ? 333 : 0);

        } else {
            ViewPropertyAnimator animator = appBarLayout.animate();
            // When collapsed, the app bar moves up by the toolbar height plus that offset, and the
            // bottom menu moves down by its own height plus the navigation bar. The back-to-top
            // button is hidden along with them.
            animator.translationY(-toolbarHeight - statusBarHeight2).setDuration(animated ? 333 : 0);

            animator = bottomView.animate();
            animator.translationY(bottomView.getHeight() + getNavigationBarHeight())
                    .setDuration(animated ? 333 : 0);

            if (backToTopVisible) {
                setBackToTopVisible(false, animated);
            }
        }

        updateSystemUi(expand);
    }

    private void saveReadPosition(String chapterId) {
        try {
            int position = 0;
            int chapterSectionOffset = 0;
            // At the footer the position is stored as 0 with offset 0. Otherwise it is the first
            // visible row, which can be the header, and that row's top, which is 0 or negative
            // when the row is partly scrolled off.
            if (!atBottom) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                position = layoutManager.findFirstVisibleItemPosition();
                View view = layoutManager.findViewByPosition(position);
                chapterSectionOffset = view.getTop();
            }
            getPresenter().savePosition(chapterId, position, chapterSectionOffset);
        } catch (NullPointerException e) {
            timber.log.Timber.e("NPE on saving last read position");
        }
    }

    private Disposable subscribeFillRate() {
        // Returns null before the adapter exists, which is why callers check disposable for null
        // before disposing it.
        if (adapter != null) {
            recyclerView.removeOnScrollListener(PageScrollListener.createDefault());
            double screenWidth = ScreenUtils.getScreenWidth(this);
            // Uses the same slice height as the adapter; on a 1080-pixel-wide screen it is 1542.
            int sliceHeight = (int) (screenWidth / 700 * 1000);
            fillRate = new ReadFillRate();
            // LATEST keeps only the newest rate when the consumer lags, and distinctUntilChanged
            // drops a rate equal to the previous one by ReadFillRate.equals. Results are handled
            // on the injected scheduler. Subscribing calls saveReadLog, and cancelling calls
            // recordFillRate.
            return Flowable.<ReadFillRate>create(emitter ->
                    subscribeScrollFillRate(sliceHeight, emitter), BackpressureStrategy.LATEST)
                    .distinctUntilChanged()
                    .observeOn(scheduler)
                    .doOnSubscribe(this::onSubscribed)
                    .doOnCancel(this::recordFillRate)
                    .subscribe(this::onFillRateReceived);
        }
        return null;
    }

    private void subscribeScrollFillRate(int sliceHeight, FlowableEmitter<ReadFillRate> emitter) throws Exception {
        // The page count leaves out the header and footer, and it is taken when the stream is
        // subscribed.
        recyclerView.addOnScrollListener(new PageScrollListener(adapter.getSpanCount(), adapter.getItemCount() - 2, sliceHeight) {
            @Override
            public void onSliceChanged(double min, double max) {
                // Min and max are truncated to ints.
                emitter.onNext(new ReadFillRate((int) min, (int) max));
            }
        });
    }

    private void onSubscribed(Subscription subscription) throws Exception {
        getPresenter().saveReadLog();
    }

    private void recordFillRate() throws Exception {
        getPresenter().restoreReadLog(this.fillRate.getMinPercentage(), this.fillRate.getMaxPercentage());
    }

    private void onFillRateReceived(ReadFillRate received) throws Exception {
        timber.log.Timber.d("READ_LOG received visible fill rate: %d - %d",
                received.getMinPercentage(), received.getMaxPercentage());
        // Keep the lowest min and the highest max until the fill rate is recorded
        if (fillRateOverridePending) {
            timber.log.Timber.d("READ_LOG Fill rate overridden");
            // The received object itself becomes fillRate, so later merges change it directly.
            fillRate = received;
            fillRateOverridePending = false;
        } else {
            // With fillRate at 10–40 and a received range of 5–30, the result is 5–40.
            if (received.getMinPercentage() < fillRate.getMinPercentage()) {
                fillRate.setMinPercentage(received.getMinPercentage());
            }
            if (received.getMaxPercentage() > fillRate.getMaxPercentage()) {
                fillRate.setMaxPercentage(received.getMaxPercentage());
            }
        }
        timber.log.Timber.d("READ_LOG Update Read Log fillrates to %d - %d",
                fillRate.getMinPercentage(), fillRate.getMaxPercentage());
    }
}
