/*
 * Handle to a native object whose destructor is out of reach from Java, so owned memory cannot be
 * freed here.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

/**
 * <summary>
 * Refers to an object managed by the SDK.
 * </summary>
 */
public class Object {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;
  
  public Object(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * <summary>
   * Internal.
   * </summary>
   */
  public static long getCPtr(Object obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The own flag is cleared before throwing and the pointer stays set, so a second delete
        // just zeroes the pointer.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

}
