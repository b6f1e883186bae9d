/*
 * Maps each verification source to the string code it carries and resolves codes back to entries.
 */
package com.evnenor.portal.webservice.model.enums

import kotlinx.serialization.Serializable

@Serializable
enum class VerificationSource(var value: String) {
    AppStore("APPSTORE"),
    AppStoreSponsored("APPSTORE_SPONSORED"),
    AppStoreSm("APPSTORE_SM"),
    BrTree("BRTREE"),
    BrTreeSponsored("BRTREE_SPONSORED"),
    Cash("CASH"),
    CashSponsored("CASH_SPONSORED"),
    Direct("DIRECT"),
    DirectSponsored("DIRECT_SPONSORED"),
    Internal("INTERNAL"),
    InternalSponsored("INTERNAL_SPONSORED"),
    Trial("TRIAL"),
    TrialSponsored("TRIAL_SPONSORED"),
    TrialAppstore("TRIAL_APPSTORE"),
    Free("FREE"),
    FreePerm("FREE_PERM"),
    Bytebot("BYTEBOT"),
    PlayStore("PIN_GP"),
    PlayStoreTrial("TRIAL_PIN_GP"),
    Unknown("UNKNOWN");

    companion object {
        /**
         * Scans the entries in declaration order for an exact, case-sensitive match on value. An
         * unrecognised code returns null rather than Unknown, so callers must handle the null.
         */
        fun fromString(value: String): VerificationSource? {
            return values().find { it.value == value }
        }
    }
}
