/*
 * Wraps a native asynchronous job of the kind returned by RecordingManager actions. invoke adapts
 * a Kotlin callback into a RecordingAsyncJobCallback and hands its native pointer to the job, so
 * the native side can report completion with an ExpectedMonostate. Ownership and release follow
 * the same flag-and-pointer scheme as the other wrappers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.async.IAsyncJobSWIGWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CrashTrigger;

public class RecordingAsyncJob implements IAsyncJobSWIGWrapper<ExpectedMonostate> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public RecordingAsyncJob(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(RecordingAsyncJob obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  private void invokeNative(RecordingAsyncJobCallback nativeCallback) {
    // Passes the callback's native pointer and the Java callback object together. A null callback
    // yields pointer 0.
    Bindings_RecordingJNI.RecordingAsyncJob_invokeNative(swigCPtr, this, RecordingAsyncJobCallback.getCPtr(nativeCallback), nativeCallback);
  }

  public static long swigRelease(RecordingAsyncJob obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        // Clearing the ownership flag before delete makes delete drop the pointer without freeing,
        // so the returned pointer stays valid for its new owner.
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.crash("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_RecordingJNI.delete_RecordingAsyncJob(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  @Override
  public void invoke(Function1<? super ExpectedMonostate, Unit> callback) {
      // callback::invoke fits the Kotlin Function1 to RecordingAsyncJobCallback.Function; the Unit
      // result is discarded. The new callback wrapper is not kept here.
      invokeNative(new RecordingAsyncJobCallback(callback::invoke));}
      

}
