/*
 * Wraps a native permission-request callback behind a JNI handle, with swigCMemOwn recording
 * whether this object owns the native memory. A Java lambda passed as Function goes into
 * FunctorApplicationRequestPermissionCallbackInternal, and that object's native pointer is handed
 * to the native constructor, so invoking the native callback ends in the lambda's invoke(success).
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class ApplicationRequestPermissionCallback {
  /**
   * Native address of the wrapped callback; 0 once deleted or released.
   */
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public ApplicationRequestPermissionCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ApplicationRequestPermissionCallback obj) {
    return (obj == null) ? 0L : obj.swigCPtr;
  }

  /**
   * Hands native ownership to the caller. The owner flag is cleared before delete, so delete only
   * zeroes the handle instead of freeing it, and the old address is returned. If this object does
   * not own the memory, this is reported through CrashTrigger and 0 is returned.
   */
  public static long swigRelease(ApplicationRequestPermissionCallback obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
        return 0L;
      }
      long ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
      return ptr;
    } else {
      return 0L;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared and the handle zeroed before anything else can run, so a later finalize
    // after an explicit delete does not free the memory twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ApplicationJNI.delete_ApplicationRequestPermissionCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ApplicationRequestPermissionCallback(Function functor) {
    this(new FunctorApplicationRequestPermissionCallbackInternal(functor));
  }

  @FunctionalInterface
  public static interface Function {
    void invoke(boolean success);
  }

  public static class FunctorApplicationRequestPermissionCallbackInternal extends ApplicationRequestPermissionCallbackInternal {
    private final Function mFunctor;

    private FunctorApplicationRequestPermissionCallbackInternal(Function functor) {
      mFunctor = functor;
    }

    @Override
    public void invoke(boolean success) {
      mFunctor.invoke(success);
    }
  }

  public ApplicationRequestPermissionCallback(ApplicationRequestPermissionCallbackInternal metacall) {
    // getCPtr also moves ownership of a Java-made internal object to native code, and the new
    // wrapper owns the returned native callback (true).
    this(Bindings_ApplicationJNI.new_ApplicationRequestPermissionCallback(ApplicationRequestPermissionCallbackInternal.getCPtr(metacall), metacall), true);
  }

  public void invoke(boolean success) {
    Bindings_ApplicationJNI.ApplicationRequestPermissionCallback_invoke(swigCPtr, this, success);
  }

}
