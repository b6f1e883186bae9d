/*
 * Wraps a native result holding either a String or an ErrorCode, freed through
 * Bindings_ProjectEditorJNI; callers test isSuccess and then read value or error.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.expected.IExpectedSWIGWrapper;

import unnamed.CrashTrigger;

public class ExpectedString implements IExpectedSWIGWrapper<String, ErrorCode> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ExpectedString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExpectedString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns 0 for null and keeps ptr at 0 when the wrapper does not own its memory; otherwise the
   * flag is cleared before delete so only the Java field is zeroed.
   */
  public static long swigRelease(ExpectedString obj) {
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
        Bindings_ProjectEditorJNI.delete_ExpectedString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public ErrorCode error() {
    return new ErrorCode(Bindings_ProjectEditorJNI.ExpectedString_error(swigCPtr, this), true);
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public boolean isSuccess() {
    return Bindings_ProjectEditorJNI.ExpectedString_isSuccess(swigCPtr, this);
  }

  @Override
  public String value() {
    // The native side returns a Java String directly, so no wrapper or ownership flag is involved.
    return Bindings_ProjectEditorJNI.ExpectedString_value(swigCPtr, this);
  }

}
