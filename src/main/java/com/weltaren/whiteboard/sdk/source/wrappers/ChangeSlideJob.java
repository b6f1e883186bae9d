/*
 * Wraps a native slide-change job as an async job that yields ExpectedMonostate. invoke adapts a
 * Kotlin function into a ChangeSlideJobCallback and starts the native job with it. Ownership and
 * deletion follow the same flag-and-address scheme as the other wrappers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.async.IAsyncJobSWIGWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CrashTrigger;

public class ChangeSlideJob implements IAsyncJobSWIGWrapper<ExpectedMonostate> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ChangeSlideJob(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ChangeSlideJob obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private void invokeNative(ChangeSlideJobCallback callback) {
    Bindings_SlidesJNI.ChangeSlideJob_invokeNative(swigCPtr, this, ChangeSlideJobCallback.getCPtr(callback), callback);
  }

  public static long swigRelease(ChangeSlideJob obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.trigger("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_SlidesJNI.delete_ChangeSlideJob(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public void invoke(Function1<? super ExpectedMonostate, Unit> oldCallback) {
    // The method reference binds oldCallback, so the native side reaches the Kotlin function
    // through the new callback. The callback is not stored in this object.
    this.invokeNative(new ChangeSlideJobCallback(oldCallback::invoke));
  }
}
