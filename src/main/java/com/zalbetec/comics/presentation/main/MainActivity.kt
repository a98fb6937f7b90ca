/*
 * Runs the main tabbed screen. Seven fragments are added once to one container under the string
 * tags "101" to "107", and the bottom navigation listener moves between them: after a 100 ms
 * timer, scheduleTabSwitch hides the fragment tagged with currentTab and shows the one tagged with
 * the target number. Text typed in the toolbar SearchView goes through SearchQueryListener,
 * QueryNormalizer, a debounce and a distinct filter into fragmentSearch, while circular-reveal
 * animations swap the search fragment in for the current tab. Presenter callbacks push server
 * settings into tracker and drive the notification badge and the popup and update dialogs. Order
 * matters during setup: handleDeepLink fills schemeExtras and pendingTabId before setupFragments
 * reads them, and the menu items only exist after onCreateOptionsMenu.
 */
package com.zalbetec.comics.presentation.main

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.data.model.UserAccount
import com.zalbetec.comics.presentation.base.BaseKeyboardMvpActivity
import com.zalbetec.comics.presentation.bannerdialog.BannerDialogFragment
import com.zalbetec.comics.presentation.genre.GenreFragment
import com.zalbetec.comics.presentation.home.HomeFragment
import com.zalbetec.comics.presentation.login.LoginActivity
import com.zalbetec.comics.presentation.more.MoreFragment
import com.zalbetec.comics.presentation.notification.NotificationActivity
import com.zalbetec.comics.presentation.onboarding.OnboardingActivity
import com.zalbetec.comics.presentation.points.PointsActivity
import com.zalbetec.comics.presentation.search.SearchFragment
import com.zalbetec.comics.presentation.sectionstab.SectionsTabFragment
import com.zalbetec.comics.presentation.subscription.SubscriptionFragment
import com.zalbetec.comics.presentation.update.UpdateDialogFragment
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.comics.util.helper.ComicUtils
import com.zalbetec.comics.util.ui.BadgeDrawable
import com.zalbetec.commons.MovableLottie
import com.zalbetec.commons.data.ServerStatus
import com.zalbetec.commons.attributes.QueryBuilder.Attributes.DayOfWeek
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.rm.rmswitch.RMSwitch
import dagger.android.AndroidInjection
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Serves as the presenter's View2, the search fragment's listener, a session view-state listener
 * and the bottom navigation listener. All mutable state is kept in the fields declared near the
 * end of the class.
 */
class MainActivity : BaseKeyboardMvpActivity<MainContract.Presenter>(),
        View.OnClickListener, MainContract.View2,
        SearchFragment.SearchFragmentListener, Session.ViewStateListener,
        BottomNavigationView.OnNavigationItemSelectedListener {

    override fun getLayoutId(): Int {
        // Open onboarding while no gender has been chosen
        if (tracker.isOnboardingDone() && tracker.gender() == "" || !tracker.isOnboardingDone() && tracker.gender() == "") {
            // Both sides of the condition require an empty gender, so the onboarding flag never
            // changes the outcome. For example, gender "" with onboarding done still opens
            // OnboardingActivity.
            val introIntent = Intent(this, OnboardingActivity::class.java)
            startActivity(introIntent)
            finish()
        }

        // A white status bar is used only from API 23 on, where SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // can turn the icons dark. On API 21 and 22 the icons stay light, so the bar is black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.black)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        return R.layout.activity_main
    }

    override fun injectDependencies() {
        AndroidInjection.inject(this)
    }

    override fun initViews() {
        // Do nothing
    }

    override fun initExtras(bundle: Bundle?) {
        handleNotificationExtras(bundle)
    }

    @SuppressLint("CheckResult")
    override fun initSavedState(savedInstanceState: Bundle?) {
        // The labels are read once here because scheduleTabSwitch uses them as page titles for the
        // subscribed, challenge and more tabs.
        labelSubscribe = getString(R.string.label_subscribe)
        labelChallenge = getString(R.string.label_challenge)
        labelMore = getString(R.string.label_more)
        // The offset is the x position the search reveal animations start or end at. It must be
        // set before the toolbar search is first used.
        iconCenterOffset = resources.getDimensionPixelSize(R.dimen.toolbar_icon_center_default)

        getCachedView<MovableLottie>(ViewIds.movableLottie).setOnClickListener(this)
        getCachedView<TextView>(ViewIds.txvByGenre).setOnClickListener(this)
        getCachedView<TextView>(ViewIds.txvBySchedule).setOnClickListener(this)

        // Only one of the two gender switches is ever visible. The platform Switch is used from
        // API 23 on, and RMSwitch is used below that. scheduleTabSwitch repeats this split for
        // each tab.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getCachedView<RMSwitch>(ViewIds.switchGenderLowEnd).visibility = View.GONE
            getCachedView<Switch>(ViewIds.switchGender).visibility = View.VISIBLE
        } else {
            getCachedView<RMSwitch>(ViewIds.switchGenderLowEnd).visibility = View.VISIBLE
            getCachedView<Switch>(ViewIds.switchGender).visibility = View.GONE
        }

        // The email and cache flag stored here are the baselines that onAccountLoaded and
        // onSessionChanged compare against, so that fragments are refreshed only on a real change.
        val user = tracker.currentUser()
        if (user != null) {
            userName = user.email
            cachedFlag = tracker.isCached()

            AnalyticsLogger.setUserInfo(user.username, user.email, tracker.userId())
        }

        val bundle2 = intent
        // These extras come from an opening intent such as a notification. A null or empty alias
        // opens nothing, and a missing comicShort counts as false.
        val comicAlias = bundle2.getStringExtra("comicAlias")
        val comicTitle = bundle2.getStringExtra("comicTitle")
        val premiumStatus = bundle2.getBooleanExtra("comicShort", false)

        if (comicAlias != null && comicAlias != "") {
            ComicUtils.openComicPage(this, comicTitle, comicAlias, premiumStatus)
        }

        // Both sides come from the screen width, so the lottie button keeps a 25:35 ratio. For
        // example, on a 1080 px wide screen it is 270 × 378 px.
        val width = Resources.getSystem().displayMetrics.widthPixels * 25 / 100
        val height = Resources.getSystem().displayMetrics.widthPixels * 35 / 100

        val lp = LinearLayout.LayoutParams(width, height)
        val lottieView = getCachedView<MovableLottie>(ViewIds.movableLottie)
        lottieView.layoutParams = lp

        // loadLottieAnimation sets keyType, which onClick reads to pick the PointsActivity tab.
        loadLottieAnimation()
        refreshUserData()
        presenter.checkMigration()

        // Initiate Toolbar
        val toolbar = getCachedView<Toolbar>(ViewIds.toolbar)
        // The toolbar must be the action bar before the options menu inflates and before
        // showRestartDialog reads supportActionBar. handleDeepLink must then run before
        // setupFragments, because setupFragments reads schemeExtras, a lateinit that only
        // handleDeepLink assigns.
        setSupportActionBar(toolbar)

        // Handle deep link
        handleDeepLink()

        // Setup all fragments
        setupFragments()

        // Initiate BottomNavBar view item
        val navigation = getCachedView<BottomNavigationView>(ViewIds.navigation)
        val menuView = navigation.getChildAt(0) as BottomNavigationMenuView
        // Index 4 is the fifth bottom navigation item view. The cast fails if the menu has fewer
        // than five items.
        navigationItemView = menuView.getChildAt(4) as BottomNavigationItemView
        badgeView = LayoutInflater.from(this).inflate(R.layout.content_badge, navigation, false)

        // Setup Bottom Navigation View
        setupBottomNavigation()

        // The checked state is set before the listeners are attached, so this initial state does
        // not open the gender dialog. After that, every toggle opens it, whatever the new state.
        getCachedView<RMSwitch>(ViewIds.switchGenderLowEnd).isChecked = tracker.gender() == "male"
        getCachedView<Switch>(ViewIds.switchGender).isChecked = tracker.gender() == "male"
        getCachedView<Switch>(ViewIds.switchGender).setOnCheckedChangeListener { _, _ -> showGenderDialog() }
        getCachedView<RMSwitch>(ViewIds.switchGenderLowEnd).addSwitchObserver { _, _ -> showGenderDialog() }

        // Notification sync, server status and FCM token registration are all started here. Their
        // results come back through showNotificationCount, onNotificationsSynced, showServerStatus
        // and onFcmTokenPosted.
        presenter.syncNotifications()
        presenter.checkServerStatus()
        registerFcmToken()

        // Registering here routes session changes to onSessionChanged and onAccountLoaded.
        tracker.addViewStateListener(this)

        (getCachedView<Button>(ViewIds.search_bar) as Button).setOnClickListener {
            // The home search bar opens the second search menu item. Its expand listener and query
            // pipeline are bound here, replacing the pipeline that onCreateOptionsMenu bound to
            // searchItem.
            animateSearchToolbarHide(true)
            searchSecondItem.expandActionView()
            bindSearchExpandListener(searchSecondItem)
            bindSearchView(searchSecondItem)
        }

        // Any non-null comicExclusive value opens the genre list on "premium". This works because
        // setupFragments has already assigned fragmentGenre.
        val bundleExclusive = intent.getStringExtra("comicExclusive")
        if (bundleExclusive != null) {
            openGenreTab(102, "premium")
        }
    }

    /**
     * For a logged-in user, the lottie is shown only when points or a bundle key can be claimed. A
     * null currentUser counts as neither.
     */
    private fun updateLottieVisibility() {
        val showLottie = if (tracker.isLoggedIn()) {
            // Kalau user sudah login
            tracker.currentUser()?.canClaimPoints == true || tracker.currentUser()?.canClaimBundleKey == true
        } else {
            // Kalau user belum login, selalu tampilkan
            true
        }

        if (showLottie) {
            getCachedView<MovableLottie>(ViewIds.movableLottie).visibility = View.VISIBLE
        } else {
            getCachedView<MovableLottie>(ViewIds.movableLottie).visibility = View.GONE
        }
    }

    /**
     * The two halves of the gender card flip. Each call to showGenderDialog replaces them.
     */
    private var rightOutSet: AnimatorSet? = null
    private var leftInSet: AnimatorSet? = null

    /**
     * The dialog is shown as a flip animation. The gender is switched in tracker right away, and
     * when the incoming half finishes, the dialog closes and all fragments reload with the new
     * gender.
     */
    private fun showGenderDialog() {
        val context: Context = this
        val builder = AlertDialog.Builder(context, R.style.ZalbetecAlertDialog2)
        val itemView = LayoutInflater.from(context).inflate(R.layout.dialog_gender, null)
        val alertDialog = builder.create()
        alertDialog.setView(itemView)

        val male = itemView.findViewById<ConstraintLayout>(R.id.constMale)
        val female = itemView.findViewById<ConstraintLayout>(R.id.constFemale)

        rightOutSet = AnimatorInflater.loadAnimator(context, R.animator.anim_flip1) as AnimatorSet
        leftInSet = AnimatorInflater.loadAnimator(context, R.animator.anim_flip2) as AnimatorSet

        // A large camera distance keeps the 3D flip from distorting. For example, a density of 3
        // gives 24000.
        val scale = resources.displayMetrics.density * 8000
        male.cameraDistance = scale
        female.cameraDistance = scale

        // The dialog cannot be cancelled, so it goes away only when leftInSet ends.
        alertDialog.setCancelable(false)

        // Any value other than "male", including "", becomes "male". The card currently shown
        // flips out and the other card flips in.
        if (tracker.gender() == "male") {
            tracker.setGender("female")
            rightOutSet?.setTarget(female)
            leftInSet?.setTarget(male)
        } else {
            tracker.setGender("male")
            rightOutSet?.setTarget(male)
            leftInSet?.setTarget(female)
        }

        rightOutSet?.start()
        leftInSet?.start()
        // The dialog is dismissed and both refreshFragmentData and loadHome run only when
        // leftInSet ends.
        leftInSet?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                alertDialog.dismiss()
                refreshFragmentData()
                fragmentHome.loadHome()
                super.onAnimationEnd(animation)
            }
        })
        alertDialog.show()
    }

    /**
     * Only pid 101 is logged, and any other pid is ignored. code and message are not used.
     */
    override fun showError(pid: Int, code: Int, message: String) {
        when (pid) {
            101 -> Timber.d("MainActivity:saveFcmTokenFailed -> ")
        }
    }

    override fun showLoading(pid: Int, loading: Boolean) {
        Timber.d("loading process %d %b", pid, loading)
    }

    /**
     * The token is stored in tracker only after the presenter reports that posting it succeeded.
     */
    override fun onFcmTokenPosted(token: String) {
        Timber.d("MainActivity:saveFcmTokenSuccess -> %s", token)
        tracker.saveFcmToken(token)
    }

    /**
     * count is used as a bottom navigation menu id. Setting selectedItemId calls
     * onNavigationItemSelected, which schedules the actual fragment switch.
     */
    override fun showPopupCount(count: Int) {
        val navigation = getCachedView<BottomNavigationView>(ViewIds.navigation)
        navigation.selectedItemId = count
    }

    override fun showServerStatus(serverStatus: ServerStatus) {
        // DAY_OF_YEAR gives a number from 1 to 366 in the device time zone. The presenter gets
        // this number for the popup and update checks.
        val today = Calendar.getInstance(TimeZone.getDefault()).get(Calendar.DAY_OF_YEAR)
        tracker.setAdsPerChapters(serverStatus.adsPerChapters)
        tracker.setAdsEnabled(serverStatus.isAdsEnabled)
        tracker.setBasicPrice(serverStatus.basicPriceIdr, serverStatus.basicPriceUsd, serverStatus.trialPeriodEnd)
        tracker.setSemesterPrice(serverStatus.smstrPriceIdr, serverStatus.smstrPriceUsd, serverStatus.trialPeriodEnd)
        tracker.setPaymentPage(serverStatus.paymentPage)
        tracker.setReferralPoint(serverStatus.referralPoint)

        // The tracker values above are stored before the presenter checks run, and those checks
        // may call back showDailyPopup or showUpdateDialog.
        presenter.checkDailyPopup(today, serverStatus.popupCount)
        presenter.checkUpdate(today, serverStatus.minimumUpdateVersion)
    }

    override fun showDailyPopup() {
        // The dialog is shown only while the activity is at least resumed, because showing a
        // DialogFragment after the state has been saved throws.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            BannerDialogFragment.newInstance().show(supportFragmentManager, "popup_dialog")
        }
    }

    override fun showUpdateDialog() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            UpdateDialogFragment.newInstance()
                    .show(supportFragmentManager, "update_dialog")
        }
    }

    /**
     * The count is stored before the badge is drawn. If the menu does not exist yet,
     * onPrepareOptionsMenu draws the badge later.
     */
    override fun showNotificationCount(count: Int) {
        notificationCount = count
        updateNotificationBadge()
    }

    /**
     * Clearing badgeShown and invalidating the menu makes onPrepareOptionsMenu redraw the item.
     * With a count of 0, updateNotificationBadge leaves it alone.
     */
    override fun onNotificationsSynced() {
        notificationCount = 0
        badgeShown = false
        invalidateOptionsMenu()
        Timber.d("Post Notification Success")
    }

    override fun onBackPressed() {
        // On the home tab, a second back press within 2000 ms closes every activity in the task.
        // On any other tab, back returns to home through the bottom navigation.
        if (currentTab == 101) {
            if (backPressedOnce) {

                androidx.core.app.ActivityCompat.finishAffinity(this)
                super.onBackPressed()
                return
            }

            backPressedOnce = true
            Toast.makeText(this, getString(R.string.message_back_pressed), Toast.LENGTH_SHORT).show()
            // The Handler posts to the main looper, so the flag is reset on the same thread that
            // reads it.
            Handler().postDelayed({ backPressedOnce = false }, 2000)
        } else {
            showPopupCount(R.id.ic_home)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("onActivityResults() called with: requestCode = [$requestCode], resultCode = [$resultCode], data = [$data]")
        // Request 4 comes from NotificationActivity and request 1 from the lottie's Points or
        // Login screen. Request 2 shows the restart dialog on RESULT_OK. Only unlisted codes reach
        // super.
        when (requestCode) {
            2 -> if (resultCode == Activity.RESULT_OK) {
                showRestartDialog()
            }

            // Only a "menu" result moves to a tab. A null reference becomes "", which
            // mapReferenceToTab maps to the subscribed tab.
            4 -> if (resultCode == Activity.RESULT_OK && "menu" == data?.getStringExtra("extra_type")) {
                val reference = data?.getStringExtra("extra_reference")
                showPopupCount(mapReferenceToTab(reference ?: ""))
            }

            // After the Points or Login screen, the claim flags may differ, so the lottie and
            // keyType are rebuilt whatever the result code.
            1 -> loadLottieAnimation()

            else -> super.onActivityResult(requestCode, resultCode, data)


        }
    }

    /**
     * The animation is chosen from the current user's claim flags. A user who can claim a bundle
     * key gets keyType 1 and the other animation. Everyone else, including a logged-out user, gets
     * keyType 2.
     */
    private fun loadLottieAnimation() {
        val drawable: LottieDrawable = LottieDrawable()

        val cdata = tracker.currentUser()
        if (cdata != null && cdata.canClaimBundleKey) {
            keyType = 1
            LottieCompositionFactory.fromRawRes(this, R.raw.get_key_bonus).addListener(LottieListener<LottieComposition> { loadDrawable ->
                drawable.setComposition(loadDrawable)
                // A repeat count of -1 is LottieDrawable.INFINITE, so the animation loops until
                // the drawable is replaced.
                drawable.setRepeatCount(-1)
                drawable.setScale(3f)
                drawable.playAnimation()
                getCachedView<MovableLottie>(ViewIds.movableLottie).setImageDrawable(drawable)
            })
        } else {
            keyType = 2
            LottieCompositionFactory.fromRawRes(this, R.raw.get_free_key).addListener(LottieListener<LottieComposition> { loadDrawable ->
                drawable.setComposition(loadDrawable)
                drawable.setRepeatCount(-1)
                drawable.setScale(3f)
                drawable.playAnimation()
                getCachedView<MovableLottie>(ViewIds.movableLottie).setImageDrawable(drawable)
            })
        }


        // The composition loads asynchronously, so visibility is updated before the listener above
        // sets the drawable.
        updateLottieVisibility()

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Reselecting the current item refreshes the fragment tagged with currentTab and returns
        // false, so no tab switch is scheduled.
        if (item.itemId == getCachedView<BottomNavigationView>(ViewIds.navigation).selectedItemId) {
            notifyFragmentRefresh(currentTab)
            return false
        }

        when (item.itemId) {
            R.id.ic_home -> {
                updateLottieVisibility()
                // Home gets an empty title and fragment tag 101. loadLottieAnimation runs after
                // visibility is set and calls updateLottieVisibility again with the new flags.
                scheduleTabSwitch("", 101)
                AnalyticsLogger.logMenuHomeEvent(this)
                loadLottieAnimation()
            }

            R.id.ic_allComics -> {
                getCachedView<MovableLottie>(ViewIds.movableLottie).visibility = View.GONE
                // All Comics does not switch by itself. It reuses onClick, so listMode picks the
                // schedule list (103) or the genre list (102).
                if (listMode == 103) {
                    onClick(getCachedView<TextView>(ViewIds.txvBySchedule))
                } else {
                    onClick(getCachedView<TextView>(ViewIds.txvByGenre))
                }
                AnalyticsLogger.logMenuAllComicsEvent(this)
            }

            R.id.ic_subscribed -> {
                getCachedView<MovableLottie>(ViewIds.movableLottie).visibility = View.GONE
                scheduleTabSwitch(labelSubscribe, 104)
                AnalyticsLogger.logMenuSubscribedEvent(this)
            }

            R.id.ic_challenge -> {
                getCachedView<MovableLottie>(ViewIds.movableLottie).visibility = View.GONE

                    scheduleTabSwitch(labelChallenge, 105)
                AnalyticsLogger.logMenuChallengeEvent(this)

            }

            R.id.ic_more -> {
                getCachedView<MovableLottie>(ViewIds.movableLottie).visibility = View.GONE
                scheduleTabSwitch(labelMore, 106)
                AnalyticsLogger.logMenuMoreEvent(this)
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)

        // These three lateinit items exist only after this call. updateNotificationBadge and
        // scheduleTabSwitch check isInitialized before using them.
        notificationItem = menu.findItem(R.id.action_notification)
        searchItem = menu.findItem(R.id.action_search)
        searchSecondItem = menu.findItem(R.id.action_search_second)
        // Only the first search item is wired here. searchSecondItem is wired when the home search
        // bar is clicked.
        bindSearchExpandListener(searchItem)
        bindSearchView(searchItem)

        return true
    }

    /**
     * Expanding the item reveals the search fragment, and collapsing it restores the current tab.
     * Both are done through animateSearchToolbarShow.
     */
    private fun bindSearchExpandListener(b: MenuItem?) {
        b?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // The collapse callback runs before the item actually collapses, so
                // isActionViewExpanded is still true when the user collapses an open search.
                if (b.isActionViewExpanded) {
                    animateSearchToolbarShow(false)
                }
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                animateSearchToolbarShow(true)
                return true
            }
        })
    }

    private fun bindSearchView(item: MenuItem?) {

        // The cast fails if the item has no SearchView action view.
        toolbarSearchView = item?.actionView as SearchView

        // Only one pipeline is kept. Disposing the previous one before creating the next stops two
        // SearchViews from both feeding fragmentSearch.
        searchDisposable?.dispose()
        // Each text change becomes an emission. It is lower-cased and trimmed, held for 200 ms,
        // and dropped if it equals the last value. For example, "Nar" then "Naru " within 200 ms
        // sends only "naru", and "Naru" afterwards sends nothing.
        searchDisposable = Observable.create(ObservableOnSubscribe<String> { emitter -> toolbarSearchView.setOnQueryTextListener(SearchQueryListener(emitter)) })
                .map(QueryNormalizer.instance)
                .debounce(200, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(uiScheduler)
                .subscribe(Consumer<String> { this@MainActivity.fragmentSearch.search(it) })
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Search is hidden on home (101) and more (106). The notification bell is shown only on
        // home for a logged-in user.
        searchItem.setVisible(currentTab != 106 && currentTab != 101)
        notificationItem.setVisible(tracker.isLoggedIn() && currentTab == 101)
        updateNotificationBadge()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ending the subscriptions here keeps pending timers and the search pipeline from touching
        // fragments after the activity is destroyed.
        searchDisposable?.dispose()
        toggleDisposable?.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        if (id == R.id.action_notification) {
            Timber.e("zalbetec on option selected: %b", badgeShown)
            // A sync is requested only when a badge is currently drawn. Opening the screen happens
            // either way.
            if (badgeShown) {
                presenter.syncNotifications()
            }

            val context: Context = this
            // Request code 4 sends the result back to onActivityResult, where a "menu" result can
            // switch tabs.
            startActivityForResult(Intent(context, NotificationActivity::class.java), 4)

            AnalyticsLogger.logNotificationCheckEvent(context)
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun getKeyboardRootView(): ViewGroup {
        return getCachedView<CoordinatorLayout>(ViewIds.coordinator)
    }

    override fun onKeyboardShown(scrollY: Int) {
        // Do nothing
    }

    override fun onKeyboardHidden() {
        // Do nothing
    }

    @SuppressLint("RestrictedApi")
    override fun onQuerySubmitted(query: String) {
        // submit is false, but setting the text still triggers
        // SearchQueryListener.onQueryTextChange, so the query goes through the normal pipeline to
        // fragmentSearch.
        toolbarSearchView.setQuery(query, false)
    }

    override fun onRetry() {
        // Both search items are collapsed, because either one may be expanded. Then All Comics is
        // selected.
        searchItem.collapseActionView()
        searchSecondItem.collapseActionView()
        showPopupCount(R.id.ic_allComics)
    }

    override fun onSessionChanged(isCached: Boolean) {
        // Fragments are reloaded only when the cached state actually flips, so repeated
        // notifications with the same value do nothing.
        if (isCached != cachedFlag) {
            cachedFlag = isCached
            refreshFragmentData()
        }
    }

    override fun onAccountLoaded(newUser: UserAccount?) {
        // A null account counts as "", so logging out changes userName and triggers a reload, just
        // as switching to another email does.
        val email = if (newUser == null) "" else newUser.email
        if (userName != email) {
            userName = email
            refreshFragmentData()
        }
    }

    fun onSubscribeStateChanged() {
    }

    /**
     * The label selection at the end runs for every click, including the lottie, and always
     * reflects listMode.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.movableLottie -> {
                if (tracker.isLoggedIn()) {
                    // keyType 0 means loadLottieAnimation has not run yet, and then nothing opens.
                    // Logged-out users always go to LoginActivity instead.
                    if (keyType == 1) {
                        val intent = Intent(this, PointsActivity::class.java)
                        intent.putExtra("select_tab", "key_store")
                        startActivityForResult(intent, 1)

                    } else if (keyType == 2) {
                        val intent = Intent(this, PointsActivity::class.java)
                        intent.putExtra("select_tab", "free_keys")
                        startActivityForResult(intent, 1)
                    }
                } else {
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra("intent", "key")
                    startActivityForResult(intent, 1)
                }
            }
            R.id.txvByGenre -> {
                listMode = 102
                scheduleTabSwitch("", 102)
            }
            R.id.txvBySchedule -> {
                listMode = 103
                scheduleTabSwitch("", 103)
            }
        }

        // The two labels act as one selected pair: listMode 102 selects the genre label and 103
        // selects the schedule label.
        getCachedView<TextView>(ViewIds.txvByGenre).setSelected(listMode == 102)
        getCachedView<TextView>(ViewIds.txvBySchedule).setSelected(listMode == 103)
    }

    private fun notifyFragmentRefresh(pid: Int) {
        // Fragments are looked up by their numeric tag. Only fragments that have a view and
        // implement Refreshable are refreshed, so any other tab ignores reselection.
        val fragment = supportFragmentManager.findFragmentByTag(pid.toString())
        if (fragment != null && fragment.view != null && fragment is Refreshable) {
            val refreshableFragment = fragment as Refreshable
            refreshableFragment.refresh()
        }
    }

    private fun handleDeepLink() {
        // schemeExtras is created on every call, even without a link, because setupFragments reads
        // it unconditionally.
        schemeExtras = HashMap()
        var appLinkUri = intent.data
        // When the activity is relaunched from recents, the old intent data would be replayed, so
        // the link is ignored.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            appLinkUri = null
        }

        if (appLinkUri != null) {
            // For example, /comic/foo gives [comic, foo], a detail link of size 2, and
            // /en/comic/foo/12 gives [en, comic, foo, 12], a read link of size 4 with chapter
            // "12".
            val pathSegments = appLinkUri.pathSegments

            var comicAliasIndex = 1
            var chapterAliasIndex = 2
            var schemeIndex = 0
            var detailSegmentSize = 2
            var readSegmentSize = 3

            val segmentSize1 = pathSegments.size
            val segmentSize2 = pathSegments.size
            // Paths may start with a language segment
            if (segmentSize2 > 0 && ("en" == pathSegments[0] || "id" == pathSegments[0])) {
                // A leading "en" or "id" shifts every index by one and grows each expected size by
                // one.
                comicAliasIndex = 2
                chapterAliasIndex = 3
                schemeIndex = 1
                detailSegmentSize = 3
                readSegmentSize = 4
            }

            // A path of only the language segment, or an empty path, has no scheme and is ignored.
            if (schemeIndex >= segmentSize1) return

            val branchScheme = pathSegments[schemeIndex]
            Timber.d("branchScheme = %s", branchScheme)
            // "comic", "genre", "schedule" and "challenge" set pendingTabId, which setupFragments
            // selects afterwards. Unknown schemes leave the home tab.
            when (branchScheme) {
                "comic" -> {
                    pendingTabId = R.id.ic_allComics
                    listMode = 103
                    // Only an exact segment count opens a page. A trailing extra segment or a
                    // missing chapter shows the app normally.
                    if (segmentSize1 == detailSegmentSize) {
                        val comicAlias = pathSegments[comicAliasIndex]
                        ComicUtils.openComicPage(this, "", comicAlias, false)
                    } else if (segmentSize1 == readSegmentSize) {
                        val comicAlias = pathSegments[comicAliasIndex]
                        val chapterNum = pathSegments[chapterAliasIndex]
                        ComicUtils.openReadPage(this, comicAlias, chapterNum)
                    } else {
                        Timber.d("URL does not match scheme, continue showing app's home page")
                    }
                }

                "genre" -> {
                    pendingTabId = R.id.ic_allComics
                    listMode = 102
                    // The genre alias is optional. Without it, GenreFragment gets a null alias.
                    if (schemeIndex + 1 < segmentSize1) {
                        schemeExtras["genre_alias"] = pathSegments[schemeIndex + 1]
                    }
                }

                "challenge" -> pendingTabId = R.id.ic_challenge

                "comic-challenge" -> if (segmentSize1 == detailSegmentSize) {
                    // Unlike "comic", this scheme leaves pendingTabId unchanged, so only the comic
                    // or read page opens.
                    val comicAlias = pathSegments[comicAliasIndex]
                    ComicUtils.openComicPage(this, "", comicAlias, false)
                } else if (segmentSize1 == readSegmentSize) {
                    val comicAlias = pathSegments[comicAliasIndex]
                    val chapterNum = pathSegments[chapterAliasIndex]
                    ComicUtils.openReadPage(this, comicAlias, chapterNum)
                } else {
                    Timber.d("URL does not match scheme, continue showing app's home page")
                }

                "schedule" -> {
                    pendingTabId = R.id.ic_allComics
                    listMode = 103
                    // A missing day falls back to DayOfWeek.dayName(true), the same default
                    // setupFragments uses.
                    schemeExtras["schedule_alias"] = if (schemeIndex + 1 < segmentSize1)
                        pathSegments[schemeIndex + 1]
                    else
                        DayOfWeek.dayName(true)
                }

                else -> { }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun setupFragments() {
        // The alias is read under the name comicAlias, but it is the genre alias from a "genre"
        // deep link.
        val comicAlias = schemeExtras["genre_alias"]
        val scheduleAlias = schemeExtras["schedule_alias"]
        // After recreation, the FragmentManager already holds the tagged fragments. They are
        // reused instead of being added again, which would duplicate them in the container.
        val restored = supportFragmentManager.findFragmentByTag("101") != null

        fragmentHome = supportFragmentManager.findFragmentByTag("101") as? HomeFragment ?: HomeFragment.newInstance()
        val bundle2 = intent.getStringExtra("comicExclusive")
        // comicExclusive, when present, replaces the deep-link genre alias as the initial genre.
        fragmentGenre = supportFragmentManager.findFragmentByTag("102") as? GenreFragment ?: if (bundle2 != null) {
                GenreFragment.newInstance(bundle2, 0)
            } else {
                GenreFragment.newInstance(comicAlias, 0)
        }
        fragmentSchedule = supportFragmentManager.findFragmentByTag("103") as? GenreFragment ?: GenreFragment.newInstance(scheduleAlias ?: DayOfWeek.dayName(true), 1)
        fragmentChallenge = supportFragmentManager.findFragmentByTag("105") as? SectionsTabFragment ?: SectionsTabFragment.newInstance(getString(R.string.label_challenge), "challenge")
        fragmentSubscription = supportFragmentManager.findFragmentByTag("104") as? SubscriptionFragment ?: SubscriptionFragment.newInstance()
        fragmentMore = supportFragmentManager.findFragmentByTag("106") as? MoreFragment ?: MoreFragment.newInstance()
        fragmentSearch = supportFragmentManager.findFragmentByTag("107") as? SearchFragment ?: SearchFragment.newInstance()

        // Pending restored transactions are flushed so the show and hide below act on attached
        // fragments.
        supportFragmentManager.executePendingTransactions()
        // Adding happens only on a first start. All seven share fragmentContainer and are then
        // made visible or hidden, never replaced.
        if (!restored) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, fragmentHome, "101")
                    .add(R.id.fragmentContainer, fragmentGenre, "102")
                    .add(R.id.fragmentContainer, fragmentSchedule, "103")
                    .add(R.id.fragmentContainer, fragmentChallenge, "105")
                    .add(R.id.fragmentContainer, fragmentSubscription, "104")
                    .add(R.id.fragmentContainer, fragmentMore, "106")
                    .add(R.id.fragmentContainer, fragmentSearch, "107")
                    .commit()
        }
        // Every start, fresh or restored, begins on home, and currentTab is set to match just
        // below.
        supportFragmentManager.beginTransaction()
                .show(fragmentHome)
                .hide(fragmentGenre)
                .hide(fragmentSchedule)
                .hide(fragmentSubscription)
                .hide(fragmentChallenge)
                .hide(fragmentMore)
                .hide(fragmentSearch)
                .commit()

        // currentTab must be 101 before the selection below, so that a pending home selection
        // matches and is not treated as a new tab.
        title = ""
        currentTab = 101
        // Setting selectedItemId selects a bottom navigation item by its menu id, despite the
        // method name.
        // The listener goes on first: selecting without it only checks the item, no tab switches.
        setupBottomNavigation()
        showPopupCount(pendingTabId)

        AnalyticsLogger.logMenuHomeEvent(this)
    }

    private fun setupBottomNavigation() {
        // Any earlier listener is replaced, so calling this more than once is harmless.
        val navigation = getCachedView<BottomNavigationView>(ViewIds.navigation)
        navigation.setOnNavigationItemSelectedListener(this)
    }

    private fun updateNotificationBadge() {
        // This assumes the notification icon is a LayerDrawable with an ic_item_count layer. A count
        // that comes before the menu is drawn by onPrepareOptionsMenu.
        if (::notificationItem.isInitialized && notificationItem.isVisible && notificationCount != 0) {
            // The count itself is not drawn: the text is "", so the badge only marks that
            // notifications exist.
            val icon = notificationItem.icon
            val layerDrawable = icon as LayerDrawable

            val drawable = layerDrawable.findDrawableByLayerId(R.id.ic_item_count)
            val badge: BadgeDrawable
            if (drawable is BadgeDrawable) {
                badge = drawable
            } else {
                // A new BadgeDrawable is made only when the layer is not one already. Later calls
                // reuse and update the existing badge.
                badge = BadgeDrawable(this, R.color.orangeff, R.color.white, R.color.white)
            }
            badge.setText("")
            // Calling mutate gives this icon its own drawable state, so swapping the layer does
            // not change other users of the same icon resource.
            layerDrawable.mutate()
            layerDrawable.setDrawableByLayerId(R.id.ic_item_count, badge)

            badgeShown = true
        }
    }

    /**
     * Switches the shown fragment to the selected tab after a short delay.
     *
     * @param pageTitle Should never be null.
     * @param pageTab To be shown
     */
    @SuppressLint("CheckResult")
    private fun scheduleTabSwitch(pageTitle: String, pageTab: Int) {
        // Each switch waits 100 ms on a timer before running on uiScheduler. Only the newest
        // switch is stored in toggleDisposable, which onDestroy disposes.
        toggleDisposable = Single.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(uiScheduler)
                .subscribe { _ ->
                    val ft = supportFragmentManager.beginTransaction()
                    // Whatever fragment is tagged with the old currentTab is hidden. If that tag
                    // is missing, nothing is hidden.
                    val page : Fragment? = supportFragmentManager.findFragmentByTag(currentTab.toString())
                    if (page != null) {
                        ft.hide(page)
                    }
                    val fragment : Fragment? = supportFragmentManager.findFragmentByTag(pageTab.toString())
                    // currentTab, the title and the chrome change only when the target tag exists.
                    // commitAllowingStateLoss lets the delayed commit run even after the state has
                    // been saved.
                    if (fragment != null) {
                        ft.show(fragment).commitAllowingStateLoss()
                        currentTab = pageTab
                        setTitle(pageTitle)

                        // The gender switch for this API level is shown only on home. The other
                        // variant stays hidden.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            getCachedView<RMSwitch>(ViewIds.switchGenderLowEnd).visibility = View.GONE
                            getCachedView<Switch>(ViewIds.switchGender).visibility = if (currentTab == 101) View.VISIBLE else View.GONE
                        } else {
                            getCachedView<RMSwitch>(ViewIds.switchGenderLowEnd).visibility = if (currentTab == 101) View.VISIBLE else View.GONE
                            getCachedView<Switch>(ViewIds.switchGender).visibility = View.GONE
                        }

                        // The genre and schedule toggle bar is shown only for the two list tabs,
                        // 102 and 103.
                        if (currentTab == 102 || currentTab == 103) {
                            getCachedView<LinearLayout>(ViewIds.linComicsListActionBar).visibility = View.VISIBLE
                        } else {
                            getCachedView<LinearLayout>(ViewIds.linComicsListActionBar).visibility = View.GONE
                        }

                        // The home search bar and the toolbar search icon are used alternately:
                        // the bar shows on home, the icon on other tabs except more.
                        getCachedView<Button>(ViewIds.search_bar).visibility = if (currentTab == 101) View.VISIBLE else View.GONE
                        // Before the first frame the menu is not there yet; onPrepareOptionsMenu sets these then.
                        if (::searchItem.isInitialized) {
                            searchItem.setVisible(currentTab != 106 && currentTab != 101)
                            notificationItem.setVisible(tracker.isLoggedIn() && currentTab == 101)
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // The app bar's elevation is 0 on the challenge, genre and schedule
                            // tabs and 8 on every other tab.
                            getCachedView<AppBarLayout>(ViewIds.appbar).elevation = if (currentTab == 105 || currentTab == 102 || currentTab == 103) 0f else 8f
                        }
                        invalidateOptionsMenu()
                    }
                }
    }

    private fun refreshFragmentData() {
        // Every tab fragment plus the search fragment is reset, followed by user data, so this
        // requires setupFragments to have assigned all the lateinit fragments.
        fragmentHome.refreshHome()
        fragmentGenre.resetInitialLoad()
        fragmentSchedule.resetInitialLoad()
        fragmentChallenge.refresh()
        fragmentMore.refresh()
        fragmentSubscription.refresh()
        fragmentSearch.resetSearch()
        refreshUserData()
    }

    @SuppressLint("ObsoleteSdkInt", "CheckResult")
    fun animateSearchToolbarShow(isReveal: Boolean) {
        // On API 21 and above the toolbar gets a circular reveal. Below that, the fragment swap
        // happens without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Timber.d("animateSearchToolbar %b with circularReveal", isReveal)
            // For example, a 1080 px wide toolbar with an offset of 100 opens from x = 980 with
            // the radius going from 0 to 980. Closing starts at x = 100 with a starting radius of
            // 100.
            val width = getCachedView<Toolbar>(ViewIds.toolbar).width - iconCenterOffset
            val y = getCachedView<Toolbar>(ViewIds.toolbar).height / 2
            val startRadius = if (isReveal) 0f else iconCenterOffset.toFloat()
            val endRadius = width.toFloat()

            val animator = ViewAnimationUtils.createCircularReveal(getCachedView<Toolbar>(ViewIds.toolbar),
                    if (isReveal) width else iconCenterOffset, y, startRadius, endRadius)

            // Opening takes 250 ms and closing takes 400 ms.
            animator.duration = (if (isReveal) 250 else 400).toLong()

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The swap runs at the start of the animation, so the search fragment appears
                    // while the toolbar is still revealing.
                    toggleSearchResult2(isReveal)
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        } else {
            toggleSearchResult2(isReveal)
        }
    }

    private fun animateSearchToolbarHide(isReveal: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Timber.d("animateSearchToolbar %b with circularReveal", isReveal)
            // This reveal starts from the toolbar's middle. For a 1080 × 168 px toolbar, it is
            // centred at (540, 84) and grows to a radius of 540.
            val xRevealIn = getCachedView<Toolbar>(ViewIds.toolbar).measuredWidth / 2
            val yRevealIn = getCachedView<Toolbar>(ViewIds.toolbar).measuredHeight / 2
            val radius = Math.max(getCachedView<Toolbar>(ViewIds.toolbar).width, getCachedView<Toolbar>(ViewIds.toolbar).height) / 2

            val animator = ViewAnimationUtils.createCircularReveal(getCachedView<Toolbar>(ViewIds.toolbar),
                    if (isReveal) xRevealIn else iconCenterOffset, yRevealIn, 0f, radius.toFloat())

            animator.duration = (if (isReveal) 250 else 400).toLong()

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    toggleSearchResult2(isReveal)
                }

                override fun onAnimationEnd(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            animator.start()
        } else {
            toggleSearchResult2(isReveal)
        }
    }

    /**
     * Shows the search result fragment in place of the current tab, or hides it again.
     *
     * @param show flag
     */
    @SuppressLint("CheckResult")
    private fun toggleSearchResult2(show: Boolean) {
        Timber.d("toggleSearchResult() called with: show = [%b]", show)
        // Single.just delivers the flag on uiScheduler, so the transaction runs there. The result
        // replaces toggleDisposable.
        toggleDisposable = Single.just(show)
                .observeOn(uiScheduler)
                .subscribe({ flag ->
                    if (searchResultShown != show) {
                        searchResultShown = show
                        val ft = supportFragmentManager.beginTransaction()
                        // The search fragment always replaces the fragment tagged with currentTab,
                        // so a tab switched in the meantime is the one restored on close.
                        val page : Fragment? = supportFragmentManager.findFragmentByTag(currentTab.toString())
                        if (page != null) {
                            if (flag) {
                                // While search is shown, the bottom navigation and the
                                // notification bell are hidden. Closing search brings the
                                // navigation back and invalidates the menu so onPrepareOptionsMenu
                                // restores the bell.
                                getCachedView<BottomNavigationView>(ViewIds.navigation).visibility = View.GONE
                                if (notificationItem.isVisible) {
                                    notificationItem.setVisible(false)
                                }
                                ft
                                        .hide(page)
                                        .show(fragmentSearch)
                                        .commit()
                            } else {
                                ft
                                        .hide(fragmentSearch)
                                        .show(page)
                                        .commit()
                                getCachedView<BottomNavigationView>(ViewIds.navigation).visibility = View.VISIBLE
                                invalidateOptionsMenu()
                            }
                        }
                    }
                })
    }

    private fun registerFcmToken() {
        // Only success is handled. The token goes to the presenter, and tracker stores it only
        // when onFcmTokenPosted is called back.
        val instanceId = FirebaseInstanceId.getInstance()
        instanceId.getInstanceId().addOnSuccessListener(OnSuccessListener<InstanceIdResult> { instanceIdResult ->
            val token = instanceIdResult.token
            presenter.postFcmToken(token)
        })
    }

    private fun refreshUserData() {
        // Logged-out users get no notification or profile loads, so the badge and account
        // callbacks stay idle.
        if (tracker.isLoggedIn()) {
            presenter.loadNotifications()
            presenter.fetchUserProfile()
        }
    }

    private fun mapReferenceToTab(reference: String): Int {
        // Any other string, including "", maps to the subscribed tab. For example, "challenge"
        // maps to ic_challenge and "home" maps to ic_subscribed.
        var newTab = R.id.ic_subscribed

        when (reference) {
            "all-comics" -> newTab = R.id.ic_allComics
            "challenge" -> newTab = R.id.ic_challenge
            "subscribed" -> newTab = R.id.ic_subscribed
        }

        return newTab
    }

    /**
     * Saves the BottomNavigation tab to select for the given reference.
     *
     * @param referenceStr Reference style string.
     */
    fun setPendingTabReference(referenceStr: String) {
        // pendingTabId is read only at the end of setupFragments, so a call made later has no
        // effect until that runs again.
        pendingTabId = mapReferenceToTab(referenceStr)
    }

    fun openGenreTab(tab: Int, query: String) {
        listMode = tab
        // Every tab value sets listMode, but only 102 selects a genre and moves to All Comics,
        // where listMode 102 opens the genre list.
        if (tab == 102) {
            fragmentGenre.selectGenre(query)
            showPopupCount(R.id.ic_allComics)
        }
    }

    private fun showRestartDialog() {
        // The themed context requires the support action bar, which is set in initSavedState.
        val context = supportActionBar!!.themedContext
        val alertDialogBuilder = AlertDialog.Builder(context, R.style.ZalbetecAlertDialog)
        alertDialogBuilder.setMessage(R.string.message_dialog_restart)
        alertDialogBuilder.setPositiveButton(R.string.action_restart) { _, _ ->
            val mStartActivity = Intent(this, MainActivity::class.java)
            val mPendingIntentId = 123456
            // FLAG_CANCEL_CURRENT drops any earlier pending intent with the same id, so only this
            // relaunch remains.
            val mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT)
            val mgr = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The alarm fires 100 ms after the process exits with System.exit, starting
            // MainActivity again in a fresh process.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent)
            System.exit(0)
        }
        alertDialogBuilder.setCancelable(false)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    private var mCachedViews: HashMap<Int, View>? = null

    @Suppress("UNCHECKED_CAST")
    fun <T : View> getCachedView(id: Int): T {
        // The map is created on the first lookup. Each id is looked up with findViewById once, and
        // that view is reused for the activity's lifetime, so the content view must not be
        // replaced afterwards.
        if (mCachedViews == null) {
            mCachedViews = HashMap()
        }

        var cachedView = mCachedViews!![id]
        if (cachedView == null) {
            // The cast is unchecked. Asking for the wrong type fails at the caller's use of the
            // view, not here.
            cachedView = findViewById(id) as T
            mCachedViews!![id] = cachedView
        }

        return cachedView as T
    }

    /**
     * uiScheduler must be assigned before the first search emission or tab switch, because both
     * pipelines observe on it.
     */
    lateinit var uiScheduler: Scheduler
    private lateinit var toolbarSearchView: SearchView
    private lateinit var badgeView: View
    private lateinit var navigationItemView: BottomNavigationItemView

    // Fragments
    private lateinit var fragmentHome: HomeFragment
    private lateinit var fragmentMore: MoreFragment
    private lateinit var fragmentGenre: GenreFragment
    private lateinit var fragmentSchedule: GenreFragment
    private lateinit var fragmentSubscription: SubscriptionFragment
    private lateinit var fragmentChallenge: SectionsTabFragment
    private lateinit var fragmentSearch: SearchFragment

    private var searchDisposable: Disposable? = null
    private var toggleDisposable: Disposable? = null

    /**
     * currentTab holds the tag number of the visible tab (101 to 106). It stays 0 until
     * setupFragments sets 101.
     */
    private var currentTab: Int = 0
    /**
     * pendingTabId is a bottom navigation menu id, not a tag. It is set by handleDeepLink or
     * setPendingTabReference.
     */
    private var pendingTabId: Int = 0
    private lateinit var searchItem: MenuItem
    private lateinit var searchSecondItem: MenuItem
    private lateinit var notificationItem: MenuItem
    private var notificationCount: Int = 0

    // Coordinate animation center with margin start toolbar icon id/search
    private var iconCenterOffset: Int = 0
    /**
     * listMode chooses which list All Comics opens: 102 for genres, 103 for the schedule.
     */
    private var listMode = 103
    private var cachedFlag = false
    /**
     * schemeExtras holds the "genre_alias" or "schedule_alias" from a deep link, read once by
     * setupFragments.
     */
    private lateinit var schemeExtras: MutableMap<String, String>
    private var backPressedOnce = false
    private var searchResultShown = false
    private var badgeShown = false
    /**
     * userName holds the last known account email, or "" when logged out, and onAccountLoaded uses
     * it to detect account changes.
     */
    private var userName: String? = ""
    private var labelSubscribe = ""
    private var labelChallenge = ""
    private var labelMore = ""
    /**
     * keyType is set by loadLottieAnimation: 1 opens the key store tab, 2 opens the free keys tab.
     */
    private var keyType = 0

    companion object

    /**
     * Tab fragments implement this so that reselecting their bottom navigation item reloads them
     * through notifyFragmentRefresh.
     */
    interface Refreshable {
        fun refresh()
    }

    /** A tab fragment that can scroll its content back to the top. */
    interface MoreFragmentToFragment {
        fun scrollToTop()
    }
}
