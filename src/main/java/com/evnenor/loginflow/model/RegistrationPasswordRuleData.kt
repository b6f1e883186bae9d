/*
 * Holds one password rule's pattern, error list, error code, message and message arguments,
 * serializable and passable through Android parcels. writeToParcel writes these fields in a fixed
 * order, and the Parcel constructor reads them back in that same order.
 */
package com.evnenor.loginflow.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

// @formatter:off
@Serializable
class RegistrationPasswordRuleData(
    val errors: List<String>? = null,
    val errorCode: String? = null,
    val errorMessage: String? = null,
    val pattern: String? = null,
    val errorArgs: Map<String, String> = emptyMap(),
): Parcelable {
// @formatter:on

    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        LinkedHashMap()
    ) {
        // errorArgs is a fresh mutable map here, filled from the parcel
        parcel.readMap(errorArgs, Map::class.java.classLoader)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The argument map goes last because the Parcel constructor fills errorArgs only after the
     * four earlier values are read. Reordering these writes would misalign every read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(errors)
        parcel.writeString(errorCode)
        parcel.writeString(errorMessage)
        parcel.writeString(pattern)
        parcel.writeMap(errorArgs)
    }

    companion object CREATOR : Parcelable.Creator<RegistrationPasswordRuleData> {
        override fun createFromParcel(parcel: Parcel): RegistrationPasswordRuleData {
            return RegistrationPasswordRuleData(parcel)
        }

        override fun newArray(size: Int): Array<RegistrationPasswordRuleData?> {
            return arrayOfNulls(size)
        }
    }
}
