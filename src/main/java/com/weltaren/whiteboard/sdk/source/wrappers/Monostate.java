/*
 * Holds the address of a native Monostate object from the slides binding and frees it through
 * Bindings_SlidesJNI only when it owns it. swigRelease hands the address back to a caller while
 * clearing ownership, and finalize calls delete as a fallback.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Monostate {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Monostate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Monostate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(Monostate obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.throwLogicException("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_SlidesJNI.delete_Monostate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

}
