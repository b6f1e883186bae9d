/*
 * Saves a registration flow so it can be resumed: the outer record bundles the flow data, the step
 * reached and the user's registration details, each nullable. Each Parcel constructor reads fields
 * in exactly the order its writeToParcel writes them, so reordering one side breaks every later
 * field. Enum-like values are stored as strings and restored with valueOf. Nested types go through
 * ParcelCompat.readParcelable with their own class loaders, and RegDetails nests CodeDetails in
 * turn.
 */
package com.evnenor.loginflow.model

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat
import com.evnenor.gdpr.model.ConsentsObject
import com.evnenor.portal.webservice.model.enums.AccountType
import com.evnenor.portal.webservice.model.enums.LoginType

/**
 * this fellow is needed for saving flow to continue it
 */
data class RegFlowAndLoginData(
    var flow: RegistrationFlowData?,

    //save flow step
    var currentStep: StepType?,

    var regDetails: RegDetails?

): Parcelable {

    /**
     * Reads flow, step string and details in writeToParcel order; a null step string becomes a
     * null step without calling valueOf.
     */
    constructor(parcel: Parcel) : this(
        ParcelCompat.readParcelable(
            parcel,
            RegistrationFlowData::class.java.classLoader,
            RegistrationFlowData::class.java
        ),
        parcel.readString()?.let { StepType.valueOf(it) },
        ParcelCompat.readParcelable(
            parcel,
            RegDetails::class.java.classLoader,
            RegDetails::class.java
        )
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(flow, flags)
        // The string written here must be one StepType.valueOf accepts on read; a null step is
        // written as a null string.
        parcel.writeString(currentStep?.toString())
        parcel.writeParcelable(regDetails, flags)
    }

    companion object CREATOR : Parcelable.Creator<RegFlowAndLoginData> {
        override fun createFromParcel(parcel: Parcel): RegFlowAndLoginData {
            return RegFlowAndLoginData(parcel)
        }

        override fun newArray(size: Int): Array<RegFlowAndLoginData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Pairs a code string with its account type; Parcel order is code, then the account type
     * string.
     */
    data class CodeDetails(
        val code: String?,
        val accountType: AccountType?
    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()?.let { AccountType.valueOf(it) }
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(code)
            parcel.writeString(accountType?.toString())
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CodeDetails> {
            override fun createFromParcel(parcel: Parcel): CodeDetails {
                return CodeDetails(parcel)
            }

            override fun newArray(size: Int): Array<CodeDetails?> {
                return arrayOfNulls(size)
            }
        }
    }


    /**
     * Registration input kept with the saved flow; Parcel order is email or username, password,
     * consent data, login type, code.
     */
    data class RegDetails(

        val emailOrUserName: String?,

        var password: String?,

        var consentData: ConsentsObject?,

        val loginType: LoginType?,

        var code: CodeDetails?

    ): Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            ParcelCompat.readParcelable(
                parcel,
                ConsentsObject::class.java.classLoader,
                ConsentsObject::class.java
            ),
            parcel.readString()?.let {
                // Any exception from the lookup falls back to LoginType.Undef instead of failing
                // the whole read.
                try {
                    LoginType.valueOf(it)
                } catch (e: Exception){
                    LoginType.Undef
                }
            },
            ParcelCompat.readParcelable(
                parcel,
                CodeDetails::class.java.classLoader,
                CodeDetails::class.java
            )
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(emailOrUserName)
            parcel.writeString(password)
            parcel.writeParcelable(consentData, flags)
            // Unlike the other fields, this calls toString() even on null, giving the string
            // "null". On read, that string goes to LoginType.valueOf, and any exception from it
            // becomes Undef.
            parcel.writeString(loginType.toString())
            parcel.writeParcelable(code, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RegDetails> {
            override fun createFromParcel(parcel: Parcel): RegDetails {
                return RegDetails(parcel)
            }

            override fun newArray(size: Int): Array<RegDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
