/*
 * Wraps a native result object typed by IExpectedSWIGWrapper<FloatList, ErrorCode>, answering
 * isSuccess, value and error through JNI. Its lifetime follows the usual handle rules, and each
 * value or error call creates a new wrapper.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.expected.IExpectedSWIGWrapper;

import unnamed.CrashTrigger;

public class ExpectedFloatList implements IExpectedSWIGWrapper<FloatList, ErrorCode> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ExpectedFloatList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ExpectedFloatList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public static long swigRelease(ExpectedFloatList obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        CrashTrigger.raise("Cannot release ownership as memory is not owned");
      else {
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
        Bindings_TrackEditorJNI.delete_ExpectedFloatList(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public ErrorCode error() {
    // Each call wraps the returned pointer in a new ErrorCode marked as owner, so that wrapper's
    // delete or finalize frees the pointer independently of this object.
    return new ErrorCode(Bindings_TrackEditorJNI.ExpectedFloatList_error(swigCPtr, this), true);
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  @Override
  public boolean isSuccess() {
    return Bindings_TrackEditorJNI.ExpectedFloatList_isSuccess(swigCPtr, this);
  }
  
  @Override
  public FloatList value() {
    // As with error, each call builds a fresh FloatList wrapper marked as owner.
    return new FloatList(Bindings_TrackEditorJNI.ExpectedFloatList_value(swigCPtr, this), true);
  }
  
}
