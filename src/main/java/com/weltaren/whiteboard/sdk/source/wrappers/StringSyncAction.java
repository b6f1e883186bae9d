package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * An UI action to Set a value
 */
public class StringSyncAction implements com.weltaren.whiteboard.sdk.source.actions.IActionSWIGWrapper {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public StringSyncAction(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringSyncAction obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  public static long swigRelease(StringSyncAction obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.warn("Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ActionsJNI.delete_StringSyncAction(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  @Override
  public boolean isEnabled() {
    return Bindings_ActionsJNI.StringSyncAction_isEnabled(swigCPtr, this);
  }

  public String getId() {
    return Bindings_ActionsJNI.StringSyncAction_getId(swigCPtr, this);
  }

  public String getName() {
    return Bindings_ActionsJNI.StringSyncAction_getName(swigCPtr, this);
  }

  /**
   * Perform the action with check if the value is valid and in range.
   *
   * @param value Action value
   * @return False if the value is out of range or action is not enabled
   */
  public boolean perform(String value) {
    // Returns false without applying the value when it is out of range or the action is disabled.
    return Bindings_ActionsJNI.StringSyncAction_perform(swigCPtr, this, value);
  }

  /**
   * Checks to see if the value is valid and in range.
   *
   * @param value Action value
   * @return False if the value is out of range.
   */
  public boolean canPerform(String value) {
    // Checks only; it does not change the value. A later perform can still fail if the action
    // becomes disabled in between.
    return Bindings_ActionsJNI.StringSyncAction_canPerform(swigCPtr, this, value);
  }

  /**
   * The returns the current value.
   *
   * @return the current actual underlying component value
   */
  public String value() {
    return Bindings_ActionsJNI.StringSyncAction_value(swigCPtr, this);
  }

}
