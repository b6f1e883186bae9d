package com.evnenor.portal.model;

/**
 * Mutable holder of one nullable group id, set by the constructor and changeable through
 * setGroupId.
 */
public final class GroupConfiguration {
    private Long groupId;

    public GroupConfiguration(Long groupId, String extra1, String extra2, String extra3) {
        this.groupId = groupId;
    }

    public final Long getGroupId() {
        return this.groupId;
    }

    public final void setGroupId(Long groupId) {
        this.groupId = groupId;
    }
}
