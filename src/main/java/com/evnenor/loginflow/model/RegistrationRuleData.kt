/*
 * Holds the password rules for a registration step so they can travel through
 * kotlinx.serialization or an Android Parcel. The parcel constructor reads back exactly what
 * writeToParcel wrote.
 */
package com.evnenor.loginflow.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class RegistrationRuleData(
    val password: List<RegistrationPasswordRuleData>? = null,
): Parcelable {
    /**
     * Reads the list that writeToParcel stored with writeTypedList, so a null list comes back as
     * null rather than as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(RegistrationPasswordRuleData.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegistrationRuleData> {
        override fun createFromParcel(parcel: Parcel): RegistrationRuleData {
            return RegistrationRuleData(parcel)
        }

        override fun newArray(size: Int): Array<RegistrationRuleData?> {
            return arrayOfNulls(size)
        }
    }
}
