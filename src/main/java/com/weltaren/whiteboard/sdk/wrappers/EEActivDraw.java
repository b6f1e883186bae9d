package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Owns a native ActivDraw object; the pointer is 0 after delete().
 */
public class EEActivDraw {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native call, so finalize and a second delete never
   * free the object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ActivDrawModuleJNI.delete_EEActivDraw(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
