/*
 * Holds a native address for a type that has no Java methods of its own. swigRelease does not
 * clear the handle; like getCPtr, it returns the address, or 0 for null.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class SWIGTYPE_p_std__shared_ptrT_mcie__EEToolInteraction_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_mcie__EEToolInteraction_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  /**
   * Leaves the handle at address 0.
   */
  public SWIGTYPE_p_std__shared_ptrT_mcie__EEToolInteraction_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_mcie__EEToolInteraction_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(SWIGTYPE_p_std__shared_ptrT_mcie__EEToolInteraction_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
