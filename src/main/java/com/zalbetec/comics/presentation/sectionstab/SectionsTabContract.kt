/*
 * Defines the view and presenter pair for the sections tab: the presenter loads section groups for
 * a reference and hands them to showSections.
 */
package com.zalbetec.comics.presentation.sectionstab

import com.zalbetec.comics.data.model.SectionGroup
import com.zalbetec.comics.presentation.base.Contract

interface SectionsTabContract {

    interface SectionsTabView : Contract.View2 {
        fun showSections(items: List<@JvmSuppressWildcards SectionGroup>)
    }

    interface SectionsTabPresenterContract : Contract.Presenter<SectionsTabView> {
        fun loadSections(reference: String)
    }
}
