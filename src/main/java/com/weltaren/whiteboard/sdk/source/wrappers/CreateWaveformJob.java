/*
 * Adapts a native waveform-building job to the async job interface, which delivers an
 * ExpectedFloatList. invoke turns a Kotlin callback into a CreateWaveformJobCallback and starts
 * the native job with it. The native job's lifetime follows swigCMemOwn: delete frees it only when
 * owned.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.async.IAsyncJobSWIGWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CrashTrigger;

public class CreateWaveformJob implements IAsyncJobSWIGWrapper<ExpectedFloatList> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CreateWaveformJob(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CreateWaveformJob obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(CreateWaveformJob obj) {
    long ptr = 0L;
    if( obj != null) {
      if (obj.swigCMemOwn) {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      } else {
        CrashTrigger.report("Cannot release ownership as memory is not owned");
      }
    }
    return ptr;
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_CreateWaveformJob(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void invokeNative(CreateWaveformJobCallback callback) {
    // Both the callback's native address and the Java callback object are passed, along with this
    // job.
    Bindings_TrackEditorJNI.CreateWaveformJob_invokeNative(swigCPtr, this, CreateWaveformJobCallback.getCPtr(callback), callback);
  }
  
  @Override
  public void invoke(Function1<? super ExpectedFloatList, Unit> fn) {
    invokeNative(new CreateWaveformJobCallback(fn::invoke));
  }
}
