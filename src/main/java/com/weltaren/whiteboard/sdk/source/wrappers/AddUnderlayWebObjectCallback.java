/*
 * Wraps a native callback object for Java code. A Java lambda is adapted into an
 * AddUnderlayWebObjectCallbackInternal subclass whose invoke forwards to the lambda, and that
 * object's native pointer is passed to the native constructor. The resulting handle is owned by
 * this wrapper. invoke calls through JNI to the native callback. delete, finalize and swigRelease
 * share the pointer and the ownership flag, so once delete has run the handle is 0 and later calls
 * do not free the native memory again.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class AddUnderlayWebObjectCallback {
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object. delete clears it before freeing, so
   * a second call does nothing.
   */
  protected transient boolean swigCMemOwn;

  public AddUnderlayWebObjectCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AddUnderlayWebObjectCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
  * Takes ownership from the object.
  * Use when ownership is transferred to c++ world.
  * Pointer to c++ object is returned, ownership is no longer managed by java class.
  * Object on C++ side is responsible for calling destructor when needed, otherwise memory leak occurs.
  */
  public static long swigRelease(AddUnderlayWebObjectCallback obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        // Ownership is cleared first so delete only drops the pointer without freeing. For pointer
        // P the caller gets P back and this wrapper ends at 0.
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.trigger("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_AddUnderlayWebObjectCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @FunctionalInterface
  public interface Function {
    boolean invoke(String identifier, WebViewControllerInterfaceAndroid webViewController);
  }

  public static class FunctorAddUnderlayWebObjectCallbackInternal extends AddUnderlayWebObjectCallbackInternal {
  private final Function mFunctor;

    private FunctorAddUnderlayWebObjectCallbackInternal(Function functor) {
      mFunctor = functor;
    }

    @Override
    public boolean invoke(String identifier, WebViewControllerInterfaceAndroid webViewController) {
      return mFunctor.invoke(identifier, webViewController);
    }
  }

  public AddUnderlayWebObjectCallback(Function functor) {
    // The functor subclass is built through the no-argument base constructor, so it is
    // Java-created and getCPtr hands its native object's ownership to the native side.
    this(new FunctorAddUnderlayWebObjectCallbackInternal(functor));
  }

  public boolean invoke(String identifier, WebViewControllerInterfaceAndroid webViewController) {
    return Bindings_MultimediaJNI.AddUnderlayWebObjectCallback_invoke(swigCPtr, this, identifier, WebViewControllerInterfaceAndroid.getCPtr(webViewController), webViewController);
  }

  public AddUnderlayWebObjectCallback(AddUnderlayWebObjectCallbackInternal internal) {
    this(Bindings_MultimediaJNI.new_AddUnderlayWebObjectCallback(AddUnderlayWebObjectCallbackInternal.getCPtr(internal), internal), true);
  }
}
