package com.evnenor.portal.model;

/**
 * Mutable holder of a single nullable Long id, set by the constructor and replaceable through
 * setCleverId.
 */
public final class CleverLicensed {
    private Long cleverId;

    public CleverLicensed(Long cleverId, boolean flag) {
        this.cleverId = cleverId;
    }

    public final Long getCleverId() {
        return this.cleverId;
    }

    public final void setCleverId(Long cleverId) {
        this.cleverId = cleverId;
    }
}
