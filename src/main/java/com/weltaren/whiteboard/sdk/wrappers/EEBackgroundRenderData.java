package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Wraps a native render-data pointer; the cMemoryOwn flag decides whether this wrapper frees it.
 */
public class EEBackgroundRenderData {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public EEBackgroundRenderData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to a 0 pointer, which is what native code receives for a null argument.
   */
  public static long getCPtr(EEBackgroundRenderData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees native memory only when owned; a borrowed pointer is just dropped.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MCIEUtilitiesModuleJNI.delete_EEBackgroundRenderData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
