/*
 * Wraps a native width and height pair; both Make overloads return an owned wrapper, with double
 * and float inputs going to separate native builders, and the getters read back doubles.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCSize {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  public MCSize(long cPtr, boolean cMemoryOwn) {
    ownsHandle = cMemoryOwn;
    nativeHandle = cPtr;
  }

  public static long getCPtr(MCSize obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  public static MCSize Make(double width, double height) {
    return new MCSize(CommonModuleJNI.MCSize_Make__SWIG_0(width, height), true);
  }

  /**
   * Picked only when both arguments are float, as in Make(2f, 3f); Make(2.0, 3f) goes to the
   * double overload.
   */
  public static MCSize Make(float width, float height) {
    return new MCSize(CommonModuleJNI.MCSize_Make__SWIG_1(width, height), true);
  }

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        ownsHandle = false;
        CommonModuleJNI.delete_MCSize(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() {
    dispose();
  }

  public double getWidth() {
    return CommonModuleJNI.MCSize_width_get(nativeHandle, this);
  }

  public double getHeight() {
    return CommonModuleJNI.MCSize_height_get(nativeHandle, this);
  }
}
