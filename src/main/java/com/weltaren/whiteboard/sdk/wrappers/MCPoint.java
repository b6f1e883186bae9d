/*
 * Wraps a native two-dimensional point whose x and y are read and written natively on every call.
 * The Make factories return owned points, which release or finalization frees once.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCPoint {
  public transient long cPtr;
  public transient boolean memOwn;

  public MCPoint(long cPtr, boolean cMemoryOwn) {
    memOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  public static long getCPtr(MCPoint obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        CommonModuleJNI.delete_MCPoint(cPtr);
      }
      cPtr = 0;
    }
  }

  public double getX() {
    return CommonModuleJNI.MCPoint_x_get(cPtr, this);
  }

  public double getY() {
    return CommonModuleJNI.MCPoint_y_get(cPtr, this);
  }

  public void setX(double value) {
    CommonModuleJNI.MCPoint_x_set(cPtr, this, value);
  }

  public void setY(double value) {
    CommonModuleJNI.MCPoint_y_set(cPtr, this, value);
  }

  public void finalize() {
    release();
  }

  /**
   * A point with x 1.5 and y 2.0 prints as (x: 1.5, y: 2.0).
   */
  @Override public String toString() {
    return "(x: " + getX() + ", y: " + getY() + ")";
  }


  public static MCPoint Make(double x, double y) {
    return new MCPoint(CommonModuleJNI.MCPoint_Make__SWIG_0(x, y), true);
  }

  /**
   * The overload is chosen by static argument types: Make(1, 2) with int literals picks this float
   * version as the more specific one, while Make(1.0, 2.0) picks the double one.
   */
  public static MCPoint Make(float x, float y) {
    return new MCPoint(CommonModuleJNI.MCPoint_Make__SWIG_1(x, y), true);
  }
}
