/*
 * Wraps a native callback that takes one string and lets Java code supply it as a lambda. A
 * Function is adapted by FunctorRemoveUnderlayObjectCallbackInternal, whose implicit super()
 * creates and registers a Java-created RemoveUnderlayObjectCallbackInternal. That object's
 * address, read through getCPtr (which hands its ownership to the native side), goes to
 * new_RemoveUnderlayObjectCallback. The resulting owned native callback is freed by delete or
 * finalize, and invoke forwards the string through Bindings_MultimediaJNI.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class RemoveUnderlayObjectCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public RemoveUnderlayObjectCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RemoveUnderlayObjectCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the address and gives up ownership only when this wrapper owns it; otherwise it
   * reports through CrashTrigger.trigger and returns 0.
   */
  public static long swigRelease(RemoveUnderlayObjectCallback obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_RemoveUnderlayObjectCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  @FunctionalInterface
  public interface Function {
    void invoke(String arg0);
  }

  public static class FunctorRemoveUnderlayObjectCallbackInternal extends RemoveUnderlayObjectCallbackInternal {
    /**
     * Holds the lambda strongly for as long as the adapter lives; each invoke on the adapter is
     * passed straight to it.
     */
    private final Function mFunctor;

    private FunctorRemoveUnderlayObjectCallbackInternal(Function func) {
      mFunctor = func;
    }

    @Override
    public void invoke(String arg0) {
      mFunctor.invoke(arg0);
    }
  }

  public RemoveUnderlayObjectCallback(RemoveUnderlayObjectCallback.Function callback) {
    this(new FunctorRemoveUnderlayObjectCallbackInternal(callback));
  }

  public RemoveUnderlayObjectCallback(RemoveUnderlayObjectCallbackInternal callback) {
    this(Bindings_MultimediaJNI.new_RemoveUnderlayObjectCallback(RemoveUnderlayObjectCallbackInternal.getCPtr(callback), callback), true);
  }

  public void invoke(String arg0) {
    Bindings_MultimediaJNI.RemoveUnderlayObjectCallback_invoke(swigCPtr, this, arg0);
  }

}
