package com.evnenor.portal.model;

/**
 * Mutable holder of discover space and seat usage alongside their limits, each a nullable Long
 * with no check tying used to max.
 */
public final class AccountData {
    private Long maxDiscoverSpace;
    private Long maxSeats;
    private Long usedDiscoverSpace;
    private Long usedSeats;

    /**
     * Arguments come in used, max, used, max order, unlike the field order. For example, new
     * AccountData(2L, 10L, 1L, 5L) means 2 of 10 space and 1 of 5 seats.
     */
    public AccountData(Long usedDiscoverSpace, Long maxDiscoverSpace, Long usedSeats, Long maxSeats) {
        this.usedDiscoverSpace = usedDiscoverSpace;
        this.maxDiscoverSpace = maxDiscoverSpace;
        this.usedSeats = usedSeats;
        this.maxSeats = maxSeats;
    }

    public final Long getMaxDiscoverSpace() {
        return this.maxDiscoverSpace;
    }

    public final Long getMaxSeats() {
        return this.maxSeats;
    }

    public final Long getUsedDiscoverSpace() {
        return this.usedDiscoverSpace;
    }

    public final Long getUsedSeats() {
        return this.usedSeats;
    }

    public final void setMaxDiscoverSpace(Long maxDiscoverSpace) {
        this.maxDiscoverSpace = maxDiscoverSpace;
    }

    public final void setMaxSeats(Long maxSeats) {
        this.maxSeats = maxSeats;
    }

    public final void setUsedDiscoverSpace(Long usedDiscoverSpace) {
        this.usedDiscoverSpace = usedDiscoverSpace;
    }

    public final void setUsedSeats(Long usedSeats) {
        this.usedSeats = usedSeats;
    }
}
