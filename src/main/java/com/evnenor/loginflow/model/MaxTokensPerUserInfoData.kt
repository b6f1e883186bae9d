/*
 * Carries a single integer token limit as LoginInfoData that can be passed in a Parcel. The Parcel
 * constructor first delegates to the int constructor with 0, then overwrites the field with the
 * next int read, matching the single writeInt in writeToParcel. CREATOR lets Android rebuild
 * instances through that constructor.
 */
package com.evnenor.loginflow.model

import android.os.Parcel
import android.os.Parcelable

class MaxTokensPerUserInfoData : LoginInfoData {
    var maxTokens: Int = 0

    constructor(maxTokens: Int){
        this.maxTokens = maxTokens
    }

    constructor(parcel: Parcel) : this(0) {
        maxTokens = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxTokens)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaxTokensPerUserInfoData> =
            object : Parcelable.Creator<MaxTokensPerUserInfoData> {
                override fun createFromParcel(parcel: Parcel): MaxTokensPerUserInfoData {
                    return MaxTokensPerUserInfoData(parcel)
                }

                override fun newArray(size: Int): Array<MaxTokensPerUserInfoData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
