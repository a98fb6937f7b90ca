/*
 * Passes a fresh editor-choice response only when its timestamp differs from the editor-choice
 * timestamp stored in the given HomeSections.
 */
package com.zalbetec.comics.presentation.home

import com.zalbetec.comics.data.model.Comic
import com.zalbetec.commons.data.PagedResponse
import io.reactivex.functions.Predicate

internal class EditorChoiceFilter(private val response: HomeSections): Predicate<PagedResponse<Comic>> {
  override fun test(editorChoices: PagedResponse<Comic>) = editorChoices.timestamp != response.getSectionTimestamp(HomeSections.EDITOR_CHOICE)
}
