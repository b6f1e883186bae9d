/*
 * Native callback object that receives an ExpectedMonostate. The Function constructor wraps a Java
 * lambda in FunctorRecordingAsyncJobCallbackInternal, a director subclass. Its native pointer is
 * used to build the native callback. When native code fires the callback, the internal object's
 * invoke override forwards the value to the lambda.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.ConstructorMarker;

public final class RecordingAsyncJobCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public RecordingAsyncJobCallback(Function functor) {
    this(new FunctorRecordingAsyncJobCallbackInternal(functor, null));
  }

  public RecordingAsyncJobCallback(RecordingAsyncJobCallbackInternal internal) {
    // getCPtr on a Java-created internal object calls setOwnerCpp, so C++ takes over the internal
    // object. This outer wrapper still owns its own native callback (true).
    this(Bindings_RecordingJNI.new_RecordingAsyncJobCallback(RecordingAsyncJobCallbackInternal.getCPtr(internal), internal), true);
  }

  public RecordingAsyncJobCallback(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(RecordingAsyncJobCallback obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(RecordingAsyncJobCallback obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.crash("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_RecordingJNI.delete_RecordingAsyncJobCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public void invoke(ExpectedMonostate monostate) {
    // Fires the native callback directly, passing the monostate's native pointer, or 0 for null.
    Bindings_RecordingJNI.RecordingAsyncJobCallback_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(monostate), monostate);
  }

  public static class FunctorRecordingAsyncJobCallbackInternal extends RecordingAsyncJobCallbackInternal {
    private final Function mFunctor;

    /**
     * The marker argument is ignored; it only selects this public entry to the private
     * constructor.
     */
    public FunctorRecordingAsyncJobCallbackInternal(Function functor, ConstructorMarker marker) {
      this(functor);
    }

    private FunctorRecordingAsyncJobCallbackInternal(Function functor) {
      // The superclass no-arg constructor creates the native director, registers this object and
      // marks it as created in Java.
      super();
      mFunctor = functor;
    }

    @Override
    public void invoke(ExpectedMonostate monostate) {
      // Native calls reach this override through the director connection and hand the value to the
      // wrapped lambda.
      mFunctor.invoke(monostate);
    }
  }

  @FunctionalInterface
  public interface Function {
    void invoke(ExpectedMonostate monostate);
  }
}
