/*
 * The Gson-filled metadata block of a response: a token, timestamps, a "more" flag, a cursor and a
 * premium flag. Keys missing from the JSON leave the defaults of null, 0 or false.
 */
package com.zalbetec.commons.data;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

public class Meta {

  @SerializedName("token")
  private String token;
  @SerializedName("timestamp")
  private long timestamp;
  @SerializedName("more")
  private boolean more;
  @SerializedName("is_premium")
  private boolean premium;
  /**
   * The cursor is kept as raw JSON, so whatever shape the server sends is preserved.
   */
  @SerializedName("cursor")
  private JsonElement cursor;

  @SerializedName("server_time")
  private long serverTime;

  public String getToken() {
    return token;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public boolean isMore() {
    return more;
  }

  public boolean isPremium() {
    return premium;
  }

  public JsonElement getCursor() {
    return cursor;
  }

  public long getServerTime() {
    return serverTime;
  }
}
