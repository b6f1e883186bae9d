/*
 * Bare handle for a native address with no operations; swigRelease and getCPtr both just read the
 * address, giving 0 for null.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class SWIGTYPE_p_mcie__EETransformGestureData {
  private transient long swigCPtr;

  public SWIGTYPE_p_mcie__EETransformGestureData(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * Empty handle holding address 0.
   */
  public SWIGTYPE_p_mcie__EETransformGestureData() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_mcie__EETransformGestureData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(SWIGTYPE_p_mcie__EETransformGestureData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
