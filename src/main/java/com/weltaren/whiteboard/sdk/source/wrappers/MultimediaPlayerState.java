/*
 * Exposes the fields of a native media-player state object as read-only Java getters, each passing
 * the stored native address and this wrapper to a native accessor. swigCMemOwn decides whether
 * delete frees the native object; delete and finalize both end with swigCPtr at 0, and swigRelease
 * hands the address to the caller without freeing it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class MultimediaPlayerState {
    /**
     * True when this wrapper must free the native object; it comes from the constructor.
     */
    protected transient boolean swigCMemOwn;
    
    private transient long swigCPtr;
    
    public MultimediaPlayerState(long cPtr, boolean cMemoryOwn) {
        swigCPtr = cPtr;
        swigCMemOwn = cMemoryOwn;
    }
    
    public static long getCPtr(MultimediaPlayerState obj) {
        return obj == null ? 0 : obj.swigCPtr;
    }
    
    /**
     * Transfers ownership: clearing the flag before delete means delete only zeroes the pointer,
     * and the former address is returned. A wrapper that does not own its memory triggers a crash
     * and returns 0.
     */
    public static long swigRelease(MultimediaPlayerState obj) {
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                CrashTrigger.trigger("Cannot release ownership as memory is not owned");
                return 0;
            }
            long ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
            return ptr;
        } else {
            return 0;
        }
    }
    
    /**
     * The flag is cleared before the native delete, and swigCPtr is zeroed afterwards, so a second
     * call or a later finalize frees nothing.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                Bindings_MultimediaJNI.delete_MultimediaPlayerState(swigCPtr);
            }
            swigCPtr = 0;
        }
    }
    
    @Override
    public void finalize() {
        delete();
    }
    
    public Rect getBoundingRect() {
        // Every call builds a new Rect around the address returned by the native accessor, with
        // its ownership flag set to true.
        return new Rect(Bindings_MultimediaJNI.MultimediaPlayerState_boundingRect_get(swigCPtr, this), true);
    }
    
    public boolean getCanSwitchCamera() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_canSwitchCamera_get(swigCPtr, this);
    }
    
    public double getDuration() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_duration_get(swigCPtr, this);
    }
    
    public boolean getHasAudio() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_hasAudio_get(swigCPtr, this);
    }
    
    public boolean getHasVideo() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_hasVideo_get(swigCPtr, this);
    }
    
    public boolean getIsAvailable() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_isAvailable_get(swigCPtr, this);
    }
    
    public boolean getIsLoopingOn() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_isLoopingOn_get(swigCPtr, this);
    }
    
    public boolean getIsMuted() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_isMuted_get(swigCPtr, this);
    }
    
    public boolean getIsPlaying() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_isPlaying_get(swigCPtr, this);
    }
    
    public boolean getIsRecording() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_isRecording_get(swigCPtr, this);
    }
    
    public boolean getIsSeeking() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_isSeeking_get(swigCPtr, this);
    }
    
    public double getProgress() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_progress_get(swigCPtr, this);
    }
    
    public double getVolume() {
        return Bindings_MultimediaJNI.MultimediaPlayerState_volume_get(swigCPtr, this);
    }
}
