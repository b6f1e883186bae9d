/*
 * Wraps a native feature record and exposes its flag and description strings through
 * Bindings_FeatureFlagsJNI; the ownership flag decides whether delete, swigRelease or finalize
 * frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Feature {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Feature(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Feature obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(Feature obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  /**
   * Only an owning wrapper frees the native object; a non-owning one just forgets its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_FeatureFlagsJNI.delete_Feature(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Each getter reads the native field again on every call; nothing is cached in Java.
   */
  public String getDescription() {
    return Bindings_FeatureFlagsJNI.Feature_description_get(swigCPtr, this);
  }

  public String getFlag() {
    return Bindings_FeatureFlagsJNI.Feature_flag_get(swigCPtr, this);
  }

}
