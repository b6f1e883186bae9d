/*
 * Mutable holder of three boolean settings and one integer preset type, each read and written
 * through its own getter and setter, extending AbstractObject.
 */
package com.evnenor.portal.webservice.model;

public final class PresentationSettingsBodyObject extends AbstractObject {
    /**
     * No checks or ranges are enforced; fields never set keep Java defaults, false for the flags
     * and 0 for presetType.
     */
    private boolean editPermissionFollowHost;
    private boolean forceFollowingHost;
    private int presetType;
    private boolean voiceChatFollowsHost;

    public final boolean getEditPermissionFollowHost() {
        return this.editPermissionFollowHost;
    }

    public final boolean getForceFollowingHost() {
        return this.forceFollowingHost;
    }

    public final int getPresetType() {
        return this.presetType;
    }

    public final boolean getVoiceChatFollowsHost() {
        return this.voiceChatFollowsHost;
    }

    public final void setEditPermissionFollowHost(boolean editPermissionFollowHost) {
        this.editPermissionFollowHost = editPermissionFollowHost;
    }

    public final void setForceFollowingHost(boolean forceFollowingHost) {
        this.forceFollowingHost = forceFollowingHost;
    }

    public final void setPresetType(int presetType) {
        this.presetType = presetType;
    }

    public final void setVoiceChatFollowsHost(boolean voiceChatFollowsHost) {
        this.voiceChatFollowsHost = voiceChatFollowsHost;
    }
}
