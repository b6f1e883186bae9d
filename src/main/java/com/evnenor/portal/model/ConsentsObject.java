/*
 * Holds a user's consent flags and turns them into the list of consent names that goes into a
 * login request body. The terms and marketing flags can be set through the constructor or setters,
 * while the sixteen flag starts true and has no setter.
 */
package com.evnenor.portal.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConsentsObject implements Serializable {

    private boolean terms;
    private boolean marketing;
    /**
     * With no setter and a default of true, "sixteen" ends up in every list that getConsents
     * returns.
     */
    private boolean sixteen = true;

    public ConsentsObject() {

    }

    public ConsentsObject(boolean terms, boolean marketing) {
        this.terms = terms;
        this.marketing = marketing;
    }

    public boolean isMarketing() {
        return marketing;
    }

    public boolean isSixteen() {
        return sixteen;
    }

    /**
     * Builds a new list on each call, in the fixed order terms, marketing, sixteen; for example,
     * terms true and marketing false gives ["terms", "sixteen"], and a no-argument instance gives
     * just ["sixteen"].
     */
    public List<String> getConsents() {
        final List<String> consents = new ArrayList<String>();

        if (terms) {
            consents.add("terms");
        }

        if (marketing) {
            consents.add("marketing");
        }

        if (sixteen) {
            consents.add("sixteen");
        }

        return consents;
    }

    public boolean isTerms() {
        return terms;
    }

    public void setMarketing(boolean marketing) {
        this.marketing = marketing;
    }

    public void setTerms(boolean terms) {
        this.terms = terms;
    }

}
