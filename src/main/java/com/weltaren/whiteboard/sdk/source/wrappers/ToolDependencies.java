/*
 * Holds a native address and an ownership flag without any way to free the native object from
 * Java.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class ToolDependencies {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ToolDependencies(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ToolDependencies obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The owned case has no native destructor to call, so callers must use
        // swigSetCMemOwn(false) first for delete to zero the address.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
