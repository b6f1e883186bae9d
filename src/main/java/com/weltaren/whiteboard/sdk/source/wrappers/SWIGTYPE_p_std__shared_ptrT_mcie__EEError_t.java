/*
 * Opaque wrapper around a single native address, with no ownership tracking. getCPtr and
 * swigRelease return the same value, 0 for null.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class SWIGTYPE_p_std__shared_ptrT_mcie__EEError_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_mcie__EEError_t(long cPtr, boolean futureUse) {
    // The second argument is not stored.
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_mcie__EEError_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_mcie__EEError_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(SWIGTYPE_p_std__shared_ptrT_mcie__EEError_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
