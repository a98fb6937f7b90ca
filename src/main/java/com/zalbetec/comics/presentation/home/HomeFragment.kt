/*
 * Shows the home screen as an MVP view: the presenter's home response arrives in showUser, which
 * hands each section list that is not null to its show method. Each show method either reveals the
 * section's title, list and buttons with a populated adapter or hides them all when the list is
 * empty. Loading and errors come in keyed by a request code: code 501 drives the full-screen state
 * view, snackbar and swipe spinner, while the other codes are only logged. The loaded flag ties
 * these together, since it is cleared by clearAdapters and set at the end of showUser. The
 * challenge and trending adapters are created once in setUpRecyclerViews and refilled on every
 * load, while the other section adapters are rebuilt on each call.
 */
package com.zalbetec.comics.presentation.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.Comic
import com.zalbetec.comics.data.model.ComicCollections
import com.zalbetec.comics.data.model.ContestComic
import com.zalbetec.comics.presentation.base.BaseMvpFragment
import com.zalbetec.comics.presentation.challenge.bygenre.ComicChallengeAdapter
import com.zalbetec.comics.presentation.collection.CollectionActivity
import com.zalbetec.comics.presentation.main.MainActivity
import com.zalbetec.comics.presentation.main.MainContract
import com.zalbetec.comics.presentation.newrelease.NewReleaseActivity
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.callback.OnComicClickListener
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.commons.HorizontalScrollAwareSwipeRefreshLayout
import com.zalbetec.commons.attributes.ScreenUtils
import com.zalbetec.commons.recyclerview.GridSpanSizeLookup
import com.zalbetec.commons.recyclerview.ItemDecoration
import com.zalbetec.commons.slideshow.SlideShowAdapter
import com.zalbetec.commons.slideshow.SlideShowItem
import com.zalbetec.commons.slideshow.SlideShowView
import com.zalbetec.commons.stateview.StateView
import dagger.android.support.AndroidSupportInjection
import timber.log.Timber

class HomeFragment :
    BaseMvpFragment<HomeContract.HomePresenterContract>(),
    CollectionAdapter.CollectionClickListener,
    HomeContract.HomeView,
    MainActivity.Refreshable,
    OnComicClickListener,
    SlideShowAdapter.SlideShowListener,
    StateView.ActionClickListener {

    /**
     * Pixel sizes read from dimension resources in initViews; they stay 0 until then, so
     * setUpRecyclerViews and the adapter width sums rely on initViews having run first.
     */
    private var spacing16dp = 0
    private var spacing20dp = 0
    private var spacing24dp = 0

    /**
     * False until a home response has been shown, and reset by clearAdapters; for code 501 it
     * decides between full-screen state view feedback and lighter feedback.
     */
    private var loaded = false

    private lateinit var root: FrameLayout
    private lateinit var txvComingSoon: TextView
    private lateinit var txvEditorsChoice: TextView
    private lateinit var txvPremiumComics: TextView
    private lateinit var txvCollection: TextView
    private lateinit var txvNewRelease: TextView
    private lateinit var txvTrending: TextView
    private lateinit var txvChallenge: TextView
    private lateinit var txvChallengeInfo: TextView

    private lateinit var btnNewReleaseMore: Button
    private lateinit var btnPremiumComicsMore: Button
    private lateinit var btnChallengeMore: Button
    private lateinit var btnTrendingMore: Button

    private lateinit var rvCollection: RecyclerView
    private lateinit var rvEditorsChoice: RecyclerView
    private lateinit var rvPremiumComics: RecyclerView
    private lateinit var rvComingSoon: RecyclerView
    private lateinit var rvNewRelease: RecyclerView
    private lateinit var rvChallenge: RecyclerView
    private lateinit var rvTrending: RecyclerView

    private lateinit var scrollView: NestedScrollView
    private lateinit var slideShowBanner: SlideShowView
    private lateinit var slideBannerPlus: SlideShowView

    private lateinit var consContainerTitlePremium: ConstraintLayout

    /**
     * Created in setUpRecyclerViews but attached only in showCollections, when the collection
     * section is actually shown.
     */
    private lateinit var snapHelperCollection: SnapHelper

    private lateinit var listBannerPlus: MutableList<Banner>
    private lateinit var mStateView: StateView
    private lateinit var swipeRefresh: HorizontalScrollAwareSwipeRefreshLayout

    /**
     * Challenge and trending adapters are built once in setUpRecyclerViews; the other four stay
     * null until their section is first shown, hence the safe calls in clearAdapters.
     */
    private var challengeAdapter: ComicChallengeAdapter? = null
    private var newReleaseAdapter: NewReleaseAdapter? = null
    private var editorChoiceAdapter: EditorChoiceAdapter? = null
    private var premiumAdapter: PremiumAdapter? = null
    private var comingSoonAdapter: ComingSoonAdapter? = null
    private var trendingAdapter: TrendingComicsAdapter? = null

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No setHasOptionsMenu(true): Home adds no menu items, and a fragment with a menu makes every
        // hide/show re-create the activity's menu, which collapses the search the Home search bar
        // has just expanded (the search page then has no search field).
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * Binds every lateinit view and the "more" button clicks; touching any of these views before
     * this runs throws UninitializedPropertyAccessException.
     */
    override fun initViews(view: View) {
        root = view.findViewById(R.id.rootHome)

        txvChallengeInfo = view.findViewById(R.id.txvChallengeInfo)
        txvNewRelease = view.findViewById(R.id.txvNewRelease)
        txvChallenge = view.findViewById(R.id.txvChallenge)
        txvTrending = view.findViewById(R.id.txvTrending)
        txvComingSoon = view.findViewById(R.id.txvComingSoon)
        txvEditorsChoice = view.findViewById(R.id.txvEditorsChoice)
        txvPremiumComics = view.findViewById(R.id.txvPremiumComics)
        txvCollection = view.findViewById(R.id.txvCollection)

        rvCollection = view.findViewById(R.id.rvCollection)
        rvEditorsChoice = view.findViewById(R.id.rvEditorsChoice)
        rvPremiumComics = view.findViewById(R.id.rvPremiumComics)
        rvComingSoon = view.findViewById(R.id.rvComingSoon)
        rvNewRelease = view.findViewById(R.id.rvNewRelease)
        rvChallenge = view.findViewById(R.id.rvChallenge)
        rvTrending = view.findViewById(R.id.rvTrending)

        btnTrendingMore = view.findViewById(R.id.btnTrendingMore)
        btnPremiumComicsMore = view.findViewById(R.id.btnPremiumComicsMore)
        btnNewReleaseMore = view.findViewById(R.id.btnNewReleaseMore)
        btnChallengeMore = view.findViewById(R.id.btnChallengeMore)

        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        scrollView = view.findViewById(R.id.scrollView)
        slideShowBanner = view.findViewById(R.id.slideShowBanner)
        slideBannerPlus = view.findViewById(R.id.slideBannerPlus)
        consContainerTitlePremium = view.findViewById(R.id.consContainerTitlePremium)

        // getDimensionPixelSize turns each dp resource into whole pixels for the current density,
        // e.g. 16dp at density 3 gives 48.
        spacing16dp = resources.getDimensionPixelSize(R.dimen.divider_size_16dp)
        spacing20dp = resources.getDimensionPixelSize(R.dimen.divider_size_20dp)
        spacing24dp = resources.getDimensionPixelSize(R.dimen.divider_size_24dp)

        btnNewReleaseMore.setOnClickListener { openNewReleaseList() }
        btnPremiumComicsMore.setOnClickListener { openPremiumList() }
        btnChallengeMore.setOnClickListener { openChallengeList() }
        btnTrendingMore.setOnClickListener { openTrendingList() }
    }

    /**
     * Order matters: the state view must exist before loading can be shown, and the challenge and
     * trending adapters must exist before showChallenges or showTrending fill them. The initial
     * load clears and asks the presenter with refresh false, then the fixed subscription banners
     * are set, then loadData is requested.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        mStateView = StateView.attach(root)
        mStateView.setActionClickListener(this)

        setUpRecyclerViews()

        // Pull-to-refresh keeps the current content (clear is false) and reloads with refresh
        // true; showLoading for 501 stops the spinner when it ends.
        swipeRefresh.setOnRefreshListener { loadHomeContent(true, false) }
        loadHomeContent(false, true)
        loadBanners()
        loadHome()
    }

    override fun initSavedState(savedInstanceState: Bundle?) {
    }

    /**
     * Dispatches by request code; any code not listed here is ignored.
     */
    override fun showError(code: Int, reason: Int, message: String) {
        when (code) {
            // main home request
            501 -> {
                // Before the first load, and for these reasons, the error fills the state view
                if (!loaded || reason == 7 || reason == 301) {
                    mStateView.showError(reason)
                } else {
                    // With an empty message nothing is shown after the first load, and the current
                    // content stays as it was.
                    if (message != "") {
                        SnackbarHelper.showSnackbar(activity, root, message)
                    }
                }
            }

            // The remaining codes only log; the affected section keeps whatever it already showed.
            502 -> {
                Timber.e("error update banner %s", message)
            }

            503 -> {
                Timber.e("error update comingsoon %s", message)
            }

            504 -> {
                Timber.e("error update editorchoice %s", message)
            }

            506 -> {
                Timber.e("error update newrelease %s", message)
            }

            507 -> {
                Timber.e("error update challenge %s", message)
            }
        }
    }

    /**
     * Before the first load, the state view follows show both ways; once loaded it can only be
     * hidden, so a later refresh shows just the swipe spinner instead of full-screen loading.
     */
    override fun showLoading(code: Int, show: Boolean) {
        when (code) {
            501 -> {
                if (!loaded) mStateView.showLoading(show)
                else if (!show) mStateView.showLoading(false)

                // The swipe spinner is stopped whenever main loading ends, whether or not content
                // was loaded.
                if (!show) if (swipeRefresh.isRefreshing) swipeRefresh.isRefreshing = false
            }

            502 -> {
                Timber.d("loading banner update: %b", show)
            }

            503 -> {
                Timber.d("loading coming soon update: %b", show)
            }

            504 -> {
                Timber.d("loading editor choice update: %b", show)
            }

            506 -> {
                Timber.d("loading new release update: %b", show)
            }

            507 -> {
                Timber.d("loading challenge update: %b", show)
            }
        }
    }

    /**
     * Passes the collection's name, mobile banner image, article and comics to CollectionActivity;
     * the cast sends the comics through the Serializable overload of putExtra.
     */
    override fun onItemClick(item: ComicCollections) {
        AnalyticsLogger.logOpenCollection(context, item.name)
        val intent = Intent(activity, CollectionActivity::class.java)
        intent.putExtra("title", item.name)
        intent.putExtra("image", item.image.bannerMobile)
        intent.putExtra("article", item.article)
        intent.putExtra(
            "comics",
            item.comics as ArrayList<*>,
        )
        startActivity(intent)
    }

    /**
     * Both slideshows report item clicks here; only Banner items are acted on, and the deep link
     * is handled with the current login state.
     */
    override fun onItemClick(item: SlideShowItem, position: Int) {
        if (item !is Banner) return
        ComicUtils.handleDeepLink(activity, item, position, tracker.isLoggedIn(), "")
    }

    /**
     * Opens the subscription screen, tagged as reached from a banner.
     */
    override fun onSlideShowClick() {
        val intent = Intent(activity, PremiumSubscriptionActivity::class.java)
        intent.putExtra("directed_from", "banner")
        startActivity(intent)
    }

    /**
     * The slideshows call back here for their images; Glide is bound to this fragment's lifecycle,
     * and dontAnimate skips the fade-in.
     */
    override fun loadImage(url: String, imageView: ImageView) {
        GlideApp.with(this)
            .load(url)
            .dontAnimate().into(imageView)
    }

    override fun onComicClick(comic: Comic, position: Int) {
        ComicUtils.openComic(activity, comic)
    }

    /**
     * The state view's retry ignores position and action code and does a full clear-and-reload
     * with refresh true.
     */
    override fun onActionClick(position: Int, actionCode: Int) {
        loadHomeContent(true, true)
    }

    /**
     * A section whose list is null is skipped and keeps its current state, which is empty after a
     * clearing load.
     */
    override fun showUser(homeResponse: HomeSections) {
        Timber.d("displayHomePage")

        homeResponse.banners.items?.let {
            showBanners(it)
        }

        homeResponse.editorsChoice.items?.let {
            showEditorChoices(it)
        }

        homeResponse.premiumComics.items?.let {
            showPremiumHome(it)
        }

        homeResponse.comingSoon.items?.let {
            showComingSoon(it)
        }

        homeResponse.newRelease.items?.let {
            showNewReleases(it)
        }

        homeResponse.challenge.items?.let {
            showChallenges(it)
        }

        homeResponse.trending.items?.let {
            showTrending(it)
        }

        // Must run after showChallenges, which sets rvChallenge's visibility; the info text
        // appears only when that list is visible and the language is not "id".
        setChallengeInfoVisible(tracker.getLanguage() != "id" && rvChallenge.visibility == View.VISIBLE)

        updatePremiumLabel()

        // Set only after every section is populated, so a later 501 error is shown as a snackbar
        // instead of replacing the page.
        loaded = true

        // Each successful load ends with the page scrolled back to the top.
        refresh()
    }

    override fun showBanners(banners: List<Banner>) {
        Timber.d("populate %d banners", banners.size)
        if (banners.isNotEmpty()) {
            slideShowBanner.visibility = View.VISIBLE
            slideShowBanner.setItems(activity, banners, this, false)
        } else {
            slideShowBanner.visibility = View.GONE
        }
    }

    /**
     * Needs both a non-empty list and the tracker's collection flag. Item width is screen width
     * minus twice the 24dp spacing, e.g. 1080 - 2 * 72 = 936 px at density 3.
     */
    override fun showCollections(collection: List<ComicCollections>) {
        Timber.d("populate %d collectionComics, enabled: %s", collection.size, tracker.isCollectionEnabled())

        if (collection.isNotEmpty() && tracker.isCollectionEnabled()) {
            txvCollection.visibility = View.VISIBLE
            rvCollection.visibility = View.VISIBLE

            snapHelperCollection.attachToRecyclerView(rvCollection)

            val collectionAdapter = CollectionAdapter(
                collection,
                ScreenUtils.getScreenWidth(activity) - spacing24dp * 2,
                this,
            )
            rvCollection.adapter = collectionAdapter
        } else {
            txvCollection.visibility = View.GONE
            rvCollection.visibility = View.GONE
        }
    }

    /**
     * Item width is half the screen minus twice the 16dp spacing, e.g. 1080 / 2 - 2 * 48 = 444 px
     * at density 3.
     */
    override fun showEditorChoices(editorChoices: List<Comic>) {
        Timber.d("populate %d editorsChoiceComics", editorChoices.size)
        if (editorChoices.isNotEmpty()) {
            txvEditorsChoice.visibility = View.VISIBLE
            rvEditorsChoice.visibility = View.VISIBLE

            editorChoiceAdapter = EditorChoiceAdapter(
                editorChoices,
                ScreenUtils.getScreenWidth(activity) / 2 - spacing16dp * 2,
                this,
            )
            rvEditorsChoice.adapter = editorChoiceAdapter
        } else {
            txvEditorsChoice.visibility = View.GONE
            rvEditorsChoice.visibility = View.GONE
        }
    }

    /**
     * The premium list appears only when it is non-empty and the user is premium; in every other
     * case its title and list hide and the subscription slideshow shows instead. Item width is,
     * e.g., 1080 / 2 + 48 = 588 px.
     */
    override fun showPremiumHome(premiumComics: List<Comic>) {
        Timber.d("populate %d premiumComics", premiumComics.size)
        if (premiumComics.isNotEmpty()) {
            if (tracker.isPremium()) {
                consContainerTitlePremium.visibility = View.VISIBLE
                rvPremiumComics.visibility = View.VISIBLE
                premiumAdapter = PremiumAdapter(
                    premiumComics,
                    ScreenUtils.getScreenWidth(activity) / 2 + spacing16dp,
                    this,
                )
                rvPremiumComics.adapter = premiumAdapter
                slideBannerPlus.visibility = View.GONE
            } else {
                consContainerTitlePremium.visibility = View.GONE
                rvPremiumComics.visibility = View.GONE
                slideBannerPlus.visibility = View.VISIBLE
            }
        } else {
            consContainerTitlePremium.visibility = View.GONE
            rvPremiumComics.visibility = View.GONE
            slideBannerPlus.visibility = View.VISIBLE
        }
    }

    override fun showComingSoon(comingSoons: List<Comic>) {
        Timber.d("populate %d comingSoonComics", comingSoons.size)
        if (comingSoons.isNotEmpty()) {
            txvComingSoon.visibility = View.VISIBLE
            rvComingSoon.visibility = View.VISIBLE

            comingSoonAdapter = ComingSoonAdapter(comingSoons, this, context)
            rvComingSoon.adapter = comingSoonAdapter
        } else {
            txvComingSoon.visibility = View.GONE
            rvComingSoon.visibility = View.GONE
        }
    }

    /**
     * Item width is a third of the screen width by integer division, e.g. 1080 / 3 = 360 px.
     */
    override fun showNewReleases(newReleases: List<Comic>) {
        Timber.d("populate %d newReleases", newReleases.size)
        if (newReleases.isNotEmpty()) {
            txvNewRelease.visibility = View.VISIBLE
            rvNewRelease.visibility = View.VISIBLE
            btnNewReleaseMore.visibility = View.VISIBLE

            newReleaseAdapter = NewReleaseAdapter(
                newReleases,
                ScreenUtils.getScreenWidth(activity) / 3,
                this,
            )
            rvNewRelease.adapter = newReleaseAdapter
        } else {
            txvNewRelease.visibility = View.GONE
            rvNewRelease.visibility = View.GONE
            btnNewReleaseMore.visibility = View.GONE
        }
    }

    /**
     * Reuses the adapter from setUpRecyclerViews, whose load requests go to
     * ChallengeLoadedListener and are only logged, so no further page is fetched here.
     */
    override fun showChallenges(challenges: List<ContestComic>) {
        Timber.d("populate %d challengeComics", challenges.size)
        // Clearing first makes a repeated showUser replace the challenges instead of appending to
        // them.
        if (challengeAdapter?.getDataCount()!! > 0) {
            challengeAdapter?.clearItems()
        }

        if (challenges.isNotEmpty()) {
            txvChallenge.visibility = View.VISIBLE
            rvChallenge.visibility = View.VISIBLE
            btnChallengeMore.visibility = View.VISIBLE

            challengeAdapter?.addItems(challenges)
            challengeAdapter?.setHasMore(false)
        } else {
            // The challenge info text is hidden here as well, although showUser recomputes it
            // afterwards.
            txvChallenge.visibility = View.GONE
            txvChallengeInfo.visibility = View.GONE
            rvChallenge.visibility = View.GONE
            btnChallengeMore.visibility = View.GONE
        }
    }

    /**
     * Same refill pattern as showChallenges, on the adapter built for the five-row horizontal
     * grid, with its load requests going to TrendingLoadedListener.
     */
    override fun showTrending(trendingComics: List<Comic>) {
        Timber.d("populate %d trendingComics", trendingComics.size)
        if (trendingAdapter?.getDataCount()!! > 0) {
            trendingAdapter?.clearItems()
        }

        if (trendingComics.isNotEmpty()) {
            txvTrending.visibility = View.VISIBLE
            rvTrending.visibility = View.VISIBLE
            btnTrendingMore.visibility = View.VISIBLE

            trendingAdapter?.addItems(trendingComics)
            trendingAdapter?.setHasMore(false)
        } else {
            txvTrending.visibility = View.GONE
            rvTrending.visibility = View.GONE
            btnTrendingMore.visibility = View.GONE
        }
    }

    /**
     * Public entry for a full reload: it clears all adapters and resets loaded, then refreshes
     * with refresh true.
     */
    fun refreshHome() {
        loadHomeContent(true, true)
    }

    /**
     * Also called by the activity through Refreshable. fling(0) replaces any running fling with a
     * zero-velocity one before the smooth scroll to the top.
     */
    override fun refresh() {
        scrollView.fling(0)
        scrollView.smoothScrollTo(0, 0)
    }

    /**
     * Requests the home data through loadData, separately from the presenter.refresh call in
     * loadHomeContent; setupViews issues both.
     */
    fun loadHome() {
        presenter.loadData()
    }

    /**
     * Fills the subscription slideshow with three fixed banners; its last setItems argument is
     * true, while the main banner slideshow passes false.
     */
    private fun loadBanners() {
        listBannerPlus = ArrayList()
        listBannerPlus.add(
            Banner(
                "1",
                "https://cdn.example/static/plus-banner-1-mobile.jpg",
            ),
        )
        listBannerPlus.add(
            Banner(
                "2",
                "https://cdn.example/static/plus-banner-2-mobile.jpg",
            ),
        )
        listBannerPlus.add(
            Banner(
                "3",
                "https://cdn.example/static/plus-banner-3-mobile.jpg",
            ),
        )
        slideBannerPlus.setItems(activity, listBannerPlus, this, true)
    }

    /**
     * Snap helpers are created here, and the challenge and trending lists get their adapters and
     * grid layout managers. The challenge and coming-soon lists have nested scrolling turned off
     * so they move with the outer NestedScrollView.
     */
    private fun setUpRecyclerViews() {
        snapHelperCollection = androidx.recyclerview.widget.LinearSnapHelper()
        val snapHelperTrending: SnapHelper = androidx.recyclerview.widget.LinearSnapHelper()

        rvCollection.addItemDecoration(ItemDecoration(spacing20dp, true, true, arrayOf(0)))
        rvEditorsChoice.addItemDecoration(ItemDecoration(spacing20dp, true, true, arrayOf(0)))

        val decorationNewRelease = ItemDecoration(spacing20dp, true, true, arrayOf(190))
        rvNewRelease.addItemDecoration(decorationNewRelease)

        val decorationPremium = ItemDecoration(spacing16dp, true, true, arrayOf(190))
        rvPremiumComics.addItemDecoration(decorationPremium)
        rvComingSoon.addItemDecoration(ItemDecoration(0, arrayOf(0)))
        rvComingSoon.isNestedScrollingEnabled = false

        // The 3 given to the adapter must match the GridLayoutManager span count and the
        // GridSpanSizeLookup below; the lookup gets this same adapter.
        challengeAdapter = ComicChallengeAdapter(
            ArrayList(),
            3,
            this,
            ChallengeLoadedListener,
        )
        rvChallenge.isNestedScrollingEnabled = false
        rvChallenge.adapter = challengeAdapter

        val layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        layoutManager.spanSizeLookup = GridSpanSizeLookup(challengeAdapter!!, 3)
        rvChallenge.layoutManager = layoutManager

        snapHelperTrending.attachToRecyclerView(rvTrending)

        // Five rows again match the horizontal grid and its lookup; item width is screen width
        // minus four 20dp spacings, e.g. 1080 - 4 * 60 = 840 px at density 3.
        trendingAdapter = TrendingComicsAdapter(
            ArrayList(),
            5,
            ScreenUtils.getScreenWidth(activity!!) - spacing20dp * 4,
            this,
            TrendingLoadedListener,
        )
        rvTrending.adapter = trendingAdapter

        val trendingLayoutManager = GridLayoutManager(context, 5, GridLayoutManager.HORIZONTAL, false)
        trendingLayoutManager.spanSizeLookup = GridSpanSizeLookup(trendingAdapter!!, 5)
        rvTrending.layoutManager = trendingLayoutManager
    }

    /**
     * Analytics are logged only while a context is attached; the screen opens either way.
     */
    private fun openNewReleaseList() {
        context?.let { AnalyticsLogger.logNewReleaseAllEvent(it) }
        val intent = Intent(activity, NewReleaseActivity::class.java)
        startActivity(intent)
    }

    /**
     * Assumes the host is MainActivity and asks it to switch to its genre tab with 102 and
     * "premium".
     */
    private fun openPremiumList() {
        context?.let { AnalyticsLogger.logPlusAllEvent(it) }
        (activity as MainActivity).openGenreTab(102, "premium")
    }

    /**
     * Leaves the challenge navigation to the host activity through MainContract.View2, passing the
     * challenge icon's id.
     */
    private fun openChallengeList() {
        context?.let { AnalyticsLogger.logChallengeAllEvent(it) }
        (activity as MainContract.View2).showPopupCount(R.id.ic_challenge)
    }

    /**
     * Opens the generic single-fragment screen with link_type 4 and the trending title.
     */
    private fun openTrendingList() {
        context?.let { AnalyticsLogger.logTrendingAllEvent(it) }
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        intent.putExtra("link_type", 4)
        intent.putExtra("title", getString(R.string.title_activity_trending_comics))
        startActivity(intent)
    }

    /**
     * Clearing resets loaded, so the next 501 loading or error takes the full state view again.
     * Calls are (false, true) on setup, (true, false) on swipe, and (true, true) on retry and
     * refreshHome.
     */
    fun loadHomeContent(refresh: Boolean, clear: Boolean) {
        if (clear) {
            clearAdapters()
        }
        presenter.refresh(refresh)
    }

    /**
     * Adapters still null are skipped; the challenge and trending adapters also get
     * loadMore(false) after being emptied.
     */
    private fun clearAdapters() {
        loaded = false
        comingSoonAdapter?.clearItems()
        newReleaseAdapter?.clearComics()
        editorChoiceAdapter?.clearItems()
        premiumAdapter?.clearComics()
        challengeAdapter?.clearItems()
        challengeAdapter?.loadMore(false)
        trendingAdapter?.clearItems()
        trendingAdapter?.loadMore(false)
    }

    private fun setChallengeInfoVisible(visible: Boolean) {
        txvChallengeInfo.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Re-run after every home response so the premium title follows the current subscription
     * state.
     */
    private fun updatePremiumLabel() {
        if (tracker.isPremium()) {
            txvPremiumComics.text = getString(R.string.label_read_exclusive_comics)
        } else {
            txvPremiumComics.text = getString(R.string.label_subscribe_to_unlock_exclusive_comics)
        }
    }

    companion object {

        /**
         * Creates the fragment with an empty arguments bundle; none of this code reads it.
         */
        fun newInstance(): HomeFragment {
            val args = Bundle()
            val fragment = HomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
