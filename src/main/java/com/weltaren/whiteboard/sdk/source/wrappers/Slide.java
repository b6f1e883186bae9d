/*
 * Read-only wrapper over a native slide record that exposes its id, whether it has a recording,
 * and the recording duration; the ownership flag decides whether delete frees the record.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Slide {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Slide(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Slide cwrapper) {
    if (cwrapper == null) {
      return 0L;
    }
    return cwrapper.swigCPtr;
  }

  public static long swigRelease(Slide cwrapper) {
    if (cwrapper != null) {
      if (cwrapper.swigCMemOwn) {
        long cPtr = cwrapper.swigCPtr;
        cwrapper.swigCMemOwn = false;
        // Because the flag was cleared first, this delete only zeroes swigCPtr, and the caller now
        // owns the returned pointer.
        cwrapper.delete();
        return cPtr;
      } else {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return 0;
  }

  @Override
  public void finalize() {
    this.delete();
  }

  public synchronized void delete() {
    // After the first delete or finalize the pointer is 0, and the getters then pass 0 to the
    // native side.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_SlidesJNI.delete_Slide(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean getHasRecording() {
    return Bindings_SlidesJNI.Slide_hasRecording_get(swigCPtr, this);
  }

  public String getId() {
    return Bindings_SlidesJNI.Slide_id_get(swigCPtr, this);
  }

  public double getRecordingDuration() {
    return Bindings_SlidesJNI.Slide_recordingDuration_get(swigCPtr, this);
  }

}
