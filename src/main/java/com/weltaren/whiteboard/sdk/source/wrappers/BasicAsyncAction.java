/*
 * Wraps a native asynchronous action behind IActionSWIGWrapper. canPerform, isEnabled, getId and
 * getName query the native action through Bindings_ActionsJNI, and performAsync starts it and
 * returns a job. No no-argument constructor exists, so instances only ever wrap an address handed
 * in by a caller.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.actions.IActionSWIGWrapper;

import unnamed.CrashTrigger;

public class BasicAsyncAction implements IActionSWIGWrapper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public BasicAsyncAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BasicAsyncAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native address to the caller and drops ownership. The delete call then only zeroes
   * swigCPtr.
   */
  public static long swigRelease(BasicAsyncAction obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        obj.swigCMemOwn = false;
        final long ptr = obj.swigCPtr;
        obj.delete();
        return ptr;
      } else {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return 0;
  }

public boolean canPerform() {
    return Bindings_ActionsJNI.BasicAsyncAction_canPerform(swigCPtr, this);
  }

  @Override
  public synchronized void delete() {
    // The address is zeroed after the optional free, so a later finalize will not free it again.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ActionsJNI.delete_BasicAsyncAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

public String getId() {
    return Bindings_ActionsJNI.BasicAsyncAction_getId(swigCPtr, this);
  }

  public String getName() {
    return Bindings_ActionsJNI.BasicAsyncAction_getName(swigCPtr, this);
  }

  @Override
  public boolean isEnabled() {
    return Bindings_ActionsJNI.BasicAsyncAction_isEnabled(swigCPtr, this);
  }

  public ActionAsyncJob performAsync() {
    // The returned job wrapper is built with ownership true, so it frees the native job on its own
    // delete or finalize, whatever becomes of this action.
    return new ActionAsyncJob(Bindings_ActionsJNI.BasicAsyncAction_performAsync(swigCPtr, this), true);
  }

}
