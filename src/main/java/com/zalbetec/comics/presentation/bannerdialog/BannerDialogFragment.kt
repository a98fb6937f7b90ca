package com.zalbetec.comics.presentation.bannerdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.zalbetec.comics.R
import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.presentation.base.BaseMvpActivity
import com.zalbetec.comics.presentation.base.BaseMvpDialogFragment
import com.zalbetec.comics.util.analytics.AnalyticsLogger
import com.zalbetec.comics.util.glide.GlideApp
import com.zalbetec.comics.util.helper.ComicUtils
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.dialog_banner.view.*

/**
 * The daily popup shown by MainActivity. It loads the popup banners and shows the first one; a tap
 * on it follows the banner's reference, the close icon only dismisses. With no banner, or when the
 * request fails, the dialog closes itself.
 */
class BannerDialogFragment : BaseMvpDialogFragment<BannerDialogContract.Presenter>(), BannerDialogContract.View {

    private lateinit var imgBanner: ImageView
    private lateinit var imgCancel: ImageView
    private var banner: Banner? = null

    companion object {
        fun newInstance(): BannerDialogFragment {
            return BannerDialogFragment()
        }
    }

    override fun injectDependencies() {
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TransparentDialog)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_banner, container, false)

    override fun initData(arguments: Bundle?) {}

    override fun initViews(root: View?) {
        imgBanner = root!!.imgBanner
        imgCancel = root.imgCancel
    }

    override fun setupViews(view: View?, savedInstanceState: Bundle?) {
        imgCancel.setOnClickListener { dismiss() }
        imgBanner.setOnClickListener { onBannerClicked() }
        presenter.loadBanners()
    }

    override fun showBanners(banners: List<Banner>) {
        if (banners.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        banner = banners[0]
        GlideApp.with(this)
            .load(banners[0].image)
            .into(imgBanner)
    }

    private fun onBannerClicked() {
        val item = banner ?: return
        AnalyticsLogger.logPopupBannerEvent(context, item.type, item.reference, 0)
        // The dialog holds no session of its own; the login state comes from the host screen.
        val loggedIn = (activity as? BaseMvpActivity<*>)?.tracker?.isLoggedIn ?: false
        ComicUtils.handleDeepLink(requireActivity(), item, 0, loggedIn, "")
        dismiss()
    }

    override fun showLoading(page: Int, loading: Boolean) {}

    override fun showError(page: Int, errorCode: Int, message: String) {
        dismissAllowingStateLoss()
    }
}
