/*
 * Wraps a native result holding either an empty success value or an ErrorCode, reached through a
 * raw pointer and freed through Bindings_SlidesJNI. Callers test isSuccess before reading value or
 * error, and delete, swigRelease and finalize share the pointer and ownership flag so the native
 * object is freed at most once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.expected.IExpectedSWIGWrapper;

import unnamed.CrashTrigger;

public class ExpectedMonostate implements IExpectedSWIGWrapper<Monostate, ErrorCode>{
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ExpectedMonostate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExpectedMonostate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Trace: an owning wrapper holding pointer p returns p, and because the flag is cleared before
   * delete, delete only zeroes the field and leaves p alive for whoever takes it. A non-owning
   * wrapper calls CrashTrigger.fail and ptr stays 0.
   */
  public static long swigRelease(ExpectedMonostate obj) {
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
        Bindings_SlidesJNI.delete_ExpectedMonostate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public ErrorCode error() {
    return new ErrorCode(Bindings_SlidesJNI.ExpectedMonostate_error(swigCPtr, this), true);
  }

  @Override
  public void finalize() {
     delete();
  }

  @Override
  public boolean isSuccess() {
    return Bindings_SlidesJNI.ExpectedMonostate_isSuccess(swigCPtr, this);
  }

  @Override
  public Monostate value() {
    return new Monostate(Bindings_SlidesJNI.ExpectedMonostate_value(swigCPtr, this), true);
  }

}
