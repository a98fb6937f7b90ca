/*
 * The Gson-mapped status block of a response: an error flag, a message and a numeric code. Keys
 * that are absent give false, null and 0.
 */
package com.zalbetec.commons.data;

import com.google.gson.annotations.SerializedName;

public class Status {

    @SerializedName("error")
    private boolean error;
    @SerializedName("message")
    private String message;
    @SerializedName("code")
    private int code;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
