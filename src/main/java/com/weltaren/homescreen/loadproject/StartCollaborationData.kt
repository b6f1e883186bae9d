/*
 * Holds whether a collaboration should start, plus an optional target folder id. It is
 * serializable through kotlinx.serialization and is written to and read from Android Parcels by
 * hand.
 */
package com.weltaren.homescreen.loadproject

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class StartCollaborationData(val startCollaboration: Boolean,
                                  val startCollaborationFolderId: Long? = null) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (startCollaboration) 1 else 0)
        // The nullable id is stored as a presence int (0 absent, 1 present) before the long. For
        // example, true with id 42 writes the ints 1 and 1, then the long 42.
        if (startCollaborationFolderId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(startCollaborationFolderId)
        }
    }

    class Creator : Parcelable.Creator<StartCollaborationData> {
        override fun createFromParcel(parcel: Parcel): StartCollaborationData {
            // Reads in writeToParcel's order: flag, presence, then the long only if presence is
            // non-zero. Changing one side alone misaligns the parcel.
            val startCollaborationData =
                StartCollaborationData(parcel.readInt() != 0, if (parcel.readInt() == 0) null else  parcel.readLong())
            return startCollaborationData
        }

        override fun newArray(size: Int): Array<StartCollaborationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartCollaborationData> = Creator()
    }
}
