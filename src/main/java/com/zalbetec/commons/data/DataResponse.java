/*
 * A response whose "data" field Gson deserialises into type T, on top of the fields of
 * BaseResponse.
 */
package com.zalbetec.commons.data;

import com.google.gson.annotations.SerializedName;

public class DataResponse<T> extends BaseResponse {

  @SerializedName("data")
  private T data;

  public DataResponse() {
  }

  public T getData() {
    return data;
  }

}
