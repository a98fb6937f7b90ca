package com.zalbetec.comics.presentation.sectionstab.section;

import com.zalbetec.comics.presentation.sectionstab.sectionfragments.banner.SectionBannerFragment;

import dagger.android.b_2;

/**
 * Subcomponent type for SectionBannerFragment, with a nested Builder typed to the same fragment.
 */
public abstract class BannerFragmentBindings {

    public interface BannerSubcomponent extends b_2<SectionBannerFragment> {
        interface Builder extends b_2.b_3<SectionBannerFragment> {}
    }

}
