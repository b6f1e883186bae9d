/*
 * Holds a native callback that receives an ExpectedProjectContext, built from a plain Java
 * Function. The Function constructor wraps f in a FunctorStartProjectJobCallbackInternal, whose
 * native object is handed to new_StartProjectJobCallback, and this wrapper owns the resulting
 * native callback. FunctorStartProjectJobCallbackInternal.invoke passes each context it receives
 * straight to f. delete frees the native callback at most once, and only while the ownership flag
 * is set.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * An interface to communicate the result of the async job
 */
public final class StartProjectJobCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  @SuppressWarnings("unused")
  public StartProjectJobCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StartProjectJobCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the pointer and empties the wrapper without freeing the native object; an unowned
   * wrapper warns and returns 0.
   */
  @SuppressWarnings({"deprecation", "removal"})
  public static long swigRelease(StartProjectJobCallback obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.warn("Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_WhiteboardSDKJNI.delete_StartProjectJobCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public static class FunctorStartProjectJobCallbackInternal extends com.weltaren.whiteboard.sdk.source.wrappers.StartProjectJobCallbackInternal {
    /**
     * Only the Function constructor of the enclosing class creates instances.
     */
    private FunctorStartProjectJobCallbackInternal(Function f) {
      super();
      mFunctor = f;
    }

    @Override
    public void invoke(ExpectedProjectContext arg) {
      this.mFunctor.invoke(arg);
    }

    private final Function mFunctor;
  }

  @FunctionalInterface
  public interface Function  {
    void invoke(ExpectedProjectContext arg);
  }

  public StartProjectJobCallback(com.weltaren.whiteboard.sdk.source.wrappers.StartProjectJobCallbackInternal java) {
    // Calling getCPtr on a Java-created internal callback also moves ownership of its native
    // object to C++, so its own delete no longer frees it.
    this(Bindings_WhiteboardSDKJNI.new_StartProjectJobCallback(com.weltaren.whiteboard.sdk.source.wrappers.StartProjectJobCallbackInternal.getCPtr(java), java), true);
  }

  public StartProjectJobCallback(Function f) {
    this(new FunctorStartProjectJobCallbackInternal(f));
  }

  public void invoke(ExpectedProjectContext arg0) {
    Bindings_WhiteboardSDKJNI.StartProjectJobCallback_invoke(swigCPtr, this, ExpectedProjectContext.getCPtr(arg0), arg0);
  }

}
