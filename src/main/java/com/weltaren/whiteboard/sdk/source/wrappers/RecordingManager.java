/*
 * Java handle for the native recording manager. Queries return numbers, booleans or enums
 * converted from native ints through swigToEnum. Playback, recording, seek and mute actions return
 * a RecordingAsyncJob whose invoke attaches a completion callback. setMode and setRate return the
 * native boolean result. delete frees the native manager only while owned, and swigSetCMemOwn lets
 * the caller change that.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class RecordingManager implements IDeletable {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public RecordingManager(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(RecordingManager obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Runs only while owned; the pointer is zeroed either way, so later calls pass 0 to
        // native.
        Bindings_RecordingJNI.delete_RecordingManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void endSeeking() {
    Bindings_RecordingJNI.RecordingManager_endSeeking(swigCPtr, this);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public RecordingActionsState getActionsState() {
    // The returned wrapper does not own the state, so deleting or collecting it never frees the
    // native object.
    return new RecordingActionsState(Bindings_RecordingJNI.RecordingManager_getActionsState(swigCPtr, this), false);
  }

  public int getCurrentFrameIndex() {
    return Bindings_RecordingJNI.RecordingManager_getCurrentFrameIndex(swigCPtr, this);
  }

  public FrameRange getCurrentFrameRange() {
    // The returned wrapper owns the native range and frees it on delete or finalize.
    return new FrameRange(Bindings_RecordingJNI.RecordingManager_getCurrentFrameRange(swigCPtr, this), true);
  }

  public double getCurrentProgress() {
    return Bindings_RecordingJNI.RecordingManager_getCurrentProgress(swigCPtr, this);
  }

  public int getCurrentTimeInSeconds() {
    return Bindings_RecordingJNI.RecordingManager_getCurrentTimeInSeconds(swigCPtr, this);
  }

  public int getDurationInSeconds() {
    return Bindings_RecordingJNI.RecordingManager_getDurationInSeconds(swigCPtr, this);
  }

  public double getFrameDurationInSeconds() {
    return Bindings_RecordingJNI.RecordingManager_getFrameDurationInSeconds(swigCPtr, this);
  }

  public int getFramesCount() {
    return Bindings_RecordingJNI.RecordingManager_getFramesCount(swigCPtr, this);
  }

  public int getFramesCountInProject() {
    return Bindings_RecordingJNI.RecordingManager_getFramesCountInProject(swigCPtr, this);
  }

  public float getFramesPerSecond() {
    return Bindings_RecordingJNI.RecordingManager_getFramesPerSecond(swigCPtr, this);
  }

  public RecordingMode getMode() {
    // The native int is mapped through swigToEnum; a value matching no constant takes its
    // IllegalArgumentThrower5 path.
    return RecordingMode.swigToEnum(Bindings_RecordingJNI.RecordingManager_getMode(swigCPtr, this));
  }

  public TimeRate getRate() {
    return TimeRate.swigToEnum(Bindings_RecordingJNI.RecordingManager_getRate(swigCPtr, this));
  }

  public RecordingState getState() {
    return RecordingState.swigToEnum(Bindings_RecordingJNI.RecordingManager_getState(swigCPtr, this));
  }

  public boolean isMuted() {
    return Bindings_RecordingJNI.RecordingManager_isMuted(swigCPtr, this);
  }

  public RecordingAsyncJob mute() {
    // Every action job wrapper owns its native job, which is freed when the wrapper is deleted or
    // collected.
    return new RecordingAsyncJob(Bindings_RecordingJNI.RecordingManager_mute(swigCPtr, this), true);
  }

  public RecordingAsyncJob pause() {
    return new RecordingAsyncJob(Bindings_RecordingJNI.RecordingManager_pause(swigCPtr, this), true);
  }

  public RecordingAsyncJob play() {
    return new RecordingAsyncJob(Bindings_RecordingJNI.RecordingManager_play(swigCPtr, this), true);
  }

  public RecordingAsyncJob seekToFrame(int frameIndex) {
    // frameIndex is passed to native unchecked.
    return new RecordingAsyncJob(Bindings_RecordingJNI.RecordingManager_seekToFrame(swigCPtr, this, frameIndex), true);
  }

  public RecordingAsyncJob seekToProgress(double progress) {
    return new RecordingAsyncJob(Bindings_RecordingJNI.RecordingManager_seekToProgress(swigCPtr, this, progress), true);
  }

  public boolean setMode(RecordingMode mode) {
    // A null mode throws NullPointerException in swigValue() before any native call.
    return Bindings_RecordingJNI.RecordingManager_setMode(swigCPtr, this, mode.swigValue());
  }

  public boolean setRate(TimeRate rate) {
    return Bindings_RecordingJNI.RecordingManager_setRate(swigCPtr, this, rate.swigValue());
  }

  public RecordingAsyncJob startRecording() {
    return new RecordingAsyncJob(Bindings_RecordingJNI.RecordingManager_startRecording(swigCPtr, this), true);
  }

  public void startSeeking() {
    Bindings_RecordingJNI.RecordingManager_startSeeking(swigCPtr, this);
  }

  public RecordingAsyncJob stopRecording() {
    return new RecordingAsyncJob(Bindings_RecordingJNI.RecordingManager_stopRecording(swigCPtr, this), true);
  }

  public void swigSetCMemOwn(boolean cMemoryOwn) {
    // Setting false before delete makes delete drop the pointer without freeing the native
    // manager.
    this.swigCMemOwn = cMemoryOwn;
  }

  public RecordingAsyncJob unmute() {
    return new RecordingAsyncJob(Bindings_RecordingJNI.RecordingManager_unmute(swigCPtr, this), true);
  }

}
