/*
 * Wraps a native collaboration limits object. It offers one read of the end timestamp through
 * Bindings_CollaborationJNI and frees the native object in delete only when this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class CollaborationLimits {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public CollaborationLimits(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(CollaborationLimits obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Transfers ownership: clears the flag before delete so nothing is freed, then returns the old
     * handle; a null argument gives 0.
     */
    public static long swigRelease(CollaborationLimits obj) {
        long ptr = 0L;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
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
     * Synchronized and idempotent: it frees only when owned, then zeroes the handle.
     */
    public synchronized void delete() {
        if (swigCPtr != 0L) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_CollaborationJNI.delete_CollaborationLimits(swigCPtr);
            }

            swigCPtr = 0L;
        }

    }

    /**
     * Returns the boxed Integer straight from the native call, with no conversion in the wrapper.
     */
    public Integer getEndTimestamp() {
        return Bindings_CollaborationJNI.CollaborationLimits_endTimestamp_get(swigCPtr, this);
    }

}
