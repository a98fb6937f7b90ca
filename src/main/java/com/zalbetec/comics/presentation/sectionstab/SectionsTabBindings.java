/*
 * Declares the Dagger Android injector contract for SectionFragment: a subcomponent that is an
 * AndroidInjector of that fragment, with a Builder that serves as its AndroidInjector.Factory.
 */
package com.zalbetec.comics.presentation.sectionstab;

import com.zalbetec.comics.presentation.sectionstab.section.SectionFragment;

import dagger.android.AndroidInjector;

public abstract class SectionsTabBindings {

    public interface SectionsSubcomponent extends AndroidInjector<SectionFragment> {
        interface Builder extends AndroidInjector.Factory<SectionFragment> {}
    }

}
