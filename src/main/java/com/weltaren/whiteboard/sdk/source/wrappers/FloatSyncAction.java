/*
 * Wraps a native action object reached through Bindings_ActionsJNI. It implements
 * IActionSWIGWrapper, so it can be handled alongside other actions through isEnabled and delete.
 * Callers read the current value, ask canPerform whether a new value is accepted, and call perform
 * to apply it; each of these calls goes straight to native code with the stored pointer.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.actions.IActionSWIGWrapper;

import unnamed.CrashTrigger;

public class FloatSyncAction implements IActionSWIGWrapper {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FloatSyncAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FloatSyncAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Same ownership handoff as the other wrappers: when owned, the pointer is returned and the
   * wrapper emptied; otherwise CrashTrigger.fail is called and 0 is returned.
   */
  public static long swigRelease(FloatSyncAction obj) {
    long ptr = 0;
    if (obj != null) {
      if (obj.swigCMemOwn) {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      } else {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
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
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ActionsJNI.delete_FloatSyncAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getId() {
    return Bindings_ActionsJNI.FloatSyncAction_getId(swigCPtr, this);
  }

  public String getName() {
    return Bindings_ActionsJNI.FloatSyncAction_getName(swigCPtr, this);
  }

  @Override
  public boolean isEnabled() {
    return Bindings_ActionsJNI.FloatSyncAction_isEnabled(swigCPtr, this);
  }

  public Double value() {
    // Returns a boxed Double, whereas canPerform and perform take a primitive double.
    return Bindings_ActionsJNI.FloatSyncAction_value(swigCPtr, this);
  }

  public boolean canPerform(double newValue) {
    return Bindings_ActionsJNI.FloatSyncAction_canPerform(swigCPtr, this, newValue);
  }

  public boolean perform(double newValue) {
    // Returns the native boolean result; canPerform is a separate call and is not invoked here.
    return Bindings_ActionsJNI.FloatSyncAction_perform(swigCPtr, this, newValue);
  }

}
