/*
 * Wraps a native result holding either a ProjectContext or an ErrorCode, freed through
 * Bindings_WhiteboardSDKJNI. isSuccess chooses between value and error, and the pointer and
 * ownership flag shared by delete, swigRelease and finalize keep the native object from being
 * freed twice.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.expected.IExpectedSWIGWrapper;

import unnamed.CrashTrigger;

public class ExpectedProjectContext implements IExpectedSWIGWrapper<ProjectContext, ErrorCode> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ExpectedProjectContext(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExpectedProjectContext obj) {
  	return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(ExpectedProjectContext obj) {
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

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_WhiteboardSDKJNI.delete_ExpectedProjectContext(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public ErrorCode error() {
    return new ErrorCode(Bindings_WhiteboardSDKJNI.ExpectedProjectContext_error(swigCPtr, this), true);
  }

  @Override
  public void finalize() {
     delete();
  }

  @Override
  public boolean isSuccess() {
    return Bindings_WhiteboardSDKJNI.ExpectedProjectContext_isSuccess(swigCPtr, this);
  }

  @Override
  public ProjectContext value() {
    long cPtr = Bindings_WhiteboardSDKJNI.ExpectedProjectContext_value(swigCPtr, this);
    // Unlike the sibling wrappers, a zero pointer yields null rather than a wrapper; any non-zero
    // pointer becomes a ProjectContext that owns, and so frees, its native object.
    return (cPtr == 0) ? null : new ProjectContext(cPtr, true);
  }

}
