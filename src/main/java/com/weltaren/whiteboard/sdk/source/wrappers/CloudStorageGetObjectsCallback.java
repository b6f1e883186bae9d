/*
 * Wraps a native get-objects callback, either owning it or only pointing at it. The Function
 * constructor adapts a lambda through a FunctorCloudStorageGetObjectsCallbackInternal, whose
 * invoke forwards the list and flag to the lambda, and builds an owning native callback around it;
 * invoke on this class calls the native callback.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.GetObjectsMarker;

public final class CloudStorageGetObjectsCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  @FunctionalInterface
  public interface Function {
    void invoke(StringList objectList, boolean success);
  }

  public static class FunctorCloudStorageGetObjectsCallbackInternal extends CloudStorageGetObjectsCallbackInternal {
    private final Function mFunctor;

    /**
     * The marker is unused; it only selects this public constructor over the private one.
     */
    public FunctorCloudStorageGetObjectsCallbackInternal(Function functor, GetObjectsMarker marker) {
      this(functor);
    }

    private FunctorCloudStorageGetObjectsCallbackInternal(Function functor) {
      mFunctor = functor;
    }

    @Override
    public void invoke(StringList objectList, boolean success) {
      mFunctor.invoke(objectList, success);
    }
  }

  public CloudStorageGetObjectsCallback(Function functor) {
    this(new FunctorCloudStorageGetObjectsCallbackInternal(functor, null));
  }

  public CloudStorageGetObjectsCallback(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public CloudStorageGetObjectsCallback(CloudStorageGetObjectsCallbackInternal impl) {
    // getCPtr hands ownership of a Java-created impl to C++, and the new native callback is owned
    // by this wrapper.
    this(Bindings_CloudStorageJNI.new_CloudStorageGetObjectsCallback(CloudStorageGetObjectsCallbackInternal.getCPtr(impl), impl), true);
  }

  public static long getCPtr(CloudStorageGetObjectsCallback obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing swigCMemOwn first means delete only zeroes the pointer, so the caller receives a
   * still-live native object; an unowned wrapper is reported and yields 0.
   */
  public static long swigRelease(CloudStorageGetObjectsCallback obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CloudStorageJNI.delete_CloudStorageGetObjectsCallback(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public void invoke(StringList objectList, boolean success) {
    Bindings_CloudStorageJNI.CloudStorageGetObjectsCallback_invoke(swigCPtr, this, StringList.getCPtr(objectList), objectList, success);
  }
}
