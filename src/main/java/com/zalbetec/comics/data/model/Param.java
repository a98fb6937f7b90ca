/*
 * A key and value string pair from JSON, parcelled as two strings written and read in the same
 * order. Section keeps a list of these as its parameters.
 */
package com.zalbetec.comics.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Param implements Parcelable {

    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public Param() {
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    /**
     * Reads key before value, matching writeToParcel. Either one may be null, because writeString
     * and readString carry null through.
     */
    protected Param(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
        @Override
        public Param createFromParcel(Parcel source) {
            return new Param(source);
        }

        @Override
        public Param[] newArray(int size) {
            return new Param[size];
        }
    };
}
