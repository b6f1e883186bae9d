/*
 * Owns a handle to a native factory callback that, given a request id and CloudStorageSettings,
 * yields an ICloudStorage. A Function lambda is adapted by
 * FunctorCloudStorageFactoryCallbackInternal, and its native pointer is handed to
 * new_CloudStorageFactoryCallback. Invoking from Java calls the native side and maps the returned
 * pointer back to a Java object. Owned memory is released once, through delete, finalize or
 * swigRelease.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class CloudStorageFactoryCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CloudStorageFactoryCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @FunctionalInterface
  public static interface Function {
    public ICloudStorage invoke(int requestId, CloudStorageSettings settings);
  }

  /**
   * Returns whatever the functor returns, null included.
   */
  public static class FunctorCloudStorageFactoryCallbackInternal extends CloudStorageFactoryCallbackInternal {
    private final Function mFunctor;
    private FunctorCloudStorageFactoryCallbackInternal(Function functor) {
      this.mFunctor = functor;
    }
    @Override
    public ICloudStorage invoke(int requestId, CloudStorageSettings settings) {
      return mFunctor.invoke(requestId, settings);
    }

  }

  public CloudStorageFactoryCallback(Function functor) {
    this(new FunctorCloudStorageFactoryCallbackInternal(functor));
  }

  public CloudStorageFactoryCallback(CloudStorageFactoryCallbackInternal d) {
    this(Bindings_CloudStorageJNI.new_CloudStorageFactoryCallback(CloudStorageFactoryCallbackInternal.getCPtr(d), d), true);
  }

  public static long getCPtr(CloudStorageFactoryCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Example: an owning handle on P returns P, and afterwards swigCPtr is 0 with nothing freed; a
   * handle built with cMemoryOwn false reports through CrashTrigger instead.
   */
  public static long swigRelease(CloudStorageFactoryCallback obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
        return 0;
      }
      long ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
      return ptr;
    } else {
      return 0;
    }
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CloudStorageJNI.delete_CloudStorageFactoryCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The native result is a pointer, and it is converted through ICloudStorage.getFromCPtr rather
   * than wrapped here.
   */
  public ICloudStorage invoke(int requestId, CloudStorageSettings settings) {
    return ICloudStorage.getFromCPtr(Bindings_CloudStorageJNI.CloudStorageFactoryCallback_invoke(swigCPtr, this, requestId, CloudStorageSettings.getCPtr(settings), settings));
  }

}
