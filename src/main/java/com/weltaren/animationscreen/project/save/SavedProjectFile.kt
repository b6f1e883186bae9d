/*
 * Wraps an optional File so it can pass through a Parcel, storing only its absolute path.
 */
package com.weltaren.animationscreen.project.save

import android.os.Parcel
import android.os.Parcelable
import java.io.File

class SavedProjectFile(val file: File?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString().takeIf { !it.isNullOrEmpty() }?.let { path -> File(path) }
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null file is written as an empty string, and the Parcel constructor maps an empty or
        // missing string back to null, so null survives the round trip.
        dest.writeString(file?.absolutePath ?: "")
    }

    companion object CREATOR : Parcelable.Creator<SavedProjectFile> {
        override fun createFromParcel(parcel: Parcel): SavedProjectFile {
            return SavedProjectFile(parcel)
        }

        override fun newArray(size: Int): Array<SavedProjectFile?> {
            return arrayOfNulls(size)
        }
    }
}
