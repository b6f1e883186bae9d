/*
 * Holds LMS assignment deep-link params and saves them to, and restores them from, an Android
 * Parcel. The parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.evnenor.lms.model

import android.os.Parcel
import android.os.Parcelable

import com.evnenor.lms.model.enums.LmsType

/**
 * shouldShowStartDialog defaults to true, so the dialog is wanted unless the caller says
 * otherwise.
 */
class LmsAssignmentParams(
        override var service: String? = null, override var extId: String? = null, override var oauthConsumerKey: String?, override var lmsType: LmsType?, override var shouldShowStartDialog: Boolean? = true) : ILmsAssignmentParams
{
    // A stored lmsType name that matches no LmsType constant makes valueOf throw.
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()?.let { LmsType.valueOf(it) },
            parcel.readValue(Boolean::class.java.classLoader) as Boolean?)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(service)
        parcel.writeString(extId)
        parcel.writeString(oauthConsumerKey)
        // Null is written as null so that the reading side can restore it
        parcel.writeString(lmsType?.name)
        // writeValue keeps a null flag distinct from false when it is read back.
        parcel.writeValue(shouldShowStartDialog)
    }

    companion object
    {
        const val TYPE_KEY = "type"
        const val SERVICE_KEY = "service"
        const val EXT_ID_KEY = "extId"
        const val OAUTH_CONSUMER_KEY = "oauthConsumerKey"

        // Android looks up CREATOR to rebuild instances from a parcel.
        @JvmField
        val CREATOR: Parcelable.Creator<LmsAssignmentParams> = object : Parcelable.Creator<LmsAssignmentParams>
        {
            override fun newArray(size: Int): Array<LmsAssignmentParams?> = arrayOfNulls(size)

            override fun createFromParcel(parcel: Parcel): LmsAssignmentParams = LmsAssignmentParams(parcel)
        }
    }

}
