/*
 * Extends the base response with one page of items, plus the more flag and the cursor needed to
 * request the next page.
 */
package com.zalbetec.commons.data

import com.google.gson.annotations.SerializedName

open class PagedResponse<T> : BaseResponse() {

  @field:SerializedName("data")
  var items: List<T>? = null

  @field:SerializedName("more")
  var more: Boolean = false

  val isMore: Boolean
    get() = more

  @field:SerializedName("cursor")
  var cursor: CollectionCursor? = null

}
