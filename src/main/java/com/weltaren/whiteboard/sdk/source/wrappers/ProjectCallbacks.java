/*
 * Holds a single static present-error callback slot on the native side, plus the owned-pointer
 * wrapper plumbing shared with PresentErrorCallback.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ProjectCallbacks {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /** @hidden */
  public ProjectCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /** @hidden */
  public static long getCPtr(ProjectCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /** @hidden */
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /** @hidden */
  public synchronized void delete() {
    if (((long) swigCPtr) != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ProjectCallbacksJNI.delete_ProjectCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** @hidden */
  public static long swigRelease(ProjectCallbacks obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.report("Cannot release ownership as memory is not owned");
        return ptr;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public static void setPresentError(PresentErrorCallback presentError) {
    // Both the pointer and the object are passed, and a null argument sends pointer 0.
    Bindings_ProjectCallbacksJNI.ProjectCallbacks_PresentError_set(
        PresentErrorCallback.getCPtr(presentError), presentError);
  }

  public static PresentErrorCallback getPresentError() {
    long cPtr = Bindings_ProjectCallbacksJNI.ProjectCallbacks_PresentError_get();
    // The returned wrapper is flagged as not owning the callback, so its delete or finalization
    // leaves the stored callback in place. A pointer of 0 gives null.
    return (cPtr == 0) ? null : new PresentErrorCallback(cPtr, false);
  }
}
