/*
 * Opaque handle that only carries a native address; it frees nothing, and swigRelease returns the
 * same value as getCPtr.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class SWIGTYPE_p_EEPermission {
  private transient long swigCPtr;

  /**
   * futureUse is accepted but ignored.
   */
  public SWIGTYPE_p_EEPermission(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_EEPermission() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_EEPermission obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(SWIGTYPE_p_EEPermission obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
