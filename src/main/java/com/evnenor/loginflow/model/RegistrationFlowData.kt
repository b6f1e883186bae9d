/*
 * Carries an account domain and a list of registration steps, serializable with
 * kotlinx.serialization and passable through Android parcels. CREATOR rebuilds an instance through
 * the Parcel constructor.
 */
package com.evnenor.loginflow.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RegistrationFlowData(
    val accountDomain: String? = null,
    val steps: List<RegistrationStepData>? = null,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order: the domain string first, then the typed step list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(RegistrationStepData.CREATOR)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountDomain)
        parcel.writeTypedList(steps)
    }

    companion object CREATOR : Parcelable.Creator<RegistrationFlowData> {
        override fun createFromParcel(parcel: Parcel): RegistrationFlowData {
            return RegistrationFlowData(parcel)
        }

        override fun newArray(size: Int): Array<RegistrationFlowData?> {
            return arrayOfNulls(size)
        }
    }
}
