/*
 * Handle on a native drawing point with coordinates, force, altitude angle and normal; Make
 * creates owned points, and DefaultForce and DefaultAltitudeAngle read native default values.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEDrawingPoint {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public EEDrawingPoint(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EEDrawingPoint obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Clears the flag before freeing, so finalize after delete frees nothing; afterwards the getters
   * forward address 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DrawingModuleJNI.delete_EEDrawingPoint(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String toString() {
    return DrawingModuleJNI.EEDrawingPoint_toString(swigCPtr, this);
  }


  /**
   * The normal goes as its address plus wrapper, a null becoming 0; the result is owned and has no
   * null check.
   */
  public static EEDrawingPoint Make(double x, double y, double force, double altitudeAngle, MCPoint normal) {
    return new EEDrawingPoint(DrawingModuleJNI.EEDrawingPoint_Make(x, y, force, altitudeAngle, MCPoint.getCPtr(normal), normal), true);
  }

  public static double DefaultForce() {
    return DrawingModuleJNI.EEDrawingPoint_DefaultForce();
  }

  public static double DefaultAltitudeAngle() {
    return DrawingModuleJNI.EEDrawingPoint_DefaultAltitudeAngle();
  }

  public double getX() {
    return DrawingModuleJNI.EEDrawingPoint_x_get(swigCPtr, this);
  }

  public double getY() {
    return DrawingModuleJNI.EEDrawingPoint_y_get(swigCPtr, this);
  }

  public double getForce() {
    return DrawingModuleJNI.EEDrawingPoint_force_get(swigCPtr, this);
  }

  public double getAltitudeAngle() {
    return DrawingModuleJNI.EEDrawingPoint_altitudeAngle_get(swigCPtr, this);
  }

  /**
   * Non-owning wrapper, so its delete never frees the normal; 0 gives null.
   */
  public MCPoint getNormal() {
    long cPtr = DrawingModuleJNI.EEDrawingPoint_normal_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MCPoint(cPtr, false);
  }
}
