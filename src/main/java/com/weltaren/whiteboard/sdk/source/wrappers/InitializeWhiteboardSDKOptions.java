/*
 * Wraps a native initialization-options object with three string settings: CA certificate path,
 * home path and temporary path. Each getter and setter goes directly to Bindings_WhiteboardSDKJNI
 * on the native address, so the values live in the native object rather than in Java fields. The
 * no-argument constructor allocates a native object that this wrapper owns, and delete and
 * finalize free it only while owned.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class InitializeWhiteboardSDKOptions {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public InitializeWhiteboardSDKOptions(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public InitializeWhiteboardSDKOptions() {
        this(Bindings_WhiteboardSDKJNI.new_InitializeWhiteboardSDKOptions(), true);
    }

    public static long getCPtr(InitializeWhiteboardSDKOptions obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Clears ownership before delete, so delete only zeroes the pointer and the native options
     * pass to the caller. A null object gives 0, and an unowned one goes to CrashTrigger.crash.
     */
    public static long swigRelease(InitializeWhiteboardSDKOptions obj) {
        long ptr = 0;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                CrashTrigger.crash("Cannot release ownership as memory is not owned");
            } else {
                ptr = obj.swigCPtr;
                obj.swigCMemOwn = false;
                obj.delete();
            }
        }
        return ptr;
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_WhiteboardSDKJNI.delete_InitializeWhiteboardSDKOptions(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    @Override
    public void finalize() {
        delete();
    }

    /**
     * After delete, swigCPtr is 0, and this setter and the getters pass 0 to the native accessors.
     */
    public void setCaCertPath(String value) {
        Bindings_WhiteboardSDKJNI.InitializeWhiteboardSDKOptions_caCertPath_set(swigCPtr, this, value);
    }

    public String getCaCertPath() {
        return Bindings_WhiteboardSDKJNI.InitializeWhiteboardSDKOptions_caCertPath_get(swigCPtr, this);
    }

    public void setHomePath(String value) {
        Bindings_WhiteboardSDKJNI.InitializeWhiteboardSDKOptions_homePath_set(swigCPtr, this, value);
    }

    public String getHomePath() {
        return Bindings_WhiteboardSDKJNI.InitializeWhiteboardSDKOptions_homePath_get(swigCPtr, this);
    }

    public void setTempPath(String value) {
        Bindings_WhiteboardSDKJNI.InitializeWhiteboardSDKOptions_tempPath_set(swigCPtr, this, value);
    }

    public String getTempPath() {
        return Bindings_WhiteboardSDKJNI.InitializeWhiteboardSDKOptions_tempPath_get(swigCPtr, this);
    }

}
