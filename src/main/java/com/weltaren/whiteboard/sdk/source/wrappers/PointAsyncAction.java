/*
 * Wraps a native action that takes a Point. The long pointer and the ownership flag decide whether
 * delete frees the action, and every query or call forwards that pointer to Bindings_ActionsJNI.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.actions.IActionSWIGWrapper;

import unnamed.CrashTrigger;

public class PointAsyncAction implements IActionSWIGWrapper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public PointAsyncAction(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(PointAsyncAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native object to the caller. Clearing swigCMemOwn before delete makes delete only
   * zero the pointer, so the returned address stays live. A null obj gives 0, and a non-owning obj
   * goes to CrashTrigger.fail instead of being released.
   */
  public static long swigRelease(PointAsyncAction obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
      else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // A zero pointer means the action was already deleted or released, so repeated calls,
    // including the one from finalize, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ActionsJNI.delete_PointAsyncAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean canPerform(Point value) {
    return Bindings_ActionsJNI.PointAsyncAction_canPerform(swigCPtr, this, Point.getCPtr(value), value);
  }

  public ActionAsyncJob performAsync(Point value) {
    // The job wrapper is created as the owner of the native object returned by the call.
    return new ActionAsyncJob(Bindings_ActionsJNI.PointAsyncAction_performAsync(swigCPtr, this, Point.getCPtr(value), value), true);
  }

  public String getId() {
    return Bindings_ActionsJNI.PointAsyncAction_getId(swigCPtr, this);
  }

  public String getName() {
    return Bindings_ActionsJNI.PointAsyncAction_getName(swigCPtr, this);
  }

  @Override
  public boolean isEnabled() {
    return Bindings_ActionsJNI.PointAsyncAction_isEnabled(swigCPtr, this);
  }

  public Point value() {
    long cPtr = Bindings_ActionsJNI.PointAsyncAction_value(swigCPtr, this);
    return (cPtr == 0) ? null : new Point(cPtr, true);
  }

}
