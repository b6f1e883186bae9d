/*
 * Wraps a native rectangle built from two points or from x, y, width and height, both through
 * owned Make results. Origin and size come back as non-owning MCPoint and MCSize views, and the x,
 * y, width and height helpers read through those views.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCRect {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  public MCRect(long cPtr, boolean cMemoryOwn) {
    ownsHandle = cMemoryOwn;
    nativeHandle = cPtr;
  }

  public static long getCPtr(MCRect obj) {
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        ownsHandle = false;
        CommonModuleJNI.delete_MCRect(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() {
    dispose();
  }

  public static MCRect Make(MCPoint origin, MCPoint end) {
    return new MCRect(CommonModuleJNI.MCRect_Make__SWIG_0(MCPoint.getCPtr(origin), origin, MCPoint.getCPtr(end), end), true);
  }

  public static MCRect Make(double x, double y, double width, double height) {
    return new MCRect(CommonModuleJNI.MCRect_Make__SWIG_1(x, y, width, height), true);
  }

  public MCPoint getOrigin() {
    long cPtr = CommonModuleJNI.MCRect_origin_get(nativeHandle, this);
    // A zero handle maps to null; the view does not own its memory, so disposing it leaves the
    // rectangle intact.
    return (cPtr == 0) ? null : new MCPoint(cPtr, false);
  }

  public MCSize getSize() {
    long cPtr = CommonModuleJNI.MCRect_size_get(nativeHandle, this);
    return (cPtr == 0) ? null : new MCSize(cPtr, false);
  }

  public double x() {
    // Throws NullPointerException when the native origin handle is 0, since getOrigin then returns
    // null; the same holds for size below.
    return getOrigin().getX();
  }

  public double y() {
    return getOrigin().getY();
  }

  public double width() {
    return getSize().getWidth();
  }

  public double height() {
    return getSize().getHeight();
  }
}
