/*
 * Gives Java access to a native collaboration session controller. Each method passes the stored
 * handle to Bindings_CollaborationJNI and converts the result. Object results come back as new
 * wrappers, with null where the native side returns a 0 handle, and enum results are mapped
 * through swigToEnum. delete frees the native object only when this wrapper owns it,
 * swigSetCMemOwn lets other code change that ownership, and finalize also calls delete.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class CollaborationManager implements IDeletable {
    private transient long swigCPtr;
    /**
     * Private here, and changeable only through swigSetCMemOwn.
     */
    private transient boolean swigCMemOwn;

    public CollaborationManager(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CollaborationManager obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * Synchronized so finalize and an explicit delete cannot both free the object; the handle is
     * zeroed afterwards, so a second call does nothing.
     */
    @Override
    public synchronized void delete() {
        if (swigCPtr != 0L) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_CollaborationJNI.delete_CollaborationManager(swigCPtr);
            }

            swigCPtr = 0L;
        }

    }

    public String accessCode() {
        return Bindings_CollaborationJNI.CollaborationManager_accessCode(swigCPtr, this);
    }

    /**
     * Each call wraps a fresh native list that the caller owns and frees by calling delete.
     */
    public StringList allClientIds() {
        return new StringList(Bindings_CollaborationJNI.CollaborationManager_allClientIds(swigCPtr, this), true);
    }

    public String cloudProjectCode() {
        return Bindings_CollaborationJNI.CollaborationManager_cloudProjectCode(swigCPtr, this);
    }

    public void debug_crashServer() {
        Bindings_CollaborationJNI.CollaborationManager_debug_crashServer(swigCPtr, this);
    }

    public boolean didDisconnectUnexpectedly() {
        return Bindings_CollaborationJNI.CollaborationManager_didDisconnectUnexpectedly(swigCPtr, this);
    }

    /**
     * A 0 handle maps to null. Otherwise the returned client wrapper owns its native object.
     */
    public CollaborationClient getClientById (String clientId) {
        final long ptr = Bindings_CollaborationJNI.CollaborationManager_getClientById(swigCPtr, this, clientId);
        if (ptr == 0) return null;
        return new CollaborationClient(ptr, true);
    }

    public StringList getFollowerIdsFor(String leaderClientId) {
        return new StringList(Bindings_CollaborationJNI.CollaborationManager_getFollowerIdsFor(swigCPtr, this, leaderClientId), true);
    }

    public String hostClientId() {
        return Bindings_CollaborationJNI.CollaborationManager_hostClientId(swigCPtr, this);
    }

    public boolean isHost() {
        return Bindings_CollaborationJNI.CollaborationManager_isHost(swigCPtr, this);
    }

    public boolean isOn() {
        return Bindings_CollaborationJNI.CollaborationManager_isOn(swigCPtr, this);
    }

    public boolean isReconnecting() {
        return Bindings_CollaborationJNI.CollaborationManager_isReconnecting(swigCPtr, this);
    }

    public boolean isServer() {
        return Bindings_CollaborationJNI.CollaborationManager_isServer(swigCPtr, this);
    }

    public boolean isSuspended() {
        return Bindings_CollaborationJNI.CollaborationManager_isSuspended(swigCPtr, this);
    }

    public boolean isUploading() {
        return Bindings_CollaborationJNI.CollaborationManager_isUploading(swigCPtr, this);
    }

    public String lastAccessCode() {
        return Bindings_CollaborationJNI.CollaborationManager_lastAccessCode(swigCPtr, this);
    }

    public String lastDisconnectionReason() {
        return Bindings_CollaborationJNI.CollaborationManager_lastDisconnectionReason(swigCPtr, this);
    }

    /**
     * Same null-on-0 rule as getClientById; a non-null result owns its native limits object.
     */
    public CollaborationLimits limits() {
        final long ptr = Bindings_CollaborationJNI.CollaborationManager_limits(swigCPtr, this);
        if (ptr == 0) return null;
        return new CollaborationLimits(ptr, true);
    }

    public String myClientId() {
        return Bindings_CollaborationJNI.CollaborationManager_myClientId(swigCPtr, this);
    }

    /**
     * For example, a native 1 maps to View, following the declaration order Edit, View, Host.
     */
    public CollaborationPermission permission() {
        return CollaborationPermission.swigToEnum(Bindings_CollaborationJNI.CollaborationManager_permission(swigCPtr, this));
    }

    public void requestHostPermissionFor(String clientId) {
        Bindings_CollaborationJNI.CollaborationManager_requestHostPermissionFor(swigCPtr, this, clientId);
    }

    public void requestHostPermissionForMe() {
        Bindings_CollaborationJNI.CollaborationManager_requestHostPermissionForMe(swigCPtr, this);
    }

    public String roomCode() {
        return Bindings_CollaborationJNI.CollaborationManager_roomCode(swigCPtr, this);
    }

    public boolean shouldAttemptReconnecting() {
        return Bindings_CollaborationJNI.CollaborationManager_shouldAttemptReconnecting(swigCPtr, this);
    }

    /**
     * Passes the boxed Long and the access code unchanged; the boolean result comes straight from
     * the native side.
     */
    public boolean startServer(Long cloudProjectId, String accessCode) {
        return Bindings_CollaborationJNI.CollaborationManager_startServer(swigCPtr, this, cloudProjectId, accessCode);
    }

    /**
     * Sends the reason's integer value, for example 0 for GoingAway. A null reason throws
     * NullPointerException before any native call.
     */
    public void stop(CollaborationStopReason reason) {
        Bindings_CollaborationJNI.CollaborationManager_stop(swigCPtr, this, reason.swigValue());
    }

    public CollaborationSuspensionReason suspensionReason() {
        return CollaborationSuspensionReason.swigToEnum(Bindings_CollaborationJNI.CollaborationManager_suspensionReason(swigCPtr, this));
    }

    /**
     * This flag decides whether delete frees the native object; setting it to false leaves the
     * free to another owner.
     */
    public void swigSetCMemOwn(boolean own) {
        this.swigCMemOwn = own;
    }

    public void updateMyClient(String name, Long cloudId) {
        Bindings_CollaborationJNI.CollaborationManager_updateMyClient(swigCPtr, this, name, cloudId);
    }
}
