/*
 * Wraps a native callback object that produces a CompressorVideoEncoderInterfaceAndroid. Java code
 * can supply it as a lambda, held in a FunctorCreateVideoEncoderCallbackInternal whose native
 * object backs the callback. Calls go through Bindings_MultimediaJNI. swigCMemOwn decides whether
 * delete or finalize destroys the native object, and swigRelease hands it over.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.FunctorTagEncoder;

public final class CreateVideoEncoderCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CreateVideoEncoderCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * The internal object's pointer and the object itself are both passed to the native constructor.
   * For a Java-made impl, getCPtr also calls setOwnerCpp. The new wrapper is marked as owning its
   * native object.
   */
  public CreateVideoEncoderCallback(CreateVideoEncoderCallbackInternal impl) {
    this(Bindings_MultimediaJNI.new_CreateVideoEncoderCallback(CreateVideoEncoderCallbackInternal.getCPtr(impl), impl), true);
  }

  public static long getCPtr(CreateVideoEncoderCallback obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(CreateVideoEncoderCallback obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ret = obj.swigCPtr;
        obj.swigCMemOwn = false;
        // The flag is cleared first, so this delete zeroes swigCPtr without freeing the native
        // object whose pointer is returned.
        obj.delete();
        return ret;
      } else {
        CrashTrigger.report("Cannot release ownership as memory is not owned");
      }
    }
    return 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_CreateVideoEncoderCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  static public class FunctorCreateVideoEncoderCallbackInternal extends CreateVideoEncoderCallbackInternal {
    private final CreateVideoEncoderCallback.Function mFunctor;
    public FunctorCreateVideoEncoderCallbackInternal(CreateVideoEncoderCallback.Function lambda, FunctorTagEncoder ignored) {
      mFunctor = lambda;
    }

    @Override
    public CompressorVideoEncoderInterfaceAndroid invoke() {
      return mFunctor.invoke();
    }
  }

  public CreateVideoEncoderCallback(CreateVideoEncoderCallback.Function lambda) {
    this(new FunctorCreateVideoEncoderCallbackInternal(lambda, null));
  }

  @FunctionalInterface
  public interface Function {
    CompressorVideoEncoderInterfaceAndroid invoke() ;
  }

  /**
   * The pointer returned by the native invoke is resolved through
   * CompressorVideoEncoderInterfaceAndroid.getFromCPtr rather than wrapped directly.
   */
  public CompressorVideoEncoderInterfaceAndroid invoke() {
    return CompressorVideoEncoderInterfaceAndroid.getFromCPtr(Bindings_MultimediaJNI.CreateVideoEncoderCallback_invoke(swigCPtr, this));
  }

}
