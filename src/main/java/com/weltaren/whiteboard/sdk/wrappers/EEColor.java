package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Owns a native colour object; the pointer is 0 after delete().
 */
public class EEColor {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonModuleJNI.delete_EEColor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
