/*
 * Wraps a native text-edit-controller factory as a pointer and an ownership flag, and lets Java
 * code supply the factory as a lambda that takes no arguments. The lambda constructor adapts the
 * Function into a CreateTextEditControllerCallbackInternal subclass and hands that proxy and its
 * pointer to the binding, with this wrapper as owner. invoke calls through the binding and maps
 * the returned pointer to a TextEditControllerInterfaceAndroid. The flag is shared by delete,
 * finalize and swigRelease, so this wrapper frees the native object at most once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class CreateTextEditControllerCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CreateTextEditControllerCallback(Function mFunction) {
    this(new FunctorCreateTextEditControllerCallbackInternal(mFunction));
  }

  public static class FunctorCreateTextEditControllerCallbackInternal extends CreateTextEditControllerCallbackInternal {
    private final Function mFunctor;

    public FunctorCreateTextEditControllerCallbackInternal(Function functor) {
      mFunctor = functor;
    }
    @Override
    public TextEditControllerInterfaceAndroid invoke() {
      return mFunctor.invoke();
    }

  }

  @FunctionalInterface
  public interface Function {
    TextEditControllerInterfaceAndroid invoke();
  }
  public CreateTextEditControllerCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CreateTextEditControllerCallback(CreateTextEditControllerCallbackInternal proxy) {
    this(Bindings_MultimediaJNI.new_CreateTextEditControllerCallback(CreateTextEditControllerCallbackInternal.getCPtr(proxy), proxy), true);
  }

  public static long getCPtr(CreateTextEditControllerCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the pointer to another owner. The flag is cleared before delete, so delete zeroes the
   * pointer without freeing. Null gives 0, and a wrapper that does not own its object fails and
   * gives 0.
   */
  public static long swigRelease(CreateTextEditControllerCallback obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_CreateTextEditControllerCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public TextEditControllerInterfaceAndroid invoke() {
    return TextEditControllerInterfaceAndroid.getFromCPtr(Bindings_MultimediaJNI.CreateTextEditControllerCallback_invoke(swigCPtr, this));
  }

}
