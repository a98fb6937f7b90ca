/*
 * Declares the Dagger Android injector contract for SectionRecyclerFragment: a subcomponent that
 * is an AndroidInjector of that fragment, with a Builder that serves as its
 * AndroidInjector.Factory.
 */
package com.zalbetec.comics.presentation.sectionstab.section;

import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment;

import dagger.android.AndroidInjector;

public abstract class RecyclerFragmentBindings {

    public interface RecyclerSubcomponent extends AndroidInjector<SectionRecyclerFragment> {
        interface Builder extends AndroidInjector.Factory<SectionRecyclerFragment> {}
    }

}
