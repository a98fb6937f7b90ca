/*
 * Holds one link entry that Gson reads from the JSON keys title, action_type, reference and image,
 * and lets it travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle the four strings in the same order, and CREATOR relies on that order to
 * rebuild an instance.
 */
package com.zalbetec.comics.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActionLink implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("action_type")
    private String actionType;

    @SerializedName("reference")
    private String reference;

    @SerializedName("image")
    private String image;

    /**
     * No-argument constructor for Gson, which then fills the fields by reflection.
     */
    public ActionLink() {
    }

    public String getActionType() {
        return actionType;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getReference() {
        return reference;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.actionType);
        dest.writeString(this.reference);
        dest.writeString(this.image);
    }

    /**
     * Reads must follow the write order in writeToParcel exactly. All four fields are strings, so
     * swapping two reads would silently exchange their values instead of failing.
     */
    protected ActionLink(Parcel in) {
        this.title = in.readString();
        this.actionType = in.readString();
        this.reference = in.readString();
        this.image = in.readString();
    }

    public static final Parcelable.Creator<ActionLink> CREATOR = new Parcelable.Creator<ActionLink>() {
        @Override
        public ActionLink createFromParcel(Parcel source) {
            return new ActionLink(source);
        }

        @Override
        public ActionLink[] newArray(int size) {
            return new ActionLink[size];
        }
    };
}
