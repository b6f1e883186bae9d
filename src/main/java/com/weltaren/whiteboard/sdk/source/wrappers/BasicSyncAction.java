/*
 * Wraps a native synchronous action behind IActionSWIGWrapper. Every query and perform forwards
 * swigCPtr plus this wrapper to a Bindings_ActionsJNI native. perform returns the native boolean
 * directly instead of a job. Freeing follows the same owned-then-zeroed rule as the other
 * wrappers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.actions.IActionSWIGWrapper;

import unnamed.CrashTrigger;

public class BasicSyncAction implements IActionSWIGWrapper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public BasicSyncAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BasicSyncAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(BasicSyncAction obj) {
    if (obj != null) {
      // Ownership moves to the caller: the flag is cleared before delete, so no native free
      // happens and the live address is returned.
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
    return Bindings_ActionsJNI.BasicSyncAction_canPerform(swigCPtr, this);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ActionsJNI.delete_BasicSyncAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

public String getId() {
    return Bindings_ActionsJNI.BasicSyncAction_getId(swigCPtr, this);
  }

  public String getName() {
    return Bindings_ActionsJNI.BasicSyncAction_getName(swigCPtr, this);
  }

  @Override
  public boolean isEnabled() {
    return Bindings_ActionsJNI.BasicSyncAction_isEnabled(swigCPtr, this);
  }

  public boolean perform() {
    // Returns the boolean the native perform call reports; there is no separate job or callback on
    // this path.
    return Bindings_ActionsJNI.BasicSyncAction_perform(swigCPtr, this);
  }

}
