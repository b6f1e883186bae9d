/*
 * Read-only view of a native update result. It gives the update's scope, whether to reset scale,
 * and whether to update the content offset. Unlike the other wrappers here, it can hand its native
 * object off through swigRelease.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class TracksUpdate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TracksUpdate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TracksUpdate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(TracksUpdate obj) {
    if (obj != null) {
      // Only an owning wrapper can release. Ownership is cleared first, so the delete call below
      // zeroes the pointer without freeing, and the caller receives the still-live handle. A
      // non-owning wrapper calls CrashTrigger.trigger and then returns 0.
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.trigger("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_TracksUpdate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TracksUpdateScope getScope() {
    // The native integer goes through swigToEnum, so for example 1 maps to Full.
    return TracksUpdateScope.swigToEnum(Bindings_TrackEditorJNI.TracksUpdate_scope_get(swigCPtr, this));
  }

  public boolean getResetScale() {
    return Bindings_TrackEditorJNI.TracksUpdate_resetScale_get(swigCPtr, this);
  }

  public boolean getUpdateContentOffset() {
    return Bindings_TrackEditorJNI.TracksUpdate_updateContentOffset_get(swigCPtr, this);
  }

  @Override
  public void finalize() {
    delete();
  }

}
