/*
 * Wraps a native callback that takes an audio file path and returns a double. A Java lambda can
 * back it through the functor subclass of CreateAudioAssetDurationCallbackInternal, whose pointer
 * is passed to the native constructor. swigCMemOwn decides whether delete frees the native object,
 * and swigRelease moves that ownership out to the caller.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.ConstructorMarker2;
import unnamed.CrashTrigger;

public final class CreateAudioAssetDurationCallback {
  @FunctionalInterface
  public interface Function {
    double invoke(String audioPath);
  }

  public static class FunctorCreateAudioAssetDurationCallbackInternal extends CreateAudioAssetDurationCallbackInternal {
    /**
     * The marker argument is never read; the outer constructor passes null.
     */
    public FunctorCreateAudioAssetDurationCallbackInternal(Function f, ConstructorMarker2 marker) {
      this(f);
    }

    /**
     * The implicit super() creates the native object, connects it and registers it before mFunctor
     * is assigned.
     */
    private FunctorCreateAudioAssetDurationCallbackInternal(Function f) {
      this.mFunctor = f;
    }

    @Override
    public double invoke(String audioPath) {
      return this.mFunctor.invoke(audioPath);
    }

    private final Function mFunctor;
  }

  public CreateAudioAssetDurationCallback(Function callback) {
    this(new FunctorCreateAudioAssetDurationCallbackInternal(callback, null));
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CreateAudioAssetDurationCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CreateAudioAssetDurationCallback(CreateAudioAssetDurationCallbackInternal _function) {
    // Fetching the pointer gives C++ ownership of a Java-created internal object, and this wrapper
    // then owns the new native callback.
    this(Bindings_MultimediaJNI.new_CreateAudioAssetDurationCallback(CreateAudioAssetDurationCallbackInternal.getCPtr(_function), _function), true);
  }

  public static long getCPtr(CreateAudioAssetDurationCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears ownership before delete, so delete only zeroes the pointer and the native object
   * survives for the caller to use. Calling it on an unowned object fires the crash trigger and
   * returns 0; a null object gives 0 without any error.
   */
  public static long swigRelease(CreateAudioAssetDurationCallback obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
        return 0;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * The pointer is zeroed even when it is not owned, so later calls pass 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_CreateAudioAssetDurationCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Always goes through the native binding with this object's pointer, even when a Java lambda
   * backs the callback.
   */
  public double invoke(String audioPath) {
    return Bindings_MultimediaJNI.CreateAudioAssetDurationCallback_invoke(swigCPtr, this, audioPath);
  }

}
