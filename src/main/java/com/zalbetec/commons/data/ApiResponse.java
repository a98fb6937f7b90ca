/*
 * A Gson-mapped response envelope with a status block, a meta block and the "data" payload. The
 * payload is kept as raw JSON for the caller to convert.
 */
package com.zalbetec.commons.data;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

public class ApiResponse {

  @SerializedName("status")
  private Status status;

  @SerializedName("meta")
  private Meta meta;

  @SerializedName("data")
  private JsonElement data;

  public Meta getMeta() {
    return meta;
  }

  public Status getStatus() {
    return status;
  }

  public JsonElement getData() {
    return data;
  }
}
