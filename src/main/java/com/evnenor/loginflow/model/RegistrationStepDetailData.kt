/*
 * Carries a step's consents and rules for kotlinx.serialization and Parcel transport. Both fields
 * are optional, and each is rebuilt through its own Parcelable CREATOR or class loader.
 */
package com.evnenor.loginflow.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class RegistrationStepDetailData(
    val consents: List<RegistrationConsentData>? = null,
    val rules: RegistrationRuleData? = null,
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(RegistrationConsentData.CREATOR),
        parcel.readParcelable(RegistrationRuleData::class.java.classLoader)
    )

    /**
     * The write order, consents and then rules, must match the parcel constructor's read order. A
     * null consents list is written as a marker that reads back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(consents)
        parcel.writeParcelable(rules, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegistrationStepDetailData> {
        override fun createFromParcel(parcel: Parcel): RegistrationStepDetailData {
            return RegistrationStepDetailData(parcel)
        }

        override fun newArray(size: Int): Array<RegistrationStepDetailData?> {
            return arrayOfNulls(size)
        }
    }
}
