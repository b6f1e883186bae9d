/*
 * Wraps a native inset record of four doubles (top, left, bottom and right) whose getters and
 * setters read and write native memory directly, so a set is seen by the next get with no
 * Java-side copy. Make builds a new native record and returns an owning wrapper, which delete or
 * finalize frees once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class EdgeInsets {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public EdgeInsets(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(EdgeInsets obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public static long swigRelease(EdgeInsets obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        CrashTrigger.raise("Cannot release ownership as memory is not owned");
      else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }
  
  public synchronized void delete() {
    // Idempotent: after the first call the handle is 0, so later calls, including finalize, do
    // nothing; a non-owning wrapper only drops its handle.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CommonJNI.delete_EdgeInsets(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public double getBottom() {
    return Bindings_CommonJNI.EdgeInsets_bottom_get(swigCPtr, this);
  }
  
  public double getLeft() {
    return Bindings_CommonJNI.EdgeInsets_left_get(swigCPtr, this);
  }
  
  public double getRight() {
    return Bindings_CommonJNI.EdgeInsets_right_get(swigCPtr, this);
  }
  
  public double getTop() {
    return Bindings_CommonJNI.EdgeInsets_top_get(swigCPtr, this);
  }
  
  public void setBottom(double value) {
    Bindings_CommonJNI.EdgeInsets_bottom_set(swigCPtr, this, value);
  }
  
  public void setLeft(double value) {
    Bindings_CommonJNI.EdgeInsets_left_set(swigCPtr, this, value);
  }
  
  public void setRight(double value) {
    Bindings_CommonJNI.EdgeInsets_right_set(swigCPtr, this, value);
  }
  
  public void setTop(double value) {
    Bindings_CommonJNI.EdgeInsets_top_set(swigCPtr, this, value);
  }
  
  /**
   * Argument order is top, left, bottom, right, not the order of the getters; Make(8, 4, 2, 0)
   * yields getTop 8, getLeft 4, getBottom 2 and getRight 0.
   */
  public static EdgeInsets Make(double top, double left, double bottom, double right) {
    return new EdgeInsets(Bindings_CommonJNI.EdgeInsets_Make(top, left, bottom, right), true);
  }
  
}
