/*
 * Wraps a native start-project job held by a raw pointer, plus a flag saying whether this wrapper
 * must free it. invoke turns a Kotlin lambda into a StartProjectJobCallback and passes both native
 * pointers to Bindings_WhiteboardSDKJNI, which delivers an ExpectedProjectContext to the lambda.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.async.IAsyncJobSWIGWrapper;

import kotlin.Unit;

import unnamed.CrashTrigger;

public class StartProjectJob implements IAsyncJobSWIGWrapper<ExpectedProjectContext> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public StartProjectJob(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StartProjectJob obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  public static long swigRelease(StartProjectJob obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.warn("Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Clearing the flag and zeroing the pointer make a repeat call, such as the one from
        // finalize, do nothing.
        swigCMemOwn = false;
        Bindings_WhiteboardSDKJNI.delete_StartProjectJob(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  private void invokeNative(com.weltaren.whiteboard.sdk.source.wrappers.StartProjectJobCallback jobResult) {
    Bindings_WhiteboardSDKJNI.StartProjectJob_invokeNative(swigCPtr, this, StartProjectJobCallback.getCPtr(jobResult), jobResult);
  }

  @Override
  public void invoke(kotlin.jvm.functions.Function1<? super ExpectedProjectContext, Unit> jobResult) {
    // jobResult::invoke adapts the Unit-returning lambda to the void Function interface.
    invokeNative(new com.weltaren.whiteboard.sdk.source.wrappers.StartProjectJobCallback(jobResult::invoke));
  }

}
