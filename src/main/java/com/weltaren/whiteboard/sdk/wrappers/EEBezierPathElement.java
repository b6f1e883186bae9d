/*
 * Handle on one native Bezier path element, giving its element type and its first point.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEBezierPathElement {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public EEBezierPathElement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EEBezierPathElement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MCIEExtensionsModuleJNI.delete_EEBezierPathElement(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * swigToEnum maps the native int back to the Java enum.
   */
  public MCBezierPathElementType getType() {
    return MCBezierPathElementType.swigToEnum(MCIEExtensionsModuleJNI.EEBezierPathElement_type_get(swigCPtr, this));
  }

  /**
   * Wrapped without ownership, so this point's delete never frees it; 0 gives null.
   */
  public MCPoint getPoint1() {
    long cPtr = MCIEExtensionsModuleJNI.EEBezierPathElement_point1_get(swigCPtr, this);
    return (cPtr == 0) ? null : new MCPoint(cPtr, false);
  }
}
