/*
 * A wallpaper model made Parcelable by hand. writeToParcel and CREATOR must read and write the
 * fields in the same order, so a new field has to be added at the same position in both.
 */
package com.velsalix.purplewallpaperhd.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * One wallpaper as the screens use it. Passed between screens as the "photo" Parcelable extra.
 */
data class Photo(
    val photoId: String,
    val path: String,
    val album: String?,
    val created: String?,
    val thumb: String?,
    val fromNotif: Boolean = false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(photoId)
        dest.writeString(path)
        dest.writeString(album)
        dest.writeString(created)
        dest.writeString(thumb)
        // Parcel has no boolean write here, so fromNotif goes out as the int 1 or 0.
        dest.writeInt(if (fromNotif) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Photo> {
            // Reads the fields back in write order. The !! calls hold because photoId and path are
            // non-null and are always written as strings.
            override fun createFromParcel(source: Parcel) = Photo(
                source.readString()!!, source.readString()!!, source.readString(),
                source.readString(), source.readString(), source.readInt() == 1
            )

            override fun newArray(size: Int) = arrayOfNulls<Photo>(size)
        }
    }
}
