/*
 * Wraps one collaboration participant kept in native memory. The object holds a native handle and
 * an ownership flag, and each getter passes the handle to Bindings_CollaborationJNI to read one
 * field. delete frees the native object only when this wrapper owns it, then zeroes the handle.
 * finalize and swigRelease both go through delete, so the free happens at most once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class CollaborationClient {
    /**
     * Native handle. 0 means the wrapper is empty or already deleted; the getters still pass it on
     * unchanged.
     */
    private transient long swigCPtr;
    /**
     * True when this wrapper must free the native object in delete.
     */
    protected transient boolean swigCMemOwn;

    public CollaborationClient(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CollaborationClient obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Hands the handle to a new owner. It needs ownership, clears the flag before calling delete
     * so delete only zeroes the handle without freeing it, and returns the former handle. A null
     * argument yields 0.
     */
    public static long swigRelease(CollaborationClient obj) {
        long ptr = 0L;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                // Without ownership there is nothing to hand over; if CrashTrigger.fail returns,
                // the caller gets 0.
                CrashTrigger.fail("Cannot release ownership as memory is not owned");
                return 0L;
            }

            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
        }

        return ptr;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void finalize() {
        delete();
    }

    /**
     * Synchronized so a finalizer and an explicit call cannot both free the handle. The flag is
     * cleared before the native free and the handle zeroed after it, so repeated calls do nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0L) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_CollaborationJNI.delete_CollaborationClient(swigCPtr);
            }

            swigCPtr = 0L;
        }

    }

    public boolean getAudioEnabled() {
        return Bindings_CollaborationJNI.CollaborationClient_audioEnabled_get(swigCPtr, this);
    }

    public Integer getCloudId() {
        return Bindings_CollaborationJNI.CollaborationClient_cloudId_get(swigCPtr, this);
    }

    public String getFollowedClientId() {
        return Bindings_CollaborationJNI.CollaborationClient_followedClientId_get(swigCPtr, this);
    }

    public String getHexColor() {
        return Bindings_CollaborationJNI.CollaborationClient_hexColor_get(swigCPtr, this);
    }

    public String getId() {
        return Bindings_CollaborationJNI.CollaborationClient_id_get(swigCPtr, this);
    }

    public boolean getIsHost() {
        return Bindings_CollaborationJNI.CollaborationClient_isHost_get(swigCPtr, this);
    }

    public boolean getIsMe() {
        return Bindings_CollaborationJNI.CollaborationClient_isMe_get(swigCPtr, this);
    }

    public boolean getIsOwner() {
        return Bindings_CollaborationJNI.CollaborationClient_isOwner_get(swigCPtr, this);
    }

    public String getName() {
        return Bindings_CollaborationJNI.CollaborationClient_name_get(swigCPtr, this);
    }

    /**
     * Converts the native integer through CollaborationPermission.swigToEnum; for example, 2 maps
     * to Host.
     */
    public CollaborationPermission getPermission() {
        return CollaborationPermission.swigToEnum(Bindings_CollaborationJNI.CollaborationClient_permission_get(swigCPtr, this));
    }

    public String getPreviousFollowedClientId() {
        return Bindings_CollaborationJNI.CollaborationClient_previousFollowedClientId_get(swigCPtr, this);
    }

}
