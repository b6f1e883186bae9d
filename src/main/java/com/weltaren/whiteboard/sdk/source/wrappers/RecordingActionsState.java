/*
 * Wraps a native object that reports which recording actions are allowed at the moment. The
 * wrapper holds a native pointer and a flag saying whether it owns that object. Each getter reads
 * one boolean from the native side through the JNI bindings. delete and finalize free the native
 * object only while this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class RecordingActionsState {
  /**
   * True while this wrapper is responsible for freeing the native object; swigRelease and delete
   * clear it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public RecordingActionsState(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public RecordingActionsState() {
    // Creates a fresh native object and takes ownership of it, so delete or finalize will free it.
    this(Bindings_RecordingJNI.new_RecordingActionsState(), true);
  }

  public static long getCPtr(RecordingActionsState obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * Gives the native pointer to the caller. Clearing the flag first makes the following delete
   * zero this wrapper's pointer without freeing the object, and the saved pointer is returned. A
   * null wrapper yields 0.
   */
  public static long swigRelease(RecordingActionsState obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.crash("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  public synchronized void delete() {
    // A zero pointer makes a repeated delete a no-op, so the native object can never be freed
    // twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_RecordingJNI.delete_RecordingActionsState(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    // Lets garbage collection free an owned native object that nobody deleted explicitly.
    delete();
  }

  public boolean getCanPause() {
    return Bindings_RecordingJNI.RecordingActionsState_canPause_get(swigCPtr, this);
  }

  public boolean getCanPlay() {
    return Bindings_RecordingJNI.RecordingActionsState_canPlay_get(swigCPtr, this);
  }

  public boolean getCanSeek() {
    return Bindings_RecordingJNI.RecordingActionsState_canSeek_get(swigCPtr, this);
  }

  public boolean getCanSetMode() {
    return Bindings_RecordingJNI.RecordingActionsState_canSetMode_get(swigCPtr, this);
  }

  public boolean getCanSetRate() {
    return Bindings_RecordingJNI.RecordingActionsState_canSetRate_get(swigCPtr, this);
  }

  public boolean getCanStartRecording() {
    return Bindings_RecordingJNI.RecordingActionsState_canStartRecording_get(swigCPtr, this);
  }

  public boolean getCanStopRecording() {
    return Bindings_RecordingJNI.RecordingActionsState_canStopRecording_get(swigCPtr, this);
  }

}
