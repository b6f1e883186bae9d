/*
 * Wraps a native callback that creates an Application. A Java lambda can back it by being wrapped
 * in the functor subclass of CreateApplicationCallbackInternal, whose native pointer is passed to
 * the native constructor. invoke runs the native callback and turns the returned pointer into an
 * Application, while swigCMemOwn decides whether delete frees the native object.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.ConstructorMarker;
import unnamed.CrashTrigger;

public final class CreateApplicationCallback {
  @FunctionalInterface
  public interface Function {
    Application invoke();
  }

  public static class FunctorCreateApplicationCallbackInternal extends CreateApplicationCallbackInternal {
    /**
     * The marker argument is never read.
     */
    public FunctorCreateApplicationCallbackInternal(Function f, ConstructorMarker marker) {
      this(f);
    }

    /**
     * The implicit super() runs the base no-arg constructor, which creates and registers the
     * native object before mFunctor is assigned.
     */
    private FunctorCreateApplicationCallbackInternal(Function f) {
      this.mFunctor = f;
    }

    @Override
    public Application invoke() {
      return this.mFunctor.invoke();
    }

    private final Function mFunctor;
  }

  public CreateApplicationCallback(Function callback) {
    this(new FunctorCreateApplicationCallbackInternal(callback, null));
  }

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CreateApplicationCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CreateApplicationCallback(CreateApplicationCallbackInternal _function) {
    // getCPtr hands ownership of a Java-created internal object to C++ before its pointer reaches
    // the native constructor, and this wrapper then owns the new native callback.
    this(Bindings_ApplicationJNI.new_CreateApplicationCallback(CreateApplicationCallbackInternal.getCPtr(_function), _function), true);
  }

  public static long getCPtr(CreateApplicationCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before delete, so delete only zeroes the pointer and leaves the native
   * object for the caller. An unowned object goes to the crash trigger and gets 0.
   */
  public static long swigRelease(CreateApplicationCallback obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ApplicationJNI.delete_CreateApplicationCallback(swigCPtr);
      }
      // The pointer is zeroed even when it is not owned, so later calls pass 0 to the native side.
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public Application invoke() {
    return Application.getFromCPtr(Bindings_ApplicationJNI.CreateApplicationCallback_invoke(swigCPtr, this));
  }

}
