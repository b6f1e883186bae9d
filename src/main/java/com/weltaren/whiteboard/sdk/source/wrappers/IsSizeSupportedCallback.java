/*
 * Wraps a native callback that answers whether a Size is supported. A Java lambda can be placed
 * inside a director object so that native calls reach the lambda, and invoke runs the callback
 * with the Size's native pointer.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

@SuppressWarnings("all")
public final class IsSizeSupportedCallback {
  public boolean invoke(Size size) {
    return Bindings_ConverterJNI.IsSizeSupportedCallback_invoke(swigCPtr, this, size.getCPtr(size), size);
  }

  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  @SuppressWarnings("unused")
  public IsSizeSupportedCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IsSizeSupportedCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(IsSizeSupportedCallback obj) {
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
        Bindings_ConverterJNI.delete_IsSizeSupportedCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void finalize() {
    delete();
  }

  @FunctionalInterface
  public interface Function {
    boolean invoke(Size size);
  }

  /**
   * The native side calls invoke on this director subclass, which forwards the Size to the wrapped
   * lambda.
   */
  public static class FunctorIsSizeSupportedCallbackInternal extends IsSizeSupportedCallbackInternal {
    public boolean invoke(Size size) {
      return this.mFunctor.invoke(size);
    }

    private final Function mFunctor;

    private FunctorIsSizeSupportedCallbackInternal(Function functor) {
      this.mFunctor = functor;
    }
  }

  public IsSizeSupportedCallback(Function functor) {
    this(new FunctorIsSizeSupportedCallbackInternal(functor));
  }

  /**
   * Fetching the pointer through IsSizeSupportedCallbackInternal.getCPtr hands ownership of a
   * Java-created director to the native side before the native callback is built around it.
   */
  public IsSizeSupportedCallback(IsSizeSupportedCallbackInternal obj) {
    this(Bindings_ConverterJNI.new_IsSizeSupportedCallback(IsSizeSupportedCallbackInternal.getCPtr(obj), obj), true);
  }

}
