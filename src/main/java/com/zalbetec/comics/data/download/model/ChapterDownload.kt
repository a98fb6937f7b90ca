/*
 * Holds the metadata of one downloaded chapter and lets it travel between Android components
 * inside a Parcel. writeToParcel writes the nine fields in constructor order, and the private
 * creator reads them back in that same order, so both lists must change together or every later
 * field is read at the wrong position.
 */
package com.zalbetec.comics.data.download.model

import android.os.Parcel
import android.os.Parcelable
import com.zalbetec.comics.data.model.ComicImages
import com.zalbetec.comics.data.repository.base.LongIdEntity

// 下载的漫画章节的数据类
data class ChapterDownload(
    val id: String = "",
    val alias: String? = null,
    val name: String? = null,
    val releaseDate: Long = 0L,
    val episode: String? = null,
    val status: String? = null,
    val order: Int = 0,
    val comicAlias: String? = null,
    val image: ComicImages? = null
) : LongIdEntity(), Parcelable {

    /** The chapter key, comic alias and chapter alias joined by a dot; the `id` column. */
    val chapterId: String get() = id

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ChapterDownload> = ChapterDownloadCreator()

        private class ChapterDownloadCreator : Parcelable.Creator<ChapterDownload> {

            override fun createFromParcel(parcel: Parcel): ChapterDownload {
                // Values are read by position. The id uses !! because the writer always writes the
                // non-null id, so a null here throws NullPointerException.
                return ChapterDownload(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readParcelable(ChapterDownload::class.java.classLoader)
                )
            }

            // Returns an array of the requested size filled with nulls, which the framework then
            // fills.
            override fun newArray(size: Int): Array<ChapterDownload?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(alias)
        dest.writeString(name)
        dest.writeLong(releaseDate)
        dest.writeString(episode)
        dest.writeString(status)
        dest.writeInt(order)
        dest.writeString(comicAlias)
        // writeParcelable stores the image's class name together with its data, or a null marker
        // when image is null. readParcelable then returns null for that marker.
        dest.writeParcelable(image, flags)
    }

}
