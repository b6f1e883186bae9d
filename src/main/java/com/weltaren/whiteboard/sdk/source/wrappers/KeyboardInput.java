/*
 * Owns a native description of one key press, built by Make with control, alt, shift and system
 * flags; static helpers return the native key-code strings for backspace, escape and return.
 * Ownership follows the same pattern as the other wrappers: delete frees the native object only
 * while it is owned.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

@SuppressWarnings("all")
public class KeyboardInput {
  public static KeyboardInput Make(String keyCode, boolean control, boolean alt, boolean shift, boolean system) {
    return new KeyboardInput(Bindings_KeyboardJNI.KeyboardInput_Make(keyCode, control, alt, shift, system), true);
  }

  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public KeyboardInput(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KeyboardInput obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the pointer and gives up ownership, so delete leaves the native object alive; unowned
   * input goes to CrashTrigger.trigger and returns 0.
   */
  public static long swigRelease(KeyboardInput obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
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
        Bindings_KeyboardJNI.delete_KeyboardInput(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public static String backspaceKey() {
    return Bindings_KeyboardJNI.KeyboardInput_backspaceKey();
  }

  public static String escapeKey() {
    return Bindings_KeyboardJNI.KeyboardInput_escapeKey();
  }

  public static String returnKey() {
    return Bindings_KeyboardJNI.KeyboardInput_returnKey();
  }

}
