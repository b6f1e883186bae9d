/*
 * Wraps a native callback object that produces a VideoCodecCapabilities with no arguments. Java
 * code can supply it as a lambda, held in a FunctorCreateVideoCodecCapabilitiesCallbackInternal.
 * Native creation, invocation and deletion go through Bindings_ConverterJNI. swigCMemOwn decides
 * whether delete or finalize destroys the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.FunctorTagCodecCapabilities;

public final class CreateVideoCodecCapabilitiesCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CreateVideoCodecCapabilitiesCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CreateVideoCodecCapabilitiesCallback(CreateVideoCodecCapabilitiesCallbackInternal impl) {
    this(Bindings_ConverterJNI.new_CreateVideoCodecCapabilitiesCallback(CreateVideoCodecCapabilitiesCallbackInternal.getCPtr(impl), impl), true);
  }

  public static long getCPtr(CreateVideoCodecCapabilitiesCallback obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * The ownership flag is cleared before delete, so delete only zeroes swigCPtr and the caller
   * receives a pointer the wrapper will no longer free. An unowned wrapper is reported and yields
   * 0, as does null.
   */
  public static long swigRelease(CreateVideoCodecCapabilitiesCallback obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ret = obj.swigCPtr;
        obj.swigCMemOwn = false;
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
        Bindings_ConverterJNI.delete_CreateVideoCodecCapabilitiesCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  static public class FunctorCreateVideoCodecCapabilitiesCallbackInternal extends CreateVideoCodecCapabilitiesCallbackInternal {
    private final CreateVideoCodecCapabilitiesCallback.Function mFunctor;
    /**
     * The second argument is never read; the lambda constructor passes null.
     */
    public FunctorCreateVideoCodecCapabilitiesCallbackInternal(CreateVideoCodecCapabilitiesCallback.Function lambda, FunctorTagCodecCapabilities ignored) {
      mFunctor = lambda;
    }

    @Override
    public VideoCodecCapabilities invoke() {
      return mFunctor.invoke();
    }
  }

  public CreateVideoCodecCapabilitiesCallback(CreateVideoCodecCapabilitiesCallback.Function lambda) {
    this(new FunctorCreateVideoCodecCapabilitiesCallbackInternal(lambda, null));
  }

  @FunctionalInterface
  public interface Function {
    VideoCodecCapabilities invoke() ;
  }

  /**
   * A zero pointer from the native call yields null. Any other pointer is wrapped with the
   * ownership flag set.
   */
  public VideoCodecCapabilities invoke() {
    long cptr = Bindings_ConverterJNI.CreateVideoCodecCapabilitiesCallback_invoke(swigCPtr, this);
    return cptr == 0 ? null : new VideoCodecCapabilities(cptr, true);
  }

}
