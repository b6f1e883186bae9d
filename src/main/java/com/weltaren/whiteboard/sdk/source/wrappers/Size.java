/*
 * Wraps a native width and height pair: getters and setters read and write the native fields, and
 * the comparison and conversion methods are evaluated natively. A wrapper frees its native object
 * only if it owns it, on the first delete or at finalization, after which swigCPtr is 0.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Size {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Size(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Size cwrapper) {
    if (cwrapper == null) {
      return 0L;
    }
    return cwrapper.swigCPtr;
  }

  public static long swigRelease(Size cwrapper) {
    if (cwrapper != null) {
      if (cwrapper.swigCMemOwn) {
        long cPtr = cwrapper.swigCPtr;
        cwrapper.swigCMemOwn = false;
        cwrapper.delete();
        return cPtr;
      } else {
        // Reached when the wrapper does not own its memory; if the trigger returns, 0 is handed
        // back.
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return 0;
  }

  @Override
  public void finalize() {
    this.delete();
  }

  public synchronized void delete() {
    // The guard means repeated calls, such as an explicit delete followed by finalize, free the
    // native object at most once.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CommonJNI.delete_Size(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static Size Make(double width, double height) {
    // The new native object belongs to the returned wrapper.
    return new Size(Bindings_CommonJNI.Size_Make(width, height), true);
  }

  public double getHeight() {
    return Bindings_CommonJNI.Size_height_get(swigCPtr, this);
  }

  public double getWidth() {
    return Bindings_CommonJNI.Size_width_get(swigCPtr, this);
  }

  public boolean isAlmostEqual(Size rhs) {
    // A null rhs is passed as pointer 0.
    return Bindings_CommonJNI.Size_isAlmostEqual(swigCPtr, this, Size.getCPtr(rhs), rhs);
  }

  public boolean isEqual(Size rhs) {
    return Bindings_CommonJNI.Size_isEqual(swigCPtr, this, Size.getCPtr(rhs), rhs);
  }

  public boolean isValid() {
    return Bindings_CommonJNI.Size_isValid(swigCPtr, this);
  }

  public boolean isZero() {
    return Bindings_CommonJNI.Size_isZero(swigCPtr, this);
  }

  public void setHeight(double value) {
    Bindings_CommonJNI.Size_height_set(swigCPtr, this, value);
  }

  public void setWidth(double value) {
    Bindings_CommonJNI.Size_width_set(swigCPtr, this, value);
  }

  public Point toPoint() {
    // The returned Point owns a newly created native object.
    return new Point(Bindings_CommonJNI.Size_toPoint(swigCPtr, this), true);
  }

}
