/*
 * A titled list of Section objects from JSON, parcelled as the title followed by the section list.
 * Each Section writes its own lists in turn, so the whole tree travels in one parcel.
 */
package com.zalbetec.comics.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SectionGroup implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("sections")
    private List<Section> sections;

    public SectionGroup() {
    }

    public List<Section> getSections() {
        return sections;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeTypedList(this.sections);
    }

    /**
     * Uses Section.CREATOR for the list, matching writeTypedList, which writes each element's
     * contents without a class name. The sections read back are therefore plain Section instances.
     */
    protected SectionGroup(Parcel in) {
        this.title = in.readString();
        this.sections = in.createTypedArrayList(Section.CREATOR);
    }

    public static final Parcelable.Creator<SectionGroup> CREATOR = new Parcelable.Creator<SectionGroup>() {
        @Override
        public SectionGroup createFromParcel(Parcel source) {
            return new SectionGroup(source);
        }

        @Override
        public SectionGroup[] newArray(int size) {
            return new SectionGroup[size];
        }
    };
}
