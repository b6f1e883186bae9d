/*
 * Handle on a native Bezier path whose elements can be copied out as an owned vector. It defines
 * no finalize, and delete refuses to free an owned path.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEBezierPathInterface {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public EEBezierPathInterface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Leaves swigCPtr at 0 and swigCMemOwn false, for subclasses that keep their own address.
   */
  protected EEBezierPathInterface() {
  }

  public static long getCPtr(EEBezierPathInterface obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public VectorBezierPathElements getElements() {
    return new VectorBezierPathElements(MCIEExtensionsModuleJNI.EEBezierPathInterface_elements(swigCPtr, this), true);
  }

  /**
   * When owned, the first call clears the flag and then throws UnsupportedOperationException with
   * swigCPtr still set; a second call just zeroes the address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

}
