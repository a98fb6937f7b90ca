/*
 * Groups a download job's id, comic, chapter list and progress counters into one Parcelable. Each
 * nullable member is written as a 1/0 presence flag followed by its data, and the list also
 * carries its size, so the reader knows how many ChapterDownload records follow. createFromParcel
 * must read in exactly the order writeToParcel writes, or every later value shifts.
 */
package com.zalbetec.comics.data.download.model

import android.os.Parcel
import android.os.Parcelable

data class DownloadBundle(
    var downloadId: Int = 0,
    var comic: DownloadComicData? = null,
    var chapters: List<ChapterDownload>? = null,
    val currentChapterIndex: Int = 0,
    val overallDownloadPercentage: Int = 0
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DownloadBundle> = DownloadBundleCreator()

        private class DownloadBundleCreator : Parcelable.Creator<DownloadBundle> {

            override fun createFromParcel(parcel: Parcel): DownloadBundle {
                val downloadId = parcel.readInt()
                // A nonzero flag means a DownloadComicData follows. It is decoded by its creator
                // directly, not by readParcelable, because the writer wrote no class name.
                val comic = if (parcel.readInt() != 0) {
                    DownloadComicData.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                // Example: two chapters are written as ints 1 and 2, then two records. An empty
                // list writes 1 and 0 and comes back empty, while null writes only 0 and comes
                // back null.
                val chapters = if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    ArrayList<ChapterDownload>(count).apply {
                        repeat(count) { add(ChapterDownload.CREATOR.createFromParcel(parcel)) }
                    }
                } else {
                    null
                }
                // The counters are read last because writeToParcel writes them after the optional
                // blocks.
                val currentChapterIndex = parcel.readInt()
                val overallDownloadPercentage = parcel.readInt()

                return DownloadBundle(downloadId, comic, chapters, currentChapterIndex, overallDownloadPercentage)
            }

            override fun newArray(size: Int): Array<DownloadBundle?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(downloadId)
        // The ?: branch runs only for a null comic, because let returns the Unit result of
        // writeToParcel, which is never null.
        comic?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)

        chapters?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { chapter -> chapter.writeToParcel(dest, 0) }
        } ?: dest.writeInt(0)

        dest.writeInt(currentChapterIndex)
        dest.writeInt(overallDownloadPercentage)
    }

}
