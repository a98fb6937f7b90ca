/*
 * Pairs the banner dialog's view, which shows a list of banners, with a presenter that loads them.
 */
package com.zalbetec.comics.presentation.bannerdialog

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.presentation.base.Contract

interface BannerDialogContract {

    interface View : Contract.View2 {
        fun showBanners(banners: List<Banner>)
    }

    interface Presenter : Contract.Presenter<View> {
        fun loadBanners()
    }
}
