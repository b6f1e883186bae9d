/*
 * Carries a nullable, mutable user name and email and lets Android pass them between components in
 * a Parcel. The validator in the services nulls fields on this object in place, so callers see
 * those changes.
 */
package com.evnenor.userprofile.model

import android.os.Parcel
import android.os.Parcelable

class UserNameAndEmailObject(var userName: String?,
                             var email: String?) : Parcelable {

    /**
     * Reads the two strings in the order writeToParcel writes them, user name first; changing one
     * order without the other swaps the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserNameAndEmailObject> {

        override fun createFromParcel(parcel: Parcel): UserNameAndEmailObject {
            return UserNameAndEmailObject(parcel)
        }

        override fun newArray(size: Int): Array<UserNameAndEmailObject?> {
            return arrayOfNulls(size)
        }
    }

}
