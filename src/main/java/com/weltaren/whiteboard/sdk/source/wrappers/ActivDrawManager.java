/*
 * Wraps the native drawing manager and forwards each call, with its address and this wrapper, to
 * ActivDrawManagerModuleJNI. Instances can come from SharedInstance. Callers hand the manager a
 * bridge through setJNIBridge, set whether it is showing, and drive hide, show and buffer swaps by
 * transaction id. isNormalDrawSuppressed and isNormalDrawWithActivDraw read back state, and
 * delete() frees native memory only when this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class ActivDrawManager {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ActivDrawManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns null when native code has no instance. Each call builds a separate wrapper around
   * the same pointer; none of them owns it, so delete() leaves the shared native object in place.
   */
  public static ActivDrawManager SharedInstance() {
    long cPtr = ActivDrawManagerModuleJNI.ActivDrawManager_SharedInstance();
    return (cPtr == 0) ? null : new ActivDrawManager(cPtr, false);
  }

  public static long getCPtr(ActivDrawManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void clearBuffer() {
    ActivDrawManagerModuleJNI.ActivDrawManager_clearBuffer(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ActivDrawManagerModuleJNI.delete_ActivDrawManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public void hideActivDraw() {
    ActivDrawManagerModuleJNI.ActivDrawManager_hideActivDraw(swigCPtr, this);
  }

  /**
   * The transaction id is passed through unchanged. The three methods ending in OnTransaction
   * differ only in which native entry they call.
   */
  public void hideOnTransaction(long transactionId) {
    ActivDrawManagerModuleJNI.ActivDrawManager_hideOnTransaction(swigCPtr, this, transactionId);
  }

  public boolean isNormalDrawSuppressed() {
    return ActivDrawManagerModuleJNI.ActivDrawManager_isNormalDrawSuppressed(swigCPtr, this);
  }

  public boolean isNormalDrawWithActivDraw() {
    return ActivDrawManagerModuleJNI.ActivDrawManager_isNormalDrawWithActivDraw(swigCPtr, this);
  }

  public void notifySurfaceStatusChanged(boolean visible) {
    ActivDrawManagerModuleJNI.ActivDrawManager_notifySurfaceStatusChanged(swigCPtr, this, visible);
  }

  /**
   * Passes both the bridge's address, which getCPtr makes 0 for null, and the bridge object
   * itself. This class keeps no Java reference to the bridge after the call returns.
   */
  public void setJNIBridge(ActivDrawJNIBridge activDrawJNIBridgeInterface) {
    ActivDrawManagerModuleJNI.ActivDrawManager_setJNIBridge(swigCPtr, this, ActivDrawJNIBridge.getCPtr(activDrawJNIBridgeInterface), activDrawJNIBridgeInterface);
  }

  public void setShowing(boolean showing) {
    ActivDrawManagerModuleJNI.ActivDrawManager_setShowing(swigCPtr, this, showing);
  }

  public void showOnTransaction(long transactionId) {
    ActivDrawManagerModuleJNI.ActivDrawManager_showOnTransaction(swigCPtr, this, transactionId);
  }

  public void swapBufferOnTransaction(long transactionId) {
    ActivDrawManagerModuleJNI.ActivDrawManager_swapBufferOnTransaction(swigCPtr, this, transactionId);
  }

  /**
   * Setting this to true on a SharedInstance wrapper would make delete() free the shared object.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
