package com.evnenor.portal.enums;

import java.util.Objects;

/**
 * Maps each verification source to a text value and back. The constructor stores the text,
 * getValue reads it, and Companion.fromString scans values() for an exact, case-sensitive match.
 */
public enum VerificationSource {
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

    /**
     * A single shared instance, so callers write VerificationSource.Companion.fromString(text).
     */
    public static final Companion Companion = new Companion();

    private String value;

    VerificationSource(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Replaces the text on the shared enum constant for the whole process, and fromString then
     * matches the new text instead of the declared one.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Returns null when nothing matches. For example, "PIN_GP" gives PlayStore, while "pin_gp"
         * gives null.
         */
        public final VerificationSource fromString(String value) {
            for (VerificationSource source : VerificationSource.values()) {
                if (Objects.equals(source.getValue(), value)) {
                    return source;
                }
            }
            return null;
        }
    }
}
