package com.zalbetec.comics.presentation.sectionstab;

import com.zalbetec.comics.presentation.sectionstab.section.SectionFragment;

import dagger.android.b_2;

/**
 * Subcomponent type for SectionFragment, with a nested Builder typed to the same fragment.
 */
public abstract class SectionsTabBindings {

    public interface SectionsSubcomponent extends b_2<SectionFragment> {
        interface Builder extends b_2.b_3<SectionFragment> {}
    }

}
