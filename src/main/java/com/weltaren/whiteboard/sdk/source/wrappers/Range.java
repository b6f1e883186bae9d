/*
 * Wraps a native range with a location and a length, both carried as long. Make builds new owned
 * ranges, and the accessors read and write through the common bindings. swigRelease lets native
 * code take over a range that this wrapper owns.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Range {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Range(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Range obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands ownership to the caller. For an owned range, it takes the pointer and clears the flag,
   * so delete only sets the pointer to 0 without freeing it. It then returns the raw pointer and
   * leaves this wrapper empty. Null gives 0, and a range that is not owned reaches the raise call
   * and returns 0.
   */
  public static long swigRelease(Range obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.raise("Cannot release ownership as memory is not owned");
        return 0;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CommonJNI.delete_Range(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public long getLength() {
    return Bindings_CommonJNI.Range_getLength(swigCPtr, this);
  }

  public long getLocation() {
    return Bindings_CommonJNI.Range_getLocation(swigCPtr, this);
  }

  public boolean isEqual(Range range) {
    // The comparison runs in native code. A null argument is passed as pointer 0.
    return Bindings_CommonJNI.Range_isEqual(swigCPtr, this, Range.getCPtr(range), range);
  }

  public void setLength(long length) {
    Bindings_CommonJNI.Range_setLength(swigCPtr, this, length);
  }

  public void setLocation(long location) {
    Bindings_CommonJNI.Range_setLocation(swigCPtr, this, location);
  }

  public static Range Make(long location, long length) {
    // The no-argument overload below uses the native default creation instead. Both overloads
    // return a wrapper that owns the new range.
    return new Range(Bindings_CommonJNI.Range_Make__SWIG_1(location, length), true);
  }

  public static Range Make() {
    return new Range(Bindings_CommonJNI.Range_Make__SWIG_0(), true);
  }

}
