/*
 * A read-only view of a native rate marker: its id, its frame range, and its rate as a TimeRate
 * constant. delete, which finalize also runs, frees the native marker only when this wrapper owns
 * it. swigRelease hands the raw pointer to the caller and clears ownership first, so this wrapper
 * does not free it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class RateMarker {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RateMarker(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RateMarker obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(RateMarker obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.raise("Cannot release ownership as memory is not owned");
        return 0;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_RateMarker(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public FrameRange getFrameRange() {
    long cPtr = Bindings_TrackEditorJNI.RateMarker_frameRange_get(swigCPtr, this);
    // The FrameRange is wrapped with ownership false, so deleting or finalizing it never frees the
    // native data it points to, which is read from this marker. A 0 pointer gives null.
    return (cPtr == 0) ? null : new FrameRange(cPtr, false);
  }

  public String getId() {
    return Bindings_TrackEditorJNI.RateMarker_id_get(swigCPtr, this);
  }

  public TimeRate getRate() {
    return TimeRate.swigToEnum(Bindings_TrackEditorJNI.RateMarker_rate_get(swigCPtr, this));
  }

}
