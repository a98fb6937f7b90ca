/*
 * Describes one section from JSON: an api value, a title, a view type, a list of ActionLink extras
 * and a list of Param parameters. SectionGroup carries it inside its own parcel. The two lists are
 * written with writeTypedList after the three strings and read back with the element types'
 * CREATOR fields in the same order.
 */
package com.zalbetec.comics.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section implements Parcelable {

    @SerializedName("api")
    private String api;

    @SerializedName("title")
    private String title;

    @SerializedName("view_type")
    private String viewType;

    @SerializedName("extras")
    private List<ActionLink> extras;

    @SerializedName("parameters")
    private List<Param> parameters;

    public Section() {
    }

    public List<ActionLink> getExtras() {
        return extras;
    }

    public List<Param> getParameters() {
        return parameters;
    }

    public String getApi() {
        return api;
    }

    public String getTitle() {
        return title;
    }

    public String getViewType() {
        return viewType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null extras or parameters list is written as length -1 and comes back null, not empty.
     * Callers of getExtras and getParameters must still check for null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.api);
        dest.writeString(this.title);
        dest.writeString(this.viewType);
        dest.writeTypedList(this.extras);
        dest.writeTypedList(this.parameters);
    }

    protected Section(Parcel in) {
        this.api = in.readString();
        this.title = in.readString();
        this.viewType = in.readString();
        this.extras = in.createTypedArrayList(ActionLink.CREATOR);
        this.parameters = in.createTypedArrayList(Param.CREATOR);
    }

    public static final Parcelable.Creator<Section> CREATOR = new Parcelable.Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
