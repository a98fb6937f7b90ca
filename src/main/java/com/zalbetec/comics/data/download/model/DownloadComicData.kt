/*
 * Keeps the comic-level details of a download as seven non-null fields. They are built from a
 * ComicData by fromComicData or rebuilt from a Parcel. The parcel layout is six strings in
 * declaration order, then isShort as an int, and the creator decodes that same order.
 */
package com.zalbetec.comics.data.download.model

import android.os.Parcel
import android.os.Parcelable
import com.zalbetec.comics.data.comic.dto.ComicData
import com.zalbetec.commons.toBoolean

// 下载的漫画本身的数据类
data class DownloadComicData(
    val title: String = "",
    val alias: String = "",
    val type: String = "",
    val author: String = "",
    val cover: String = "",
    val genres: String = "",
    val isShort: Boolean = false
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DownloadComicData> = DownloadComicDataCreator()

        /**
         * The !! asserts that title, type, author, image and genres are present. A ComicData
         * missing any of them throws NullPointerException here instead of yielding empty strings.
         * alias is copied unchanged.
         */
        fun fromComicData(comicData: ComicData): DownloadComicData {
            return DownloadComicData(
                title = comicData.title!!,
                alias = comicData.alias,
                type = comicData.type!!,
                author = comicData.author!!,
                cover = comicData.image!!.cover,
                genres = comicData.genres!!,
                isShort = comicData.oneshot.toBoolean()
            )
        }

        private class DownloadComicDataCreator : Parcelable.Creator<DownloadComicData> {
            /**
             * Every string is read with !!, which holds only for parcels written by writeToParcel,
             * since the fields it writes are never null.
             */
            override fun createFromParcel(parcel: Parcel): DownloadComicData {
                return DownloadComicData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<DownloadComicData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(alias)
        dest.writeString(type)
        dest.writeString(author)
        dest.writeString(cover)
        dest.writeString(genres)
        // isShort is stored as the int 1 or 0. The reader treats any nonzero value as true.
        dest.writeInt(if (isShort) 1 else 0)
    }

}
