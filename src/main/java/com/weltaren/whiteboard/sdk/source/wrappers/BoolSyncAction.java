/*
 * Wraps a native boolean action as a Java handle made of a native address and an ownership flag.
 * Every query and command passes that address and this wrapper to the actions binding. delete
 * frees the native object only when this wrapper owns it, and it zeroes the address in either
 * case, so later calls pass 0 to the native side.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.actions.IActionSWIGWrapper;

import unnamed.CrashTrigger;

public class BoolSyncAction implements IActionSWIGWrapper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public BoolSyncAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(BoolSyncAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands ownership to the caller. The flag is cleared before delete, so delete only zeroes the
   * pointer and does not free it, and the saved address is returned. A non-owning wrapper goes to
   * CrashTrigger instead, and null yields 0.
   */
  public static long swigRelease(BoolSyncAction obj) {
    if (obj != null) {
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

  public boolean canPerform(boolean args) {
    return Bindings_ActionsJNI.BoolSyncAction_canPerform(swigCPtr, this, args);
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ActionsJNI.delete_BoolSyncAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public String getId() {
    return Bindings_ActionsJNI.BoolSyncAction_getId(swigCPtr, this);
  }

  public String getName() {
    return Bindings_ActionsJNI.BoolSyncAction_getName(swigCPtr, this);
  }

  @Override
  public boolean isEnabled() {
    return Bindings_ActionsJNI.BoolSyncAction_isEnabled(swigCPtr, this);
  }

  public boolean perform(boolean args) {
    return Bindings_ActionsJNI.BoolSyncAction_perform(swigCPtr, this, args);
  }

  public Boolean value() {
    return Bindings_ActionsJNI.BoolSyncAction_value(swigCPtr, this);
  }

}
