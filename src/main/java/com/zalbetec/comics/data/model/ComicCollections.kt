/*
 * Groups a named, ordered set of comics with its image and text, and carries it across Android
 * Parcel boundaries. writeToParcel and CREATOR.createFromParcel must stay mirror images: fields
 * are read in exactly the order they were written, and the comic list travels as a count followed
 * by each element.
 */
package com.zalbetec.comics.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ComicCollections(
    @field:SerializedName("alias")
    private val alias: String,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("description")
    val description: String,
    @field:SerializedName("article")
    val article: String,
    @field:SerializedName("order")
    private val order: Int,
    @field:SerializedName("image")
    val image: ComicImages,
    @field:SerializedName("comics")
    val comics: List<Comic>
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(article)
        parcel.writeInt(order)
        parcel.writeParcelable(image, flags)
        // The size goes first so the reader knows how many Comic entries follow; three comics
        // write 3, then three parcelables.
        parcel.writeInt(comics.size)
        comics.forEach { parcel.writeParcelable(it, flags) }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ComicCollections> {
            override fun createFromParcel(parcel: Parcel): ComicCollections {
                return ComicCollections(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                    parcel.readString()!!, parcel.readInt(),
                    parcel.readParcelable(ComicCollections::class.java.classLoader)!!,
                    MutableList(parcel.readInt()) {
                        parcel.readParcelable<Comic>(ComicCollections::class.java.classLoader)
                    } as List<Comic>
                )
            }
            override fun newArray(size: Int): Array<ComicCollections?> = arrayOfNulls(size)
        }
    }
}
