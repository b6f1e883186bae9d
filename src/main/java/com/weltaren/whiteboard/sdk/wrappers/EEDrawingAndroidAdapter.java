package com.weltaren.whiteboard.sdk.wrappers;

public class EEDrawingAndroidAdapter {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DrawingModuleJNI.delete_EEDrawingAndroidAdapter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
