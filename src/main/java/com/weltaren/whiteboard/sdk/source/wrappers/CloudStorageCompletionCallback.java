/*
 * Owns a handle to a native cloud-storage completion callback that reports a success flag. A
 * lambda goes into a FunctorCloudStorageCompletionCallbackInternal, whose native pointer is passed
 * to new_CloudStorageCompletionCallback. The resulting handle stays owned here until delete,
 * finalize or swigRelease gives it up.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class CloudStorageCompletionCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CloudStorageCompletionCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @FunctionalInterface
  public static interface Function {
    public void invoke(boolean success);
  }

  /**
   * invoke is overridden to call the functor; constructing it runs the no-argument parent
   * constructor, which creates, connects and registers the native side.
   */
  public static class FunctorCloudStorageCompletionCallbackInternal extends CloudStorageCompletionCallbackInternal {
    private final Function mFunctor;
    private FunctorCloudStorageCompletionCallbackInternal(Function functor) {
      this.mFunctor = functor;
    }
    @Override
    public void invoke(boolean success) {
      mFunctor.invoke(success);
    }

  }

  public CloudStorageCompletionCallback(Function functor) {
    this(new FunctorCloudStorageCompletionCallbackInternal(functor));
  }

  public CloudStorageCompletionCallback(CloudStorageCompletionCallbackInternal d) {
    this(Bindings_CloudStorageJNI.new_CloudStorageCompletionCallback(CloudStorageCompletionCallbackInternal.getCPtr(d), d), true);
  }

  public static long getCPtr(CloudStorageCompletionCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership moves out with the pointer: the flag is cleared before delete, so no native free
   * happens and this handle is left at 0.
   */
  public static long swigRelease(CloudStorageCompletionCallback obj) {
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

  /**
   * swigCPtr is zeroed for non-owning handles too, so a later invoke passes 0.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CloudStorageJNI.delete_CloudStorageCompletionCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void invoke(boolean success) {
    Bindings_CloudStorageJNI.CloudStorageCompletionCallback_invoke(swigCPtr, this, success);
  }

}
