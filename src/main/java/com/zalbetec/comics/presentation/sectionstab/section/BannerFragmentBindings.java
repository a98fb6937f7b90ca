/*
 * Declares the Dagger Android injector contract for SectionBannerFragment: a subcomponent that is
 * an AndroidInjector of that fragment, with a Builder that serves as its AndroidInjector.Factory.
 */
package com.zalbetec.comics.presentation.sectionstab.section;

import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment;

import dagger.android.AndroidInjector;

public abstract class BannerFragmentBindings {

    public interface BannerSubcomponent extends AndroidInjector<SectionBannerFragment> {
        interface Builder extends AndroidInjector.Factory<SectionBannerFragment> {}
    }

}
