/*
 * Describes a comic as it arrives in JSON, mapped by Gson through the @SerializedName keys, and
 * lets it travel in Intents or Bundles as a Parcelable. The nested genres, days, authors, images
 * and first chapter are also Parcelable and are written inside the same parcel. writeToParcel and
 * the protected Parcel constructor share a fixed sequence of 33 values, and both sides must stay
 * in step. ContestComic extends this sequence by appending its own field after calling the
 * superclass.
 */
package com.zalbetec.comics.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Comic implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("title")
    private String title;
    @SerializedName("alias")
    private String alias;
    @SerializedName("type")
    private String type;
    @SerializedName("author")
    private String author;
    @SerializedName("description")
    private String description;
    @SerializedName("description_short")
    private String descriptionShort;
    @SerializedName("status")
    private String status;
    @SerializedName("language")
    private String language;
    @SerializedName("orientation")
    private int orientation;
    @SerializedName("direction")
    private int direction;
    @SerializedName("share_url")
    private String shareUrl;
    @SerializedName("subscribers")
    private int subscribers;
    @SerializedName("like_count")
    private int likeCount;
    @SerializedName("view_count")
    private int viewCount;
    @SerializedName("trending_count")
    private int trendingCount;
    @SerializedName("premium_chapters")
    private int premiumChapters;
    @SerializedName("count_purchased_chapters")
    private int countPurchasedChapters;
    @SerializedName("is_premium")
    private boolean isPremium;
    @SerializedName("point")
    private int point;
    /**
     * This flag is a boxed Boolean, unlike the other flags, so a missing is_adult key stays null
     * rather than becoming false. For the same reason it is parcelled with writeValue.
     */
    @SerializedName("is_adult")
    private Boolean isAdult;
    @SerializedName("early_access")
    private boolean earlyAccess;
    @SerializedName("is_subscribe")
    private boolean isSubscribe;
    @SerializedName("is_short")
    private boolean isShort;
    @SerializedName("is_active")
    private boolean isActive;
    @SerializedName("release_date")
    private long releaseDate;
    @SerializedName("last_update")
    private long lastUpdate;
    @SerializedName("genres")
    private List<Genre> genres;
    @SerializedName("image")
    private ComicImages image;
    @SerializedName("authors")
    private List<UserAccount> authors;
    /**
     * The JSON key firstchapter has no underscore, unlike the other multi-word keys. The
     * annotation must match it exactly, or Gson leaves the field null.
     */
    @SerializedName("firstchapter")
    private ComicReadHistory firstChapter;
    /**
     * days uses the same Genre type as genres and is parcelled the same way, through
     * Genre.CREATOR.
     */
    @SerializedName("days")
    private List<Genre> days;


    /**
     * Returns null when the JSON had no is_adult value. Callers should compare with Boolean.TRUE
     * or check for null before unboxing.
     */
    public Boolean getIsAdult() {
        return isAdult;
    }

    public int getPoint() {
        return point;
    }

    public int getCountPurchasedChapters() {
        return countPurchasedChapters;
    }

    /**
     * Used by Gson. Fields that the JSON leaves out keep their Java defaults: null, 0 or false.
     */
    public Comic() {

    }

    public List<Genre> getDays() {
        return days;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getAlias() {
        return alias;
    }

    public String getType() {
        return type;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public String getStatus() {
        return status;
    }

    public String getLanguage() {
        return language;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getDirection() {
        return direction;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getTrendingCount() {
        return trendingCount;
    }

    public int getPremiumChapters() {
        return premiumChapters;
    }

    public boolean getIsPremium() {
        return isPremium;
    }

    public boolean getEarlyAccess() {
        return earlyAccess;
    }

    public int getSubscribers() {
        return subscribers;
    }

    public boolean getIsSubscribe() {
        return isSubscribe;
    }

    public boolean getIsShort() {
        return isShort;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public long getReleaseDate() {
        return releaseDate;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public List<UserAccount> getAuthors() {
        return authors;
    }

    public ComicImages getImage() {
        return image;
    }

    public ComicReadHistory getFirstChapter() {
        return firstChapter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor mirrors read for read. To add a
     * field, insert the matching write and read at the same position in both methods; otherwise
     * every later value is read from the wrong offset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.code);
        dest.writeString(this.title);
        dest.writeString(this.alias);
        dest.writeString(this.type);
        dest.writeString(this.author);
        dest.writeString(this.description);
        dest.writeString(this.descriptionShort);
        dest.writeString(this.status);
        dest.writeString(this.language);
        dest.writeInt(this.orientation);
        dest.writeInt(this.direction);
        dest.writeString(this.shareUrl);
        dest.writeInt(this.subscribers);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.viewCount);
        dest.writeInt(this.trendingCount);
        dest.writeInt(this.premiumChapters);
        dest.writeInt(this.countPurchasedChapters);
        // Each primitive boolean becomes one byte, 1 for true and 0 for false. The reader treats
        // any non-zero byte as true.
        dest.writeByte(this.isPremium ? (byte) 1 : (byte) 0);
        dest.writeInt(this.point);
        // writeValue records a type tag before the value, so a null isAdult comes back as null,
        // which a single byte could not express.
        dest.writeValue(this.isAdult);
        dest.writeByte(this.earlyAccess ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSubscribe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShort ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
        dest.writeLong(this.releaseDate);
        dest.writeLong(this.lastUpdate);
        // For a null list, writeTypedList records a length of -1, and createTypedArrayList turns
        // that back into null rather than an empty list.
        dest.writeTypedList(this.genres);
        // writeParcelable stores the class name and then the object's own fields, or a null marker
        // when image is absent.
        dest.writeParcelable(this.image, flags);
        dest.writeTypedList(this.authors);
        dest.writeParcelable(this.firstChapter, flags);
        dest.writeTypedList(this.days);
    }

    /**
     * Rebuilds a Comic by reading values in exactly the order writeToParcel wrote them. It is
     * protected so that ContestComic can read these fields first and then its own.
     */
    protected Comic(Parcel in) {
        this.id = in.readString();
        this.code = in.readString();
        this.title = in.readString();
        this.alias = in.readString();
        this.type = in.readString();
        this.author = in.readString();
        this.description = in.readString();
        this.descriptionShort = in.readString();
        this.status = in.readString();
        this.language = in.readString();
        this.orientation = in.readInt();
        this.direction = in.readInt();
        this.shareUrl = in.readString();
        this.subscribers = in.readInt();
        this.likeCount = in.readInt();
        this.viewCount = in.readInt();
        this.trendingCount = in.readInt();
        this.premiumChapters = in.readInt();
        this.countPurchasedChapters = in.readInt();
        this.isPremium = in.readByte() != 0;
        this.point = in.readInt();
        // The cast is needed because readValue returns Object. The class loader lets it resolve
        // the recorded type.
        this.isAdult = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.earlyAccess = in.readByte() != 0;
        this.isSubscribe = in.readByte() != 0;
        this.isShort = in.readByte() != 0;
        this.isActive = in.readByte() != 0;
        this.releaseDate = in.readLong();
        this.lastUpdate = in.readLong();
        // Uses Genre.CREATOR directly instead of reading class names, which matches writeTypedList
        // writing only each element's contents.
        this.genres = in.createTypedArrayList(Genre.CREATOR);
        // The class loader is used to find the concrete class named in the parcel and that class's
        // CREATOR.
        this.image = in.readParcelable(ComicImages.class.getClassLoader());
        this.authors = in.createTypedArrayList(UserAccount.CREATOR);
        this.firstChapter = in.readParcelable(ComicReadHistory.class.getClassLoader());
        this.days = in.createTypedArrayList(Genre.CREATOR);
    }

    public static final Parcelable.Creator<Comic> CREATOR = new Parcelable.Creator<Comic>() {
        @Override
        public Comic createFromParcel(Parcel source) {
            return new Comic(source);
        }

        @Override
        public Comic[] newArray(int size) {
            return new Comic[size];
        }
    };
}
