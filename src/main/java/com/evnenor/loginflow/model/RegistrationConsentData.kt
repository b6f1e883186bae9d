/*
 * Consent entry that kotlinx.serialization can decode and Android can pass as a Parcel. The
 * secondary constructor must read values in the same order writeToParcel writes them: name,
 * required byte, error, label, type.
 */
package com.evnenor.loginflow.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class RegistrationConsentData(
	val name: String? = null,
	val required: Boolean? = null,
	val error: String? = null,
	val label: String? = null,
	val type: String? = null,
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readByte() != 0.toByte(),
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
	)

	override fun describeContents(): Int = 0

	override fun writeToParcel(
		parcel: Parcel,
		flags: Int,
	) {
		parcel.writeString(name)
		// Null and false both write 0, so a parcelled null comes back as false.
		if (required != null) {
			parcel.writeByte(if (required) 1 else 0)
		} else {
			parcel.writeByte(0)
		}
		parcel.writeString(error)
		parcel.writeString(label)
		parcel.writeString(type)
	}

	companion object CREATOR : Parcelable.Creator<RegistrationConsentData> {
		override fun createFromParcel(parcel: Parcel): RegistrationConsentData = RegistrationConsentData(parcel)

		override fun newArray(size: Int): Array<RegistrationConsentData?> = arrayOfNulls(size)
	}
}
