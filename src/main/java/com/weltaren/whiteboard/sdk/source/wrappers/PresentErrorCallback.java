/*
 * Wraps a native error callback that takes a string, so Java code can build one from a lambda or
 * from a PresentErrorCallbackInternal subclass and then call it. A Function is wrapped in
 * FunctorPresentErrorCallbackInternal. That object's native pointer and the object itself go to
 * new_PresentErrorCallback, and the new wrapper is flagged as owning the result. The swigCMemOwn
 * flag decides whether delete frees the native object; swigRelease hands the pointer out and
 * clears that flag.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class PresentErrorCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /** @hidden */
  public PresentErrorCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /** @hidden */
  public static long getCPtr(PresentErrorCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /** @hidden */
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /** @hidden */
  public synchronized void delete() {
    if (((long) swigCPtr) != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ProjectCallbacksJNI.delete_PresentErrorCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /** @hidden */
  public static long swigRelease(PresentErrorCallback obj) {
    // Returns 0 both for a null argument and for a wrapper that does not own its memory. Otherwise
    // the caller receives the pointer, and delete then only zeroes this wrapper without freeing
    // anything, because ownership was cleared first.
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.report("Cannot release ownership as memory is not owned");
        return ptr;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  public void invoke(String error) {
    Bindings_ProjectCallbacksJNI.PresentErrorCallback_invoke(swigCPtr, this, error);
  }

  @FunctionalInterface
  public interface Function {
    void invoke(String error);
  }

  public static class FunctorPresentErrorCallbackInternal extends PresentErrorCallbackInternal {
    private final PresentErrorCallback.Function mFunctor;

    private FunctorPresentErrorCallbackInternal(PresentErrorCallback.Function functor) {
      mFunctor = functor;
    }

    public void invoke(String error) {
      mFunctor.invoke(error);
    }
  }

  public PresentErrorCallback(PresentErrorCallbackInternal source) {
    // getCPtr also marks source as owned by native code when source was constructed in Java.
    this(Bindings_ProjectCallbacksJNI
            .new_PresentErrorCallback(PresentErrorCallbackInternal.getCPtr(source), source),
        true);
  }

  public PresentErrorCallback(PresentErrorCallback.Function functor) {
    this(new FunctorPresentErrorCallbackInternal(functor));
  }
}
