/*
 * Defines the banner view and presenter pair: the presenter loads banners for a given Section and
 * passes the list to showBanners.
 */
package com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner

import com.zalbetec.comics.data.model.Banner
import com.zalbetec.comics.data.model.Section
import com.zalbetec.comics.presentation.base.Contract

interface BannerContract {

    interface BannerView : Contract.View2 {
        fun showBanners(items: List<Banner>)
    }

    interface BannerPresenterContract : Contract.Presenter<BannerView> {
        fun loadBanners(section: Section)
    }
}
