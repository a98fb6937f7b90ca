package com.zalbetec.commons.data

import com.google.gson.annotations.SerializedName

/**
 * Open so every response type inherits the timestamp and synced fields.
 */
open class BaseResponse {

  @field:SerializedName("timestamp")
  var timestamp: Long = 0

  var synced: Boolean = false

  /** True when the response came from the local cache rather than the network. */
  val isSynced: Boolean
    get() = synced

}
