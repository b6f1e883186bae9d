/*
 * Holds a native frame range made from an offset and a duration and reads both back through
 * Bindings_TrackEditorJNI. An instance built from two ints owns its native memory, which delete or
 * finalize frees once, and swigRelease hands that ownership to a native receiver.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class FrameRange {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public FrameRange(long cPtr, boolean memoryOwned) {
    this.swigCMemOwn = memoryOwned;
    this.swigCPtr = cPtr;
  }
  
  public FrameRange(int offset, int duration) {
    // Creates the native range and marks this wrapper as its owner.
    this(Bindings_TrackEditorJNI.new_FrameRange(offset, duration), true);
  }
  
  public static long getCPtr(FrameRange wrappedObject) {
    return ((wrappedObject == null) ? 0L : ((FrameRange)wrappedObject).swigCPtr);
  }
  
  /**
   * Clears ownership before calling delete, so delete only zeroes the field and the returned
   * pointer stays alive for the receiver. A non-owned wrapper triggers CrashTrigger, and a null
   * wrapper yields 0.
   */
  public static long swigRelease(FrameRange wrappedObject) {
    if (wrappedObject != null) {
      if (wrappedObject.swigCMemOwn) {
        long t = wrappedObject.swigCPtr;
        wrappedObject.swigCMemOwn = false;
        wrappedObject.delete();
        return t;
      } 
      CrashTrigger.trigger("Cannot release ownership as memory is not owned");
    } 
    return 0L;
  }
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_FrameRange(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public int getDuration() {
    return Bindings_TrackEditorJNI.FrameRange_duration_get(this.swigCPtr, this);
  }
  
  public int getOffset() {
    return Bindings_TrackEditorJNI.FrameRange_offset_get(this.swigCPtr, this);
  }
}
