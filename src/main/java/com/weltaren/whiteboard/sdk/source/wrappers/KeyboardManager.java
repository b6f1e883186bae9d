/*
 * Reads and writes keyboard state held by a native manager: modifier and space flags,
 * tool-modifier flags, and the starts and ends of arrow presses. Every accessor forwards the
 * stored pointer to the native binding, so no state is cached in Java. The object may own the
 * native manager, and swigSetCMemOwn can change that, which decides whether delete frees it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

@SuppressWarnings("all")
public class KeyboardManager implements IDeletable  {
  public boolean getIsAltPressed() {
    return Bindings_KeyboardJNI.KeyboardManager_getIsAltPressed(swigCPtr, this);
  }

  public boolean getIsControlPressed() {
    return Bindings_KeyboardJNI.KeyboardManager_getIsControlPressed(swigCPtr, this);
  }

  public boolean getIsMetaPressed() {
    return Bindings_KeyboardJNI.KeyboardManager_getIsMetaPressed(swigCPtr, this);
  }

  public boolean getIsShiftPressed() {
    return Bindings_KeyboardJNI.KeyboardManager_getIsShiftPressed(swigCPtr, this);
  }

  public boolean getIsSpacePressed() {
    return Bindings_KeyboardJNI.KeyboardManager_getIsSpacePressed(swigCPtr, this);
  }

  /**
   * Only readable here; unlike the selected flag it has no setter in this class, so its value
   * comes from the native side.
   */
  public boolean getIsToolModifierActive() {
    return Bindings_KeyboardJNI.KeyboardManager_getIsToolModifierActive(swigCPtr, this);
  }

  public boolean getIsToolModifierSelected() {
    return Bindings_KeyboardJNI.KeyboardManager_getIsToolModifierSelected(swigCPtr, this);
  }

  public void setIsAltPressed(boolean altPressed) {
    Bindings_KeyboardJNI.KeyboardManager_setIsAltPressed(swigCPtr, this, altPressed);
  }

  public void setIsControlPressed(boolean controlPressed) {
    Bindings_KeyboardJNI.KeyboardManager_setIsControlPressed(swigCPtr, this, controlPressed);
  }

  public void setIsMetaPressed(boolean metaPressed) {
    Bindings_KeyboardJNI.KeyboardManager_setIsMetaPressed(swigCPtr, this, metaPressed);
  }

  public void setIsShiftPressed(boolean shiftPressed) {
    Bindings_KeyboardJNI.KeyboardManager_setIsShiftPressed(swigCPtr, this, shiftPressed);
  }

  public void setIsSpacePressed(boolean pressed) {
    Bindings_KeyboardJNI.KeyboardManager_setIsSpacePressed(swigCPtr, this, pressed);
  }

  public void setIsToolModifierSelected(boolean selected) {
    Bindings_KeyboardJNI.KeyboardManager_setIsToolModifierSelected(swigCPtr, this, selected);
  }

  /**
   * Passes the four arrow flags straight to the native manager; endedPressingArrows takes the same
   * flags in the same up, down, left, right order.
   */
  public  void beganPressingArrows(boolean up, boolean down, boolean left, boolean right) {
    Bindings_KeyboardJNI.KeyboardManager_beganPressingArrows(swigCPtr, this, up, down, left, right);
  }

  public void endedPressingArrows(boolean up, boolean down, boolean left, boolean right) {
    Bindings_KeyboardJNI.KeyboardManager_endedPressingArrows(swigCPtr, this, up, down, left, right);
  }

  public KeyboardManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(KeyboardManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Setting false makes delete only zero the pointer and leave the native manager alive; true
   * makes delete free it.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Synchronized, so concurrent delete and finalize calls free the native manager at most once;
   * later calls see a zero pointer and return.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_KeyboardJNI.delete_KeyboardManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

}
