/*
 * Passes a native address between binding calls without exposing the pointed-to type. No field
 * records ownership, nothing is freed, and swigRelease returns the address exactly as getCPtr
 * does, including 0 for a null handle.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class SWIGTYPE_p_std__shared_ptrT_mcie__VirtualCreatorT_mcie__SharedOwnershipClass_t_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_mcie__VirtualCreatorT_mcie__SharedOwnershipClass_t_t(long cPtr, boolean futureUse) {
    // futureUse is not stored or read.
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__shared_ptrT_mcie__VirtualCreatorT_mcie__SharedOwnershipClass_t_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_mcie__VirtualCreatorT_mcie__SharedOwnershipClass_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(SWIGTYPE_p_std__shared_ptrT_mcie__VirtualCreatorT_mcie__SharedOwnershipClass_t_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
