/*
 * A dialog that offers to unlock a locked chapter, either by spending the user's key (point)
 * balance or by going to the premium subscription screen. newInstance stores the chapter data in
 * the fragment arguments, and onCreate reads it back into fields. setupViews then wires the
 * buttons, and the presenter does the unlock, calling back through showLoading, onEpisodeUnlocked
 * and showError. Once the success animation ends, the presenter calls dismissDialogAfterAnimation,
 * which notifies a host that implements Listener and then closes the dialog.
 */
package com.zalbetec.comics.presentation.unlockepisodedialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import com.zalbetec.comics.R
import com.zalbetec.comics.ViewIds
import com.zalbetec.comics.presentation.base.BaseMvpDialogFragment
import com.zalbetec.comics.presentation.login.LoginActivity
import com.zalbetec.comics.presentation.premiumsubscription.PremiumSubscriptionActivity
import com.zalbetec.comics.presentation.unlockepisodefaileddialog.UnlockEpisodeFailedDialogFragment
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.analytics.Session
import com.zalbetec.commons.attributes.AttributeUtils
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class UnlockEpisodeDialogFragment : BaseMvpDialogFragment<UnlockEpisodeDialogContract.UnlockEpisodeDialogPresenterContract>(), UnlockEpisodeDialogContract.UnlockEpisodeDialogView {

    /**
     * The host context implements this to learn that an unlock succeeded; onAttach captures it.
     */
    interface Listener {

        fun onUnlockComplete()
    }

    @Inject
    lateinit var session: Session
    private lateinit var keyInventoryText: TextView
    private lateinit var keysInventoryLayout: LinearLayout
    private var listener: Listener? = null
    /**
     * These starting values are overwritten in onCreate, so they only matter before then; if
     * arguments is null, the reads set them to null.
     */
    private var keyInventory: Int? = 0
    private var unlockChapter: Int? = 0
    private var episodeTitle: String? = "Comic - Ep 1"
    private var comicAlias: String? = "Comic"
    private var chapterAlias: String? = "Chapter"
    private var sku: String? = ""
    private var skuKey: Int? = 0
    /**
     * Passed to the failed-unlock dialog as its unlock type when the balance is too low.
     */
    private val earlyAccessKey = "EARLY_ACCESS"

    companion object {

        /**
         * Values go into the arguments Bundle so they survive fragment recreation, and a null
         * skuKey is stored as 0. The keys here must match the ones onCreate reads.
         */
        fun newInstance(keyInventory: Int, unlockChapter: Int, episodeTitle: String?, comicAlias: String?, chapterAlias: String?, sku: String?, skuKey: Int?): UnlockEpisodeDialogFragment {
            val fragment = UnlockEpisodeDialogFragment()

            val bundle = Bundle()
            bundle.putInt("EXTRA_KEY_INVENTORY", keyInventory)
            bundle.putInt("EXTRA_KEY_UNLOCK_CHAPTER", unlockChapter)
            bundle.putInt("EXTRA_SKU_KEY", skuKey ?: 0)
            bundle.putString("EXTRA_COMIC_EPISODE_TITLE", episodeTitle)
            bundle.putString("EXTRA_COMIC_ALIAS", comicAlias)
            bundle.putString("EXTRA_CHAPTER_ALIAS", chapterAlias)
            bundle.putString("EXTRA_CHAPTER_ALIAS", chapterAlias)
            bundle.putString("EXTRA_SKU", sku)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val _layout = inflater.inflate(R.layout.dialog_unlock_episode, container, false)

        return _layout
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initViews(_layout: View) {
        keyInventoryText = _layout.findViewById(R.id.txvKeyInventory)
        keysInventoryLayout = _layout.findViewById(R.id.keysInventory)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style must be set before the dialog is built, so it is set in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialog)

        // A missing int key reads as 0, while a missing string key reads as null.
        keyInventory = arguments?.getInt("EXTRA_KEY_INVENTORY")
        unlockChapter = arguments?.getInt("EXTRA_KEY_UNLOCK_CHAPTER")
        episodeTitle = arguments?.getString("EXTRA_COMIC_EPISODE_TITLE")
        comicAlias = arguments?.getString("EXTRA_COMIC_ALIAS")
        chapterAlias = arguments?.getString("EXTRA_CHAPTER_ALIAS")
        sku = arguments?.getString("EXTRA_SKU")
        skuKey = arguments?.getInt("EXTRA_SKU_KEY")
    }

    override fun setupViews(_layout: View?, savedInstanceState: Bundle?) {
        // The presenter receives the aliases before any click can reach unlockWithCoins.
        presenter.setComicAndChapter(comicAlias, chapterAlias)

        _layout?.apply {
            val imgCancel = findViewById<ImageView>(ViewIds.Id.imgCancel)
            imgCancel.setOnClickListener {
                dismissAllowingStateLoss()
            }

            // Logged-out users see no key count; logged-in users see their current point balance
            // formatted into the label.
            if (!session.isLoggedIn()) {
                findViewById<LinearLayout>(ViewIds.Id.keysInventory).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(ViewIds.Id.keysInventory).visibility = View.VISIBLE
                findViewById<TextView>(ViewIds.Id.txvKeyInventory).text = String.format(getString(R.string.label_keys), session.getUserAccount()?.point)
            }

            // The subtitle combines the episode title with unlockChapter, which the unlock click
            // treats as the cost in points.
            findViewById<TextView>(ViewIds.Id.txvSubtitle).text = String.format(getString(R.string.message_unlock_chapter), episodeTitle, unlockChapter)
            findViewById<LinearLayout>(ViewIds.Id.btnUnlockWithPlus)
                    .setOnClickListener {
                        val intent = Intent(activity, PremiumSubscriptionActivity::class.java)
                        intent.putExtra("directed_from", "menu")
                        startActivity(intent)
                        dismissAllowingStateLoss()
                    }

            findViewById<CircularProgressButton>(ViewIds.Id.btnUnlockEpisode)
                    .setOnClickListener {
                        // A logged-out user is sent to login and this dialog closes, so nothing is
                        // spent.
                        if (!session.isLoggedIn()) {
                            startActivity(Intent(activity, LoginActivity::class.java))
                            dismissAllowingStateLoss()
                        } else {
                            // The balance is compared with the cost. For example, 5 points against
                            // a cost of 5 passes and unlocks, while 3 against 5 takes the failed
                            // path.
                            if (session.getUserAccount()?.point!! >= unlockChapter!!) {
                                presenter.unlockWithCoins(unlockChapter)
                            } else {
                                // not enough keys: log the attempt and offer the failed-unlock dialog
                                AnalyticsLogger.logUnlockEarlyAccessEvent(
                                        activity,
                                        comicAlias!!,
                                        chapterAlias!!,
                                        0
                                )

                                // The failed dialog is shown on the activity's fragment manager
                                // before this one dismisses, so it stays open after this dialog is
                                // gone.
                                UnlockEpisodeFailedDialogFragment.newInstance(
                                        session.getUserAccount()?.point!!,
                                        unlockChapter!!,
                                        earlyAccessKey,
                                        comicAlias!!,
                                        sku,
                                        skuKey
                                ).show(activity!!.supportFragmentManager, "unlock_dialog")

                                dismissAllowingStateLoss()
                            }
                        }
                    }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a host that implements Listener is notified; otherwise listener stays null and the
        // callback is skipped.
        if (context is Listener) {
            listener = context
        }
    }

    /**
     * On success, the button finishes its loading animation as a green check, and the presenter
     * then decides when to dismiss.
     */
    override fun onEpisodeUnlocked() {
        view?.let {
            it.findViewById<CircularProgressButton>(ViewIds.Id.btnUnlockEpisode)?.doneLoadingAnimation(ContextCompat.getColor(view!!.context, R.color.green6f), AttributeUtils.getDrawable(activity, R.drawable.ic_check_white))
        }

        presenter.dismissAfterAnimation()
    }

    /**
     * While a request runs, the close button is disabled so the dialog can't be closed mid-unlock.
     * Hiding the loader only re-enables it, because the button animation is ended by
     * onEpisodeUnlocked or showError.
     */
    override fun showLoading(id: Int, show: Boolean) {
        if (show) {
            view?.let {
                it.findViewById<CircularProgressButton>(ViewIds.Id.btnUnlockEpisode).startAnimation()

                val closeBtn = it.findViewById<ImageView>(ViewIds.Id.imgCancel)
                closeBtn.isEnabled = false
            }
        } else {
            view?.let {
                val closeBtn = it.findViewById<ImageView>(ViewIds.Id.imgCancel)
                closeBtn?.isEnabled = true
            }
        }
    }

    /**
     * This runs from a presenter callback after the animation, so the isAdded check keeps it from
     * dismissing a fragment that is no longer attached.
     */
    fun dismissIfAdded() {
        if (isAdded) {
            dismiss()
        }
    }

    /**
     * The error is shown as a toast, and the unlock button reverts from its loading state so the
     * user can try again.
     */
    override fun showError(id: Int, responseCode: Int, message: String) {
        super.showError(id, responseCode, message)

        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()

        view?.let {
            val unlockBtn = it.findViewById<CircularProgressButton>(ViewIds.Id.btnUnlockEpisode)
            unlockBtn?.revertAnimation()
        }
    }

    /**
     * The host is notified before the dialog closes.
     */
    override fun dismissDialogAfterAnimation() {
        listener?.onUnlockComplete()
        dismissIfAdded()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
