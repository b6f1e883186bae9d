/*
 * Path subclass with its own address and ownership fields; delete frees its own native object,
 * then runs the base delete, which can throw.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEBezierPath_Dummy extends EEBezierPathInterface {
  public transient boolean swigCMemOwn2;
  public transient long swigCPtr2;

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr2 != 0) {
      if (swigCMemOwn2) {
        swigCMemOwn2 = false;
        MCIEExtensionsModuleJNI.delete_EEBezierPath_Dummy(swigCPtr2);
      }
      swigCPtr2 = 0;
    }
    super.delete();
  }

}
