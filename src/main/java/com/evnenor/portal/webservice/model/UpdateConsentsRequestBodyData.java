/*
 * Gson body carrying a user's consent flags under the keys terms, marketing, sixteen and parental.
 * The mask constructor supplies defaults for every flag except terms.
 */
package com.evnenor.portal.webservice.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateConsentsRequestBodyData {
    @SerializedName("marketing")
    private boolean marketing;
    /**
     * The only boxed flag, so parental can be null, while the other three are always true or
     * false.
     */
    @SerializedName("parental")
    private Boolean parental;
    @SerializedName("sixteen")
    private boolean sixteen;
    @SerializedName("terms")
    private boolean terms;

    public UpdateConsentsRequestBodyData(boolean terms, boolean marketing, boolean sixteen, Boolean parental) {
        this.terms = terms;
        this.marketing = marketing;
        this.sixteen = sixteen;
        this.parental = parental;
    }

    public UpdateConsentsRequestBodyData(boolean terms, boolean marketing, boolean sixteen, Boolean parental, int mask, DefaultConstructorMarker marker) {
        // Bit 2 makes marketing false, bit 4 makes sixteen true and bit 8 makes parental null;
        // terms has no default. For example, mask 14 with terms true gives terms true, marketing
        // false, sixteen true and parental null.
        this(terms, (mask & 2) != 0 ? false : marketing, (mask & 4) != 0 ? true : sixteen, (mask & 8) != 0 ? null : parental);
    }
}
