/*
 * Owns or borrows a native callback that receives a waveform's ExpectedFloatList, tracked by
 * swigCPtr and swigCMemOwn. The Function constructor wraps a Java lambda in a director subclass
 * whose invoke forwards the buckets to that lambda. The native callback built around that subclass
 * is owned by this wrapper.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.WaveformCallbackTag;

public final class CreateWaveformJobCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CreateWaveformJobCallback(Function fn) {
    this(new FunctorCreateWaveformJobCallbackInternal(fn, null));
  }

  public CreateWaveformJobCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * getCPtr passes the Java-created impl to native ownership before the native callback is
   * created, and this wrapper then owns the new object.
   */
  public CreateWaveformJobCallback(CreateWaveformJobCallbackInternal impl) {
    this(Bindings_TrackEditorJNI.new_CreateWaveformJobCallback(CreateWaveformJobCallbackInternal.getCPtr(impl), impl), true);
  }

  public static long getCPtr(CreateWaveformJobCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Owned: returns the address and clears the flag, so delete zeroes the address without freeing.
   * Not owned: reports and returns 0.
   */
  public static long swigRelease(CreateWaveformJobCallback obj) {
    long ptr = 0L;
    if( obj != null ) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_TrackEditorJNI.delete_CreateWaveformJobCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void invoke(ExpectedFloatList buckets) {
    // Passes both the list's native address and the list object to the native invoke; a
    // director-connected subclass then reaches the Java override.
    Bindings_TrackEditorJNI.CreateWaveformJobCallback_invoke(swigCPtr, this, ExpectedFloatList.getCPtr(buckets), buckets);
  }

  public static class FunctorCreateWaveformJobCallbackInternal extends CreateWaveformJobCallbackInternal{
    private final Function mFunctor;
    public FunctorCreateWaveformJobCallbackInternal(Function functor, WaveformCallbackTag tag){
      this(functor);
    }
    private FunctorCreateWaveformJobCallbackInternal(Function functor){
      super();
      mFunctor = functor;
    }
    @Override
    public void invoke(ExpectedFloatList buckets){
      mFunctor.invoke(buckets);
    }
  }
  @FunctionalInterface
  public interface Function{
    void invoke(ExpectedFloatList buckets);
  }
}
