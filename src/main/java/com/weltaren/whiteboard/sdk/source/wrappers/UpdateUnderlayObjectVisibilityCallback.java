/*
 * Owning Java handle to a native callback that takes an id and a visibility flag. A Function
 * lambda can be wrapped in a FunctorUpdateUnderlayObjectVisibilityCallbackInternal, whose address
 * is used to create the native callback that this handle then owns. invoke passes the id and flag
 * to the native side together with this handle.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.UpdateUnderlayObjectVisibilityCallbackMarker;

public final class UpdateUnderlayObjectVisibilityCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public UpdateUnderlayObjectVisibilityCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(UpdateUnderlayObjectVisibilityCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Detaches and returns the address without freeing; null gives 0, a non-owning handle goes to
   * CrashTrigger.crash.
   */
  public static long swigRelease(UpdateUnderlayObjectVisibilityCallback obj) {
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
   * Frees only when owned, then zeroes the pointer so repeat calls and the finalizer do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_UpdateUnderlayObjectVisibilityCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Bridges a lambda to the internal callback type by forwarding invoke's id and flag to it.
   */
  public static class FunctorUpdateUnderlayObjectVisibilityCallbackInternal extends UpdateUnderlayObjectVisibilityCallbackInternal {

    private final Function mFunctor;

    /**
     * The marker is never read and serves only to pick this constructor.
     */
    public FunctorUpdateUnderlayObjectVisibilityCallbackInternal(Function functor, UpdateUnderlayObjectVisibilityCallbackMarker dummy) {
      this(functor);
    }

    private FunctorUpdateUnderlayObjectVisibilityCallbackInternal(Function functor) {
      this.mFunctor = functor;
    }

    @Override
    public void invoke(String id, boolean visible) {
      mFunctor.invoke(id, visible);
    }
  }

  @FunctionalInterface
  public interface Function {
    void invoke(String id, boolean visible);
  }

  public UpdateUnderlayObjectVisibilityCallback(Function functor) {
    this(new FunctorUpdateUnderlayObjectVisibilityCallbackInternal(functor, null));
  }

  public UpdateUnderlayObjectVisibilityCallback(UpdateUnderlayObjectVisibilityCallbackInternal object) {
    // For a Java-created internal object, getCPtr moves ownership to the native side before the
    // native callback is built around it.
    this(Bindings_MultimediaJNI.new_UpdateUnderlayObjectVisibilityCallback(UpdateUnderlayObjectVisibilityCallbackInternal.getCPtr(object), object), true);
  }

  public void invoke(String id, boolean visible) {
    Bindings_MultimediaJNI.UpdateUnderlayObjectVisibilityCallback_invoke(swigCPtr, this, id, visible);
  }

}
