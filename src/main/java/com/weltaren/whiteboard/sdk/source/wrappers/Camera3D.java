/*
 * Exposes read-only camera data held by a native object: field of view, position as X, Y and Z,
 * and orientation as W, X, Y and Z. Each getter reads one field through the import binding using
 * the held address. Nothing is cached in Java, so every read reflects the native state at that
 * moment.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Camera3D {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Camera3D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Camera3D obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership handoff: the flag is cleared before delete, so the native camera is not freed, and
   * its address is returned to the new owner. Null yields 0, and a non-owning wrapper goes to
   * CrashTrigger.
   */
  public static long swigRelease(Camera3D obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.trigger("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  public double getFieldOfView() {
    return Bindings_ImportJNI.Camera3D_fieldOfView_get(swigCPtr, this);
  }

  public double getOrientationW() {
    return Bindings_ImportJNI.Camera3D_orientationW_get(swigCPtr, this);
  }

  public double getOrientationX() {
    return Bindings_ImportJNI.Camera3D_orientationX_get(swigCPtr, this);
  }

  public double getOrientationY() {
    return Bindings_ImportJNI.Camera3D_orientationY_get(swigCPtr, this);
  }

  public double getOrientationZ() {
    return Bindings_ImportJNI.Camera3D_orientationZ_get(swigCPtr, this);
  }

  public double getPositionX() {
    return Bindings_ImportJNI.Camera3D_positionX_get(swigCPtr, this);
  }

  public double getPositionY() {
    return Bindings_ImportJNI.Camera3D_positionY_get(swigCPtr, this);
  }

  public double getPositionZ() {
    return Bindings_ImportJNI.Camera3D_positionZ_get(swigCPtr, this);
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ImportJNI.delete_Camera3D(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

}
