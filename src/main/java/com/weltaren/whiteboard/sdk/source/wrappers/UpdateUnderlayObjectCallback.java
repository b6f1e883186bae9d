/*
 * Owning Java handle to a native callback that takes an id, an affine transform, a size and a
 * rotation. It can be built from a plain lambda: the lambda is wrapped in a
 * FunctorUpdateUnderlayObjectCallbackInternal, whose address is used to create the native
 * callback. invoke on this handle passes its arguments to the native side together with this
 * handle. Ownership and deletion follow the same flag-and-zero-pointer pattern as the other
 * wrappers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.UpdateUnderlayObjectCallbackMarker;

public final class UpdateUnderlayObjectCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public UpdateUnderlayObjectCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UpdateUnderlayObjectCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the address and detaches the handle without freeing; null gives 0, a non-owning handle
   * goes to CrashTrigger.crash.
   */
  public static long swigRelease(UpdateUnderlayObjectCallback obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.crash("Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Frees the native callback only when owned; the pointer is always zeroed, so later calls do
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_UpdateUnderlayObjectCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Adapts a Function lambda to the internal callback type by overriding invoke to forward all
   * four arguments unchanged.
   */
  public static class FunctorUpdateUnderlayObjectCallbackInternal extends UpdateUnderlayObjectCallbackInternal {

    private final Function mFunctor;

    /**
     * The marker argument is never read; it only selects this public constructor over the private
     * one.
     */
    public FunctorUpdateUnderlayObjectCallbackInternal(Function functor, UpdateUnderlayObjectCallbackMarker dummy) {
      this(functor);
    }

    private FunctorUpdateUnderlayObjectCallbackInternal(Function functor) {
      this.mFunctor = functor;
    }

    @Override
    public void invoke(String id, AffineTransform affineTransform, Size size, double rotation) {
      mFunctor.invoke(id, affineTransform, size, rotation);
    }
  }

  @FunctionalInterface
  public interface Function {
    void invoke(String id, AffineTransform affineTransform, Size size, double rotation);
  }

  public UpdateUnderlayObjectCallback(Function functor) {
    // The wrapped lambda object becomes the internal object passed to the constructor below.
    this(new FunctorUpdateUnderlayObjectCallbackInternal(functor, null));
  }

  public UpdateUnderlayObjectCallback(UpdateUnderlayObjectCallbackInternal object) {
    // getCPtr on an internal object created in Java first hands its ownership to the native side,
    // then the native callback is created around it, and this handle owns that callback.
    this(Bindings_MultimediaJNI.new_UpdateUnderlayObjectCallback(UpdateUnderlayObjectCallbackInternal.getCPtr(object), object), true);
  }

  public void invoke(String id, AffineTransform  affineTransform, Size size, double rotation) {
    // Each struct argument is passed both as its native address and as the Java object.
    Bindings_MultimediaJNI.UpdateUnderlayObjectCallback_invoke(swigCPtr, this, id, AffineTransform.getCPtr(affineTransform),  affineTransform, Size.getCPtr(size), size, rotation);
  }

}
