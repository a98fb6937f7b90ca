/*
 * A Comic that also carries vote statistics from the JSON key challenge. In the parcel, these
 * statistics are appended after every inherited Comic field.
 */
package com.zalbetec.comics.data.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class ContestComic extends Comic {

    @SerializedName("challenge")
    private VoteStats challenge;

    public ContestComic() {

    }

    public VoteStats getChallenge() {
        return challenge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The superclass writes first so the layout matches the constructor, which calls super(in)
     * before reading challenge.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.challenge, flags);
    }

    protected ContestComic(Parcel in) {
        super(in);
        this.challenge = in.readParcelable(VoteStats.class.getClassLoader());
    }

    /**
     * Declared here to shadow Comic.CREATOR, so unmarshalling builds a ContestComic and also
     * consumes the trailing challenge value.
     */
    public static final Creator<ContestComic> CREATOR = new Creator<ContestComic>() {
        @Override
        public ContestComic createFromParcel(Parcel source) {
            return new ContestComic(source);
        }

        @Override
        public ContestComic[] newArray(int size) {
            return new ContestComic[size];
        }
    };
}
