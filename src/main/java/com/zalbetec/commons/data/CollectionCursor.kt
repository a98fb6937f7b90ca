/*
 * Holds a paging cursor read by Gson and turns its non-null fields into a string map.
 */
package com.zalbetec.commons.data

import com.google.gson.annotations.SerializedName

data class CollectionCursor(
  @field:SerializedName("previous")
  var previous: String? = null,

  @field:SerializedName("current")
  var current: String? = null,

  @field:SerializedName("next")
  var next: String? = null,

  @field:SerializedName("count")
  var count: Int? = null

) {

  /**
   * Null fields are left out, so an empty cursor yields an empty map; a count of 20 becomes "20".
   */
  fun toMap(): Map<String, String> {
    return HashMap<String, String>().also {
      previous?.let { map -> it["previous"] = map }
      current?.let { map -> it["current"] = map }
      next?.let { map -> it["next"] = map }
      count?.let { map -> it["count"] = map.toString() }
    }
  }

  companion object

}
