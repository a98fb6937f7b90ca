package com.zalbetec.comics.presentation.sectionstab.section;

import com.zalbetec.comics.presentation.sectionstab.sectionfragments.recyclerview.SectionRecyclerFragment;

import dagger.android.b_2;

/**
 * Subcomponent type for SectionRecyclerFragment, with a nested Builder typed to the same fragment.
 */
public abstract class RecyclerFragmentBindings {

    public interface RecyclerSubcomponent extends b_2<SectionRecyclerFragment> {
        interface Builder extends b_2.b_3<SectionRecyclerFragment> {}
    }

}
