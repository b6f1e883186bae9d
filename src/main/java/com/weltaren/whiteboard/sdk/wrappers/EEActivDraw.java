/*
 * Java handle on the native ActivDraw object. It stores the native address and an ownership flag,
 * and each method forwards that address, with itself, to ActivDrawModuleJNI. SharedInstance hands
 * out non-owning handles, so deleting one only clears its address.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEActivDraw {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  /**
   * Runs when the garbage collector finalizes the handle; for an owned handle, that is when the
   * native object is freed.
   */
  public void finalize() {
    delete();
  }

  /**
   * Clears the ownership flag before freeing, so a second call, say from finalize after an
   * explicit delete, frees nothing twice; afterwards swigCPtr is 0 and every method forwards 0.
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

  public EEActivDraw(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EEActivDraw obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The one native ActivDraw object of the process; the wrapper does not own it.
   */
  public static EEActivDraw SharedInstance() {
    long cPtr = ActivDrawModuleJNI.EEActivDraw_SharedInstance();
    return (cPtr == 0) ? null : new EEActivDraw(cPtr, false);
  }

  /**
   * A null windowRect is sent as address 0.
   */
  public void enableActivDraw(String model, MCRect windowRect) {
    ActivDrawModuleJNI.EEActivDraw_enableActivDraw(swigCPtr, this, model, MCRect.getCPtr(windowRect), windowRect);
  }

  public void setWindowRect(MCRect windowRect) {
    ActivDrawModuleJNI.EEActivDraw_setWindowRect(swigCPtr, this, MCRect.getCPtr(windowRect), windowRect);
  }

  public void setTransform(MCAffineTransform transform) {
    ActivDrawModuleJNI.EEActivDraw_setTransform(swigCPtr, this, MCAffineTransform.getCPtr(transform), transform);
  }

  public void start() {
    ActivDrawModuleJNI.EEActivDraw_start(swigCPtr, this);
  }

  public void stop() {
    ActivDrawModuleJNI.EEActivDraw_stop(swigCPtr, this);
  }

  public void show() {
    ActivDrawModuleJNI.EEActivDraw_show(swigCPtr, this);
  }

  public void hide() {
    ActivDrawModuleJNI.EEActivDraw_hide(swigCPtr, this);
  }
}
