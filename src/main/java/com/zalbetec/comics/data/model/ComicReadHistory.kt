/*
 * Records how far a reader got in a comic chapter, as deserialized by Gson and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel use the same field order,
 * so changing one without the other misaligns every later read.
 */
package com.zalbetec.comics.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComicReadHistory(
    @field:SerializedName("alias_comic")
    var comicAlias: String? = null,
    @field:SerializedName("alias_chapter")
    var chapterAlias: String? = null,
    @field:SerializedName("percentage")
    val percentage: Double? = null,
    @field:SerializedName("title")
    var title: String? = null,
    @field:SerializedName("episode")
    var episode: String? = null,
    @field:SerializedName("image")
    var image: String? = null,
    @field:SerializedName("timestamp")
    var readTimestamp: Long = 0
) : Parcelable {
    val hasChapterAlias: Boolean
        get() = chapterAlias != null
    /**
     * True only when chapter alias, title, episode and image are all non-null; percentage and
     * comic alias are not checked.
     */
    val isComplete: Boolean
        get() = hasChapterAlias && title != null && episode != null && image != null
    /**
     * Treats the stored timestamp as seconds and scales it to milliseconds, so 1700 becomes
     * 1700000.
     */
    val readTimestampMillis: Long
        get() = readTimestamp * 1000
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comicAlias)
        parcel.writeString(chapterAlias)
        // writeValue tags the nullable Double so a null percentage survives; the matching
        // readValue(null) in createFromParcel casts it back to Double?.
        parcel.writeValue(percentage)
        parcel.writeString(title)
        parcel.writeString(episode)
        parcel.writeString(image)
        parcel.writeLong(readTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComicReadHistory> {
            override fun createFromParcel(parcel: Parcel): ComicReadHistory {
                return ComicReadHistory(
                    parcel.readString(), parcel.readString(), parcel.readValue(null) as Double?,
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readLong()
                )
            }
            override fun newArray(size: Int): Array<ComicReadHistory?> = arrayOfNulls(size)
        }
    }
}
