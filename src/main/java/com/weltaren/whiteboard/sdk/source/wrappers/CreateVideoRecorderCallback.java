/*
 * Holds a native video-recorder creation callback, with swigCMemOwn saying whether this wrapper
 * must free it. The Function constructor wraps a Java lambda in a director subclass whose invoke
 * calls the lambda with the source string. The native callback created from that subclass is owned
 * here.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.RecorderCallbackTag;

public final class CreateVideoRecorderCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CreateVideoRecorderCallback(Function fn) {
    this(new FunctorCreateVideoRecorderCallbackInternal(fn, null));
  }

  public CreateVideoRecorderCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Reading the impl's address through getCPtr hands the Java-created impl to native ownership;
   * the resulting native callback is owned by this wrapper.
   */
  public CreateVideoRecorderCallback(CreateVideoRecorderCallbackInternal impl) {
    this(Bindings_MultimediaJNI.new_CreateVideoRecorderCallback(CreateVideoRecorderCallbackInternal.getCPtr(impl), impl), true);
  }

  public static long getCPtr(CreateVideoRecorderCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When owned, the address is returned and the flag is cleared before delete, so the native
   * object survives and only this wrapper is detached. When not owned, the call is reported and 0
   * is returned.
   */
  public static long swigRelease(CreateVideoRecorderCallback obj) {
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
    // A borrowed object is never freed here; either way the address becomes 0, so later calls skip
    // this block.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_CreateVideoRecorderCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VideoRecorderInterfaceAndroid invoke(String source) {
    return VideoRecorderInterfaceAndroid.getFromCPtr(Bindings_MultimediaJNI.CreateVideoRecorderCallback_invoke(swigCPtr, this, source));
  }

  /**
   * Director subclass whose invoke override calls the stored lambda with the source; the tag
   * argument of the public constructor is not stored.
   */
  public static class FunctorCreateVideoRecorderCallbackInternal extends CreateVideoRecorderCallbackInternal{
    private final Function mFunctor;
    public FunctorCreateVideoRecorderCallbackInternal(Function functor, RecorderCallbackTag tag){
      this(functor);
    }
    private FunctorCreateVideoRecorderCallbackInternal(Function functor){
      super();
      mFunctor = functor;
    }
    @Override
    public VideoRecorderInterfaceAndroid invoke(String source){
      return mFunctor.invoke(source);
    }
  }
  @FunctionalInterface
  public interface Function{
    VideoRecorderInterfaceAndroid invoke(String source);
  }
}
