/*
 * Wraps a single email string that Gson reads from the JSON key email.
 */
package com.zalbetec.comics.data.model;

import com.google.gson.annotations.SerializedName;

public class UserEmail {

    @SerializedName("email")
    private String email;

    public String getEmail() {
        return email;
    }

}
