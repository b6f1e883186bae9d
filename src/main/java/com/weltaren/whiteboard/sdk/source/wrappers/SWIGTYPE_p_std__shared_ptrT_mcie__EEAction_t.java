/*
 * Opaque carrier for a native address. Nothing here frees memory or tracks ownership, so
 * swigRelease leaves the handle unchanged and returns its address.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class SWIGTYPE_p_std__shared_ptrT_mcie__EEAction_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_mcie__EEAction_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * A handle built here holds 0.
   */
  public SWIGTYPE_p_std__shared_ptrT_mcie__EEAction_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_mcie__EEAction_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(SWIGTYPE_p_std__shared_ptrT_mcie__EEAction_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
