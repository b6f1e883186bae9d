/*
 * Java wrapper for a native progress callback that may or may not own its native object. A
 * Function lambda is wrapped in FunctorCloudStorageProgressCallbackInternal and passed to the
 * binding to create an owning native callback; the functor's invoke returns the lambda's boolean.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.ProgressMarker;

public final class CloudStorageProgressCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  @FunctionalInterface
  public interface Function {
    boolean invoke(long progress);
  }

  public static class FunctorCloudStorageProgressCallbackInternal extends CloudStorageProgressCallbackInternal {
    private final Function mFunctor;

    /**
     * The marker argument is ignored and may be null, as the Function constructor passes.
     */
    public FunctorCloudStorageProgressCallbackInternal(Function functor, ProgressMarker marker) {
      this(functor);
    }

    private FunctorCloudStorageProgressCallbackInternal(Function functor) {
      mFunctor = functor;
    }

    @Override
    public boolean invoke(long progress) {
      return mFunctor.invoke(progress);
    }
  }

  public CloudStorageProgressCallback(Function functor) {
    this(new FunctorCloudStorageProgressCallbackInternal(functor, null));
  }

  public CloudStorageProgressCallback(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public CloudStorageProgressCallback(CloudStorageProgressCallbackInternal impl) {
    this(Bindings_CloudStorageJNI.new_CloudStorageProgressCallback(CloudStorageProgressCallbackInternal.getCPtr(impl), impl), true);
  }

  public static long getCPtr(CloudStorageProgressCallback obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers the native object out: the pointer is returned and this wrapper no longer frees it;
   * without ownership it reports and returns 0.
   */
  public static long swigRelease(CloudStorageProgressCallback obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      } else {
        CrashTrigger.report("Cannot release ownership as memory is not owned");
      }
    }
    return 0L;
  }

  /**
   * An unowned wrapper only forgets its pointer; nothing native is freed.
   */
  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CloudStorageJNI.delete_CloudStorageProgressCallback(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  /**
   * Returns whatever boolean the native callback returns for this progress value.
   */
  public boolean invoke(long progress) {
    return Bindings_CloudStorageJNI.CloudStorageProgressCallback_invoke(swigCPtr, this, progress);
  }
}
