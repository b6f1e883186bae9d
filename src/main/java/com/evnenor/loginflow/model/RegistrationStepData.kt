/*
 * Pairs a registration step's type with its detail data for kotlinx.serialization and Parcel
 * transport. writeToParcel stores the detail first and the type name second, and the parcel
 * constructor must read them in that same order.
 */
package com.evnenor.loginflow.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class RegistrationStepData(
    val data: RegistrationStepDetailData? = null,
    val name: StepType? = null
): Parcelable {
    /**
     * The step type is restored with valueOf, which throws if the stored name is not a StepType
     * constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(RegistrationStepDetailData::class.java.classLoader),
        parcel.readString()?.let { StepType.valueOf(it) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(data, flags)
        // A missing step type is written as null so that reading it back yields null
        parcel.writeString(name?.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegistrationStepData> {
        override fun createFromParcel(parcel: Parcel): RegistrationStepData {
            return RegistrationStepData(parcel)
        }

        override fun newArray(size: Int): Array<RegistrationStepData?> {
            return arrayOfNulls(size)
        }
    }
}
