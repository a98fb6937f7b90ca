/*
 * Builds the more tab of the main screen: a sectioned menu, a profile header and a key box, and
 * sends taps on them to other screens, web pages, dialogs and the points store. Each time the
 * fragment is resumed or shown again, refreshMenu hides the list behind a skeleton placeholder.
 * For a logged-in user it then asks the presenter for the profile, and onProfileLoaded or
 * showError builds the menu; a guest gets buildMenu at once. buildMenu reads login and premium
 * state from the tracker and gives the adapter this fragment as its OnPositionListener, so row
 * taps return through onPositionChanged. The clear-storage action and the key-box badge keep state
 * between calls in subscription, keyBoxHighlighted and keyBoxDrawable.
 */
package com.zalbetec.comics.presentation.more

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.R
import com.zalbetec.comics.data.repository.local.ZalbetecDownloadDatabase
import com.zalbetec.comics.presentation.base.BaseMvpFragment
import com.zalbetec.comics.presentation.changelanguage.ChangeLanguageActivity
import com.zalbetec.comics.presentation.feedback.FeedbackActivity
import com.zalbetec.comics.presentation.invitefriends.InviteFriendsActivity
import com.zalbetec.comics.presentation.login.LoginActivity
import com.zalbetec.comics.presentation.main.MainActivity
import com.zalbetec.comics.presentation.myaccount.MyAccountActivity
import com.zalbetec.comics.presentation.offlinecomics.OfflineComicsActivity
import com.zalbetec.comics.presentation.points.PointsActivity
import com.zalbetec.comics.presentation.premiuminformation.PremiumInformationActivity
import com.zalbetec.comics.presentation.singlefragment.SingleFragmentActivity
import com.zalbetec.comics.util.callback.OnPositionListener
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.Navigator
import com.zalbetec.comics.util.helper.SnackbarHelper
import com.zalbetec.comics.util.rx.SchedulerTransformers
import com.zalbetec.comics.util.ui.BadgeDrawable
import com.zalbetec.commons.attributes.FileUtil
import com.norvevel.skeletonplaceholderview.SkeletonPlaceholderView
import com.norvevel.skeletonplaceholderview.RectShape
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.ArrayList
import java.util.concurrent.Callable

/**
 * NAME_SHADOWING is suppressed because the dialog click lambdas name their parameter dialog inside
 * a scope that already has a local dialog, and onButtonClicked declares a local activity over the
 * fragment's activity property.
 */
@Suppress("NAME_SHADOWING")
class MoreFragment : BaseMvpFragment<MoreContract.Presenter>(),
    MainActivity.MoreFragmentToFragment, MoreContract.View2, OnPositionListener {

    /**
     * These public lateinit fields must be assigned before setupViews and the click handlers read
     * them; reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var app: Application
    lateinit var dataDir: File
    /**
     * offlineFilesDir is both measured by getDatabaseSize and deleted recursively by the
     * clear-storage action.
     */
    lateinit var offlineFilesDir: File
    lateinit var dbNameEn: String
    /**
     * dbEn and dbId are the two databases whose tables the clear action empties; dbNameEn and
     * dbNameId locate their files for the size count.
     */
    lateinit var dbEn: ZalbetecDownloadDatabase
    lateinit var dbNameId: String
    lateinit var dbId: ZalbetecDownloadDatabase
    /**
     * dbNameBi names the database the beta dialog's dump-log button exports, together with its
     * -shm and -wal files.
     */
    lateinit var dbNameBi: String
    lateinit var schedulerTransformers: SchedulerTransformers
    /**
     * Reloaded on every buildMenu from either the logged-in or the guest resource arrays, so they
     * match the login state at the time of the last build.
     */
    private lateinit var titleMenu: Array<String>
    private lateinit var imageMenu: TypedArray
    /**
     * Set in setupViews; the size callable reads them when it is subscribed, so setupViews must
     * run before any menu is built.
     */
    private var idDatabaseFile: File? = null
    private var enDatabaseFile: File? = null
    /**
     * Holds only the latest clear-storage operation, disposed in onDestroy so its callbacks don't
     * run after the fragment is destroyed.
     */
    private var subscription: Disposable? = null
    /**
     * True while the key box shows the claim badge; onActivityResult checks it before removing the
     * badge.
     */
    private var keyBoxHighlighted = false
    /**
     * Kept so the badge layer can be swapped after a points screen returns, without looking the
     * icon up again.
     */
    private var keyBoxDrawable: LayerDrawable? = null
    /**
     * Handed to the menu adapter; only reassigned while logged in, and if the tracker has no user
     * the ?. call turns it into the text "null".
     */
    private var userIdText: String = ""

    companion object Factory {
        fun newInstance(): MoreFragment {
            return MoreFragment()
        }
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_more, container, false)
        return view
    }

    override fun initViews(view: View) {

    }

    override fun initSavedState(savedInstanceState: Bundle?) {

    }

    /**
     * The list gets its vertical layout manager once here; later builds only replace its adapter.
     */
    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        val rv: RecyclerView = view.findViewById(ViewIds.rv)
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv.layoutManager = layoutManager

        idDatabaseFile = app.getDatabasePath(dbNameId)
        enDatabaseFile = app.getDatabasePath(dbNameEn)

        getDatabaseSize()

        setupSkeleton(view)
    }

    /**
     * The value is compared with drawable resource ids, not row indexes, so the adapter must
     * report the icon id of the tapped row. Cases that open their own screen or dialog return
     * early. The blog, FAQ, terms, about and privacy cases only set title and link, then fall
     * through to the shared web-page launch at the end.
     */
    override fun onPositionChanged(position: Int) {
        var title = ""
        var link = ""

        when (position) {
            // Account, downloads and points each send a guest to the login screen instead.
            R.drawable.ic_more_account -> {
                if (tracker.isLoggedIn()) {
                    startActivity(Intent(activity, MyAccountActivity::class.java))
                } else {
                    startActivity(Intent(activity, LoginActivity::class.java))
                }
                return
            }

            R.drawable.ic_more_download -> {
                if (tracker.isLoggedIn()) {
                    startActivity(Intent(activity, OfflineComicsActivity::class.java))
                } else {
                    startActivity(Intent(activity, LoginActivity::class.java))
                }
                return
            }

            R.drawable.ic_more_storage -> {
                // The builder is null while the fragment is detached; every later dialog call is
                // then skipped through ?..
                val dialog = activity?.let { it1 -> AlertDialog.Builder(it1, R.style.ZalbetecAlertDialog) }
                dialog?.setMessage(R.string.message_popup_clear_download_data)
                dialog?.setPositiveButton(R.string.action_clear, DialogInterface.OnClickListener { dialog, which ->
                    if (tracker.isAccountRestricted()) {
                        // A restricted account only gets a snackbar with the restriction detail;
                        // nothing is deleted.
                        SnackbarHelper.showSnackbar(activity, view?.findViewById<ConstraintLayout>(ViewIds.root),
                            getString(R.string.message_account_operation_restricted, tracker.getRestrictionDetail()))
                    } else {
                        // Downloaded files are deleted first, then the tables of both download
                        // databases are emptied, all off the main thread through the scheduler
                        // transformer. refreshMenu runs on completion so the storage row shows the
                        // new size. The Disposable is kept so onDestroy() can dispose it.
                        subscription = Completable.fromAction {
                            FileUtil.deleteRecursively(offlineFilesDir)
                            dbEn.clearAllTables()
                            dbId.clearAllTables()
                        }.compose(schedulerTransformers.completableTransformer()).subscribe({
                            refreshMenu()
                        }, { e ->
                            SnackbarHelper.showSnackbar(activity, view?.findViewById<ConstraintLayout>(ViewIds.root), e.message)
                            refreshMenu()
                        })
                    }
                })
                // Cancel only dismisses the dialog.
                dialog?.setNegativeButton(R.string.action_cancel, CancelDialogListener)
                val deleteDialog = dialog?.create()
                deleteDialog?.show()
                return
            }

            R.drawable.ic_key_more_outline -> {
                if (tracker.isLoggedIn()) {
                    startActivity(Intent(activity, PointsActivity::class.java))
                } else {
                    startActivity(Intent(activity, LoginActivity::class.java))
                }
                return
            }

            R.drawable.ic_more_referral -> {
                startActivity(Intent(activity, InviteFriendsActivity::class.java))
                return
            }

            R.drawable.ic_more_send_feedback -> {
                startActivity(Intent(activity, FeedbackActivity::class.java))
                return
            }

            R.drawable.ic_more_language -> {
                // Started from the activity, so that MainActivity.onActivityResult gets request
                // code 2 and offers the restart.
                activity?.startActivityForResult(Intent(activity, ChangeLanguageActivity::class.java), 2)
                return
            }

            R.drawable.ic_more_blog_zalbetec -> {
                title = getString(R.string.title_activity_blog)
                link = getString(R.string.url_blog)
            }

            R.drawable.ic_more_faq -> {
                title = getString(R.string.title_activity_faq)
                // The URL string resource is a format pattern whose first argument is the
                // tracker's language; the blog URL above is used as it stands.
                link = String.format(getString(R.string.url_faq), tracker.getLanguage())
            }

            R.drawable.ic_more_tnc -> {
                title = getString(R.string.title_activity_tnc)
                link = String.format(getString(R.string.url_tnc), tracker.getLanguage())
            }

            R.drawable.ic_more_about -> {
                title = getString(R.string.title_activity_about_us)
                link = String.format(getString(R.string.url_about_us), tracker.getLanguage())
            }

            R.drawable.ic_more_privacy_polish -> {
                title = getString(R.string.title_activity_privacy_policy)
                link = String.format(getString(R.string.url_privacy_policy), tracker.getLanguage())
            }

            R.drawable.ic_more_beta -> {
                val dialog = activity?.let { it1 -> AlertDialog.Builder(it1, R.style.ZalbetecAlertDialog) }
                dialog?.setMessage(getString(R.string.message_beta, "3.4.6.1", "PRODUCTION", "PRODUCTION"))
                dialog?.setPositiveButton(R.string.action_dismiss, DismissDialogListener)
                // The neutral button copies the beta database to external storage and then closes
                // the dialog; the positive button only dismisses.
                dialog?.setNeutralButton(R.string.action_dump_log, DialogInterface.OnClickListener { dialog, which ->
                    exportBetaDatabases()
                    dialog.dismiss()
                })
                val deleteDialog = dialog?.create()
                deleteDialog?.show()
                return
            }
        }

        // Reached only by the web-page cases, which hand SingleFragmentActivity link_type 0 plus
        // the chosen title and link.
        val intent = Intent(activity, SingleFragmentActivity::class.java)
        intent.putExtra("link_type", 0)
        intent.putExtra("title", title)
        intent.putExtra("reference", link)
        startActivity(intent)
    }

    override fun showLoading(id: Int, show: Boolean) {

    }

    /**
     * A failed profile load still builds the menu from whatever the tracker holds, so the skeleton
     * is replaced either way.
     */
    override fun showError(requestId: Int, resId: Int, message: String) {
        buildMenu()
    }

    override fun onProfileLoaded() {
        buildMenu()
    }

    /**
     * The framework passes true when the fragment becomes hidden, so this branch runs when it is
     * shown again: the menu is refreshed and focus moves to the logged-in profile container. Both
     * view!! calls require the view to exist at that point.
     */
    override fun onHiddenChanged(visible: Boolean) {
        super.onHiddenChanged(visible)
        if (!visible) {
            refresh()
            view!!.findViewById<ConstraintLayout>(ViewIds.containerLoggedInProfile).requestFocus()
            view!!.findViewById<ConstraintLayout>(ViewIds.containerLoggedInProfile).requestFocusFromTouch()
        }
    }

    override fun onResume() {
        super.onResume()

        // A hidden fragment skips the refresh here and refreshes through onHiddenChanged once
        // shown, so an invisible tab doesn't fetch the profile.
        if (!isHidden) {
            refresh()
        }
    }

    fun refresh() {
        refreshMenu()
    }

    /**
     * Does nothing when the view or the scroll view is missing.
     */
    override fun scrollToTop() {
        view?.findViewById<NestedScrollView>(ViewIds.nestedScroll)?.smoothScrollTo(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()

        subscription?.dispose()
    }

    /**
     * The skeleton receives this fragment's own layout and one RectShape per header view id;
     * refreshMenu shows it and buildMenu hides it.
     */
    private fun setupSkeleton(view: View) {
        val skeletonPlaceholderView: SkeletonPlaceholderView = view.findViewById(ViewIds.skeletonPlaceholderView)
        skeletonPlaceholderView.setupSkeleton(R.layout.fragment_more, *arrayOf<RectShape>(
            RectShape.Builder(R.id.imgBorder).build(),
            RectShape.Builder(R.id.txvName).build(),
            RectShape.Builder(R.id.btnGoPlus).build(),
            RectShape.Builder(R.id.layoutKey).build(),
            RectShape.Builder(R.id.btnTopUp).build(),
            RectShape.Builder(R.id.icKeyBox).build(),
            RectShape.Builder(R.id.btnFreeKeys).build()))
    }

    /**
     * Runs on resume, when the fragment is shown again, and after the clear-storage action. A
     * logged-in user starts a presenter profile fetch, and the menu is built later by
     * onProfileLoaded or showError.
     */
    private fun refreshMenu() {
        view?.findViewById<RecyclerView>(ViewIds.rv)?.visibility = View.GONE
        view?.findViewById<ConstraintLayout>(ViewIds.containerKey)?.visibility = View.GONE
        view?.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView)?.visibility = View.VISIBLE

        if (tracker.isLoggedIn()) {
            presenter.fetchProfile()
        } else {
            buildMenu()
        }
    }

    /**
     * Rebuilds the whole menu and header from tracker state each time, replacing the adapter
     * rather than updating it.
     */
    private fun buildMenu() {
        val menuItems = ArrayList<MoreAdapter2.MoreItem>()
        val titleGeneral = getString(R.string.label_more_section_personalization)
        val titleAbout = getString(R.string.label_more_section_support)
        val titleInvite = getString(R.string.label_more_section_invite_friends)
        val titleLegal = getString(R.string.label_more_section_details)

        // Section headers are keyed by the menu row they precede
        if (tracker.isLoggedIn()) {
            titleMenu = resources.getStringArray(R.array.menu_more_isLoggedIn)
            imageMenu = resources.obtainTypedArray(R.array.menu_image_isLoggedIn)

            // With the logged-in arrays the sections start at rows 0, 3, 4 and 6: rows 0 to 2 are
            // personalization, row 3 alone is invite friends, rows 4 and 5 are details and row 6
            // onward is support.
            menuItems.add(MoreAdapter2.MoreItem(0, titleGeneral))
            menuItems.add(MoreAdapter2.MoreItem(3, titleInvite))
            menuItems.add(MoreAdapter2.MoreItem(4, titleLegal))
            menuItems.add(MoreAdapter2.MoreItem(6, titleAbout))

            val user = this.tracker.getUser()
            userIdText = user?.referralCode.toString()
        } else {
            titleMenu = resources.getStringArray(R.array.menu_more)
            imageMenu = resources.obtainTypedArray(R.array.menu_image)

            // Guests have no invite section: rows 0 and 1 are personalization, rows 2 and 3
            // details, row 4 onward support.
            menuItems.add(MoreAdapter2.MoreItem(0, titleGeneral))
            menuItems.add(MoreAdapter2.MoreItem(2, titleLegal))
            menuItems.add(MoreAdapter2.MoreItem(4, titleAbout))
        }

        // The inner adapter gets the size as an unsubscribed Single, so files are measured only
        // when it subscribes, and again after every rebuild.
        val adapter2 = MoreAdapter2(R.layout.item_more_section, R.id.txvSection,
            MoreAdapter(titleMenu, imageMenu, this, tracker, getDatabaseSize(), userIdText))
        adapter2.setItems(menuItems.toTypedArray())

        view?.findViewById<RecyclerView>(ViewIds.rv)?.visibility = View.VISIBLE

        view?.findViewById<RecyclerView>(ViewIds.rv)?.adapter = adapter2

        // Listeners are set again on every build; every header view here goes to onButtonClicked,
        // which chooses by view id.
        view?.findViewById<TextView>(ViewIds.txvName)?.setOnClickListener { onButtonClicked(it) }
        view?.findViewById<ImageView>(ViewIds.imgAvatar)?.setOnClickListener { onButtonClicked(it) }
        view?.findViewById<View>(ViewIds.btnTopUp)?.setOnClickListener { onButtonClicked(it) }
        view?.findViewById<View>(ViewIds.btnFreeKeys)?.setOnClickListener { onButtonClicked(it) }
        view?.findViewById<View>(ViewIds.btnLoginRegister)?.setOnClickListener { onButtonClicked(it) }
        view?.findViewById<View>(ViewIds.btnGoPlus)?.setOnClickListener { onButtonClicked(it) }
        view?.findViewById<ConstraintLayout>(ViewIds.layoutClickKey)?.setOnClickListener { onButtonClicked(it) }
        view?.findViewById<ConstraintLayout>(ViewIds.layoutClickFree)?.setOnClickListener { onButtonClicked(it) }

        // The skeleton is hidden here in both login states, after the list has been made visible.
        view!!.findViewById<SkeletonPlaceholderView>(ViewIds.skeletonPlaceholderView).visibility = View.GONE

        if (tracker.isLoggedIn()) {
            updateKeyBox()

            // Logged in shows the key container and the half views and hides the guest profile
            // container; the else branch does the reverse.
            view?.findViewById<View>(ViewIds.halfPoint)?.visibility = View.VISIBLE
            view?.findViewById<View>(ViewIds.halfView)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(ViewIds.containerKey)?.visibility =
                View.VISIBLE

            view?.findViewById<ConstraintLayout>(ViewIds.containerProfile)?.visibility =
                View.GONE
            view?.findViewById<ConstraintLayout>(ViewIds.containerLoggedInProfile)?.visibility =
                View.VISIBLE

            val user = tracker.getUser()
            view?.findViewById<TextView>(ViewIds.txvName)?.text = user?.displayName
            view?.findViewById<TextView>(ViewIds.txvKeys)?.text = Navigator.formatNumber(tracker.getUser()?.point)

            view!!.findViewById<View>(ViewIds.btnGoPlus).isActivated =
                this.tracker.isPremium()

            view?.findViewById<ImageView>(ViewIds.imgAvatar)?.let {
                GlideApp.with(this).load(user?.avatar).fitCenter().circleCrop().into(it)
            }

            // Premium users get the gradient background, a white name and their avatar border
            // image; others get a transparent border.
            if (tracker.isPremium()) {
                view?.findViewById<ConstraintLayout>(ViewIds.root)?.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.bg_more_info_gradient, null)
                view?.findViewById<TextView>(ViewIds.txvName)?.setTextColor(ResourcesCompat.getColor(resources, R.color.white, null))

                // A null placeholder leaves the border empty while the image loads.
                GlideApp.with(this@MoreFragment).load(user?.avatarBorder).fitCenter()
                    .placeholder(null as Drawable?)
                    .into(view!!.findViewById<ImageView>(ViewIds.imgBorder))
            } else {
                view?.findViewById<ImageView>(ViewIds.imgBorder)
                    ?.setImageResource(R.color.transparent)
            }
        } else {
            updateKeyBox()

            view?.findViewById<View>(ViewIds.halfPoint)?.visibility = View.GONE
            view?.findViewById<View>(ViewIds.halfView)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(ViewIds.containerKey)?.visibility =
                View.GONE

            view?.findViewById<ConstraintLayout>(ViewIds.containerProfile)?.visibility =
                View.VISIBLE
            view?.findViewById<ConstraintLayout>(ViewIds.containerLoggedInProfile)?.visibility =
                View.GONE
        }
    }

    // Shows a badge on the key box icon while the user can claim points
    private fun updateKeyBox() {

        // The icon's drawable must be a LayerDrawable that contains the ic_item_count_keybox
        // layer.
        keyBoxDrawable = view?.findViewById<ImageView>(ViewIds.icKeyBox)?.drawable as LayerDrawable
        val badgeDrawable = BadgeDrawable(activity!!, R.color.redbadge, R.color.white, R.color.white)
        badgeDrawable.setText("")

        // mutate gives this drawable its own state, so swapping a layer doesn't change other
        // drawables loaded from the same resource.
        keyBoxDrawable?.mutate()

        if (tracker.isLoggedIn()) {
            val canClaim = tracker.getUser()?.canClaimPoints


            // A null canClaimPoints leaves both the layer and the flag as they were; true puts the
            // badge in the layer, false puts a transparent drawable there.
            if (canClaim != null) {
                if (canClaim) {
                    keyBoxHighlighted = true
                    keyBoxDrawable?.setDrawableByLayerId(R.id.ic_item_count_keybox, badgeDrawable)
                } else {
                    keyBoxHighlighted = false
                    keyBoxDrawable?.setDrawableByLayerId(R.id.ic_item_count_keybox,
                        ResourcesCompat.getDrawable(resources, R.color.transparent, null))
                }
            }

        } else {
            // A guest only clears the flag; the layer keeps whatever it last showed.
            keyBoxHighlighted = false
        }
    }

    // Copies the database and its -shm/-wal files to external storage for debugging
    private fun exportBetaDatabases() {
        // Any exception, such as a failed copy, is caught and its message shown; a failure after
        // the first copy leaves the files copied so far in place.
        try {
            val srcEn = app.getDatabasePath(dbNameBi)
            val srcEnShm = app.getDatabasePath("$dbNameBi-shm")
            val srcEnWal = app.getDatabasePath("$dbNameBi-wal")

            // The output goes to the app-specific external files directory under Zalbetec/Beta.
            val outputDir = File(context?.getExternalFilesDir(null), "Zalbetec/Beta")
            outputDir.mkdirs()

            val destEn = File(outputDir, dbNameBi)
            val destEnShm = File(outputDir, "$dbNameBi-shm")
            val destEnWal = File(outputDir, "$dbNameBi-wal")

            // Earlier copies are deleted first so each export holds only the current files.
            if (destEn.exists()) destEn.delete()
            if (destEnShm.exists()) destEnShm.delete()
            if (destEnWal.exists()) destEnWal.delete()

            FileUtil.copyFile(srcEn, destEn)
            FileUtil.copyFile(srcEnShm, destEnShm)
            FileUtil.copyFile(srcEnWal, destEnWal)

            SnackbarHelper.showSnackbar(activity, view?.findViewById<ConstraintLayout>(ViewIds.root), String.format("File copied to %s", destEn.absolutePath))
        } catch (e: Exception) {
            SnackbarHelper.showSnackbar(activity, view?.findViewById<ConstraintLayout>(ViewIds.root), e.message)
        }
    }

    // Total size of downloaded files plus both download databases, formatted for display
    private fun getDatabaseSize(): Single<String> {
        // fromCallable defers the work until subscription. Each database counts its main file plus
        // its -shm and -wal files. Example: 2 MB, 32 KB and 1 MB for one database, 3 MB in total
        // for the other and 50 MB of downloads add up to about 56 MB, which is then handed to
        // formatSize.
        return Single.fromCallable(Callable {
            val idDbSize = FileUtil.getSize(idDatabaseFile) +
                    FileUtil.getSize(app.getDatabasePath("$dbNameId-shm")) +
                    FileUtil.getSize(app.getDatabasePath("$dbNameId-wal"))
            val enDbSize = FileUtil.getSize(enDatabaseFile) +
                    FileUtil.getSize(app.getDatabasePath("$dbNameEn-shm")) +
                    FileUtil.getSize(app.getDatabasePath("$dbNameEn-wal"))
            val fileSize = FileUtil.getSize(offlineFilesDir)

            FileUtil.formatSize(fileSize + idDbSize + enDbSize)
        })
    }

    /**
     * Uses the fragment's own startActivityForResult with request code 10, so the result returns
     * to this fragment's onActivityResult; select_tab carries key_store or free_keys.
     */
    private fun openPointsTab(selectedTab: String) {
        val intent = Intent(activity, PointsActivity::class.java)
        intent.putExtra("select_tab", selectedTab)
        startActivityForResult(intent, 10)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After the points screen returns OK the badge is removed locally, without a new profile
        // fetch, and only if it is showing. The points menu row uses plain startActivity, so that
        // path never clears the badge here.
        if (10 == requestCode && resultCode == Activity.RESULT_OK) {

            if (keyBoxHighlighted) {
                keyBoxHighlighted = false
                keyBoxDrawable?.setDrawableByLayerId(R.id.ic_item_count_keybox,
                    ResourcesCompat.getDrawable(resources, R.color.transparent, null))
            }
        }
    }

    /**
     * Chooses by view id; ids not listed are ignored.
     */
    private fun onButtonClicked(view: View) {
        when (view.id) {
            R.id.txvName, R.id.imgAvatar -> {
                if (tracker.isLoggedIn()) {
                    // Returns without navigating while the fragment is detached.
                    val activity = activity ?: return
                    activity.startActivity(Intent(this.activity, MyAccountActivity::class.java))
                } else {
                    val activity = activity ?: return
                    activity.startActivity(Intent(this.activity, LoginActivity::class.java))
                }
            }
            R.id.btnGoPlus -> {
                if (tracker.isPremium()) {
                    activity?.startActivity(Intent(activity, PremiumInformationActivity::class.java))
                } else {
                    // Non-premium users start a purchase through the tracker with the "menu"
                    // argument; the cast requires the host to be an AppCompatActivity.
                    tracker.openPremiumPurchase(activity as AppCompatActivity, "menu")
                }
            }
            R.id.btnTopUp, R.id.layoutClickKey -> {
                openPointsTab("key_store")
            }
            R.id.btnFreeKeys, R.id.layoutClickFree -> {
                openPointsTab("free_keys")
            }
            R.id.btnLoginRegister -> {
                activity?.startActivity(Intent(activity, LoginActivity::class.java))
            }
        }
    }

    /**
     * Declared as objects, so the dialogs hold no reference to the fragment; each of the two only
     * dismisses its dialog.
     */
    private object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, id: Int) {
            dialogInterface.dismiss()
        }
    }

    private object DismissDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialogInterface: DialogInterface, id: Int) {
            dialogInterface.dismiss()
        }
    }
}
