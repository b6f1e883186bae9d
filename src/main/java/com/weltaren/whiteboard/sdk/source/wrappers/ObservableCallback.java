/*
 * Wraps a native observer callback that takes no arguments, behind a Java handle with an own flag.
 * A Java lambda is adapted by FunctorObservableCallbackInternal, whose native pointer goes to the
 * native constructor, and the handle then owns the result. delete frees it when owned, directly or
 * from finalize, and invoke calls through the native pointer.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * <summary>
 * A callback for notifying observers in the {@link Settings} interface.
 * </summary>
 */
public final class ObservableCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ObservableCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @FunctionalInterface
  public interface Function {
    public void invoke();
  }

  /**
   * Subclass of ObservableCallbackInternal whose invoke override runs the stored functor, so calls
   * from the native side reach the Java lambda.
   */
  public static class FunctorObservableCallbackInternal extends ObservableCallbackInternal {
    private final Function mFunctor;
    private FunctorObservableCallbackInternal(Function functor2) {
      this.mFunctor = functor2;
    }
    public void invoke() {
      this.mFunctor.invoke();
    }
  }

  /**
   * <summary>
   * Internal.
   * </summary>
   */
  public ObservableCallback(ObservableCallbackInternal internal) {
    // getCPtr supplies the internal object's native pointer, and the handle is marked as owning
    // (true) the native callback built from it.
    this(Bindings_SettingsJNI.new_ObservableCallback(ObservableCallbackInternal.getCPtr(internal), internal), true);
  }

  public ObservableCallback(Function functor) {
    this(new FunctorObservableCallbackInternal(functor));
  }

  /**
   * <summary>
   * Internal.
   * </summary>
   */
  public static long getCPtr(ObservableCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  /**
   * Hands over the native pointer: the own flag is cleared before delete so nothing is freed; a
   * non-owning handle goes to CrashTrigger.fail and yields 0.
   */
  public static long swigRelease(ObservableCallback obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
        return ptr;
      }
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  public synchronized void delete() {
    // Zeroing the pointer makes repeat calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_SettingsJNI.delete_ObservableCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  public void invoke() {
    Bindings_SettingsJNI.ObservableCallback_invoke(swigCPtr, this);
  }

}
