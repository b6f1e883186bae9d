/*
 * Parcelable holder that pairs an optional ExternalCodeType with optional deep link parameters, so
 * both can travel in an Intent or Bundle. The enum is written by its name and the parameters as a
 * nested Parcelable.
 */
package com.evnenor.deeplinking

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat

class DeepLinkCodeObject(
    var codeType: ExternalCodeType?,
    var params: IDeepLinkParams?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes. A null name gives a null codeType, and a name
     * that is no longer in the enum makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?.let { ExternalCodeType.valueOf(it) },
        ParcelCompat.readParcelable(parcel, IDeepLinkParams::class.java.classLoader, IDeepLinkParams::class.java)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codeType?.toString())
        parcel.writeParcelable(params, -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeepLinkCodeObject> {
            override fun createFromParcel(parcel: Parcel): DeepLinkCodeObject {
                return DeepLinkCodeObject(parcel)
            }

            override fun newArray(size: Int): Array<DeepLinkCodeObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
