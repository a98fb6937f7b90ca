/*
 * Holds the string values for a comic's image variants (mobile banners, editor choice, cover,
 * share and premium) under their JSON keys. A Comic carries it as its image field and parcels it
 * inside its own parcel. The six strings are written and read in one shared order, which differs
 * from the declaration order; only the shared order matters.
 */
package com.zalbetec.comics.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ComicImages implements Parcelable {

    @SerializedName("banner_mobile")
    private String bannerMobile;

    @SerializedName("banner_mobile_new")
    private String bannerMobileNew;

    /**
     * The JSON key contains a hyphen, which a Java field name cannot, so this annotation is what
     * lets Gson map it to editorChoice.
     */
    @SerializedName("editor-choice")
    private String editorChoice;

    @SerializedName("cover")
    private String cover;

    @SerializedName("share")
    private String share;

    @SerializedName("premium")
    private String premium;

    public ComicImages() {
    }

    public String getBannerMobile() {
        return bannerMobile;
    }

    public void setBannerMobile(String bannerMobile) {
        this.bannerMobile = bannerMobile;
    }

    public String getBannerMobileNew() {
        return bannerMobileNew;
    }

    public void setBannerMobileNew(String bannerMobileNew) {
        this.bannerMobileNew = bannerMobileNew;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getPremium() {
        return premium;
    }

    public String getEditorChoice() {
        return editorChoice;
    }

    public void setEditorChoice(String editorChoice) {
        this.editorChoice = editorChoice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel order is bannerMobile, bannerMobileNew, cover, share, premium, editorChoice. The
     * constructor below reads the same order, so a new field must go at the same position in both
     * methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bannerMobile);
        dest.writeString(this.bannerMobileNew);
        dest.writeString(this.cover);
        dest.writeString(this.share);
        dest.writeString(this.premium);
        dest.writeString(this.editorChoice);
    }

    /**
     * The setters do not touch parcelling. This constructor receives whatever values were current
     * when writeToParcel ran.
     */
    protected ComicImages(Parcel in) {
        this.bannerMobile = in.readString();
        this.bannerMobileNew = in.readString();
        this.cover = in.readString();
        this.share = in.readString();
        this.premium = in.readString();
        this.editorChoice = in.readString();
    }

    public static final Parcelable.Creator<ComicImages> CREATOR = new Parcelable.Creator<ComicImages>() {
        @Override
        public ComicImages createFromParcel(Parcel source) {
            return new ComicImages(source);
        }

        @Override
        public ComicImages[] newArray(int size) {
            return new ComicImages[size];
        }
    };
}
