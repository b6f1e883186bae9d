/*
 * Holds GDPR consent flags that kotlinx serializes under the names terms and marketing and that
 * pass between Android components as a Parcelable. writeToParcel and CREATOR handle the two flags
 * as ints in the same order, terms then marketing.
 */
package com.evnenor.gdpr.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ConsentsObject(
    @SerialName("terms")
    var isTerms: Boolean = false,
    @SerialName("marketing")
    var isMarketing: Boolean = false
): Parcelable, java.io.Serializable {

    val consents: List<String>?
        get() {
            val collection = mutableListOf<String>()
            if (isTerms) collection.add("terms")
            if (isMarketing) collection.add("marketing")
            // With no consent granted this yields null rather than an empty list. With both
            // granted it yields terms, then marketing.
            return collection.toList().ifEmpty { null }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isTerms) 1 else 0)
        dest.writeInt(if (isMarketing) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentsObject> = object : Parcelable.Creator<ConsentsObject> {
            override fun createFromParcel(parcel: Parcel): ConsentsObject {
                // Any nonzero int reads as true. The read order must match writeToParcel.
                val isTerms = parcel.readInt() != 0
                val isMarketing = parcel.readInt() != 0
                return ConsentsObject(isTerms, isMarketing)
            }

            override fun newArray(size: Int): Array<ConsentsObject?> = arrayOfNulls(size)
        }
    }
}
