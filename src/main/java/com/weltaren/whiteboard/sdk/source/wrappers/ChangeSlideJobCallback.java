/*
 * Wraps a native handle for a change-slide job callback that receives an ExpectedMonostate status,
 * and tracks whether this Java object owns the native memory. A Function lambda is adapted by
 * FunctorChangeSlideJobCallbackInternal, whose pointer feeds new_ChangeSlideJobCallback; the
 * handle then owns the result and frees it once through delete, finalize or swigRelease.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class ChangeSlideJobCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ChangeSlideJobCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  @FunctionalInterface
  public static interface Function {
    public void invoke(ExpectedMonostate status);
  }

  /**
   * Each invoke is forwarded to the stored functor; the implicit super() runs the no-argument
   * ChangeSlideJobCallbackInternal constructor, so building one creates and registers its native
   * counterpart.
   */
  public static class FunctorChangeSlideJobCallbackInternal extends ChangeSlideJobCallbackInternal {
    private final Function mFunctor;
    private FunctorChangeSlideJobCallbackInternal(Function functor) {
      this.mFunctor = functor;
    }
    @Override
    public void invoke(ExpectedMonostate status) {
      mFunctor.invoke(status);
    }

  }

  public ChangeSlideJobCallback(Function functor) {
    this(new FunctorChangeSlideJobCallbackInternal(functor));
  }

  public ChangeSlideJobCallback(ChangeSlideJobCallbackInternal d) {
    // For a Java-created d, getCPtr first calls setOwnerCpp; the handle made here is marked as
    // owning its memory (true).
    this(Bindings_SlidesJNI.new_ChangeSlideJobCallback(ChangeSlideJobCallbackInternal.getCPtr(d), d), true);
  }

  public static long getCPtr(ChangeSlideJobCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is cleared before delete, so delete only zeroes swigCPtr and frees nothing. Example:
   * an owning handle on pointer P returns P and ends with swigCPtr 0; a non-owning one reports
   * through CrashTrigger and yields 0.
   */
  public static long swigRelease(ChangeSlideJobCallback obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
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

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  /**
   * The zero check and clearing the flag before the native call mean the native delete runs at
   * most once per handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_SlidesJNI.delete_ChangeSlideJobCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void invoke(ExpectedMonostate status) {
    Bindings_SlidesJNI.ChangeSlideJobCallback_invoke(swigCPtr, this, ExpectedMonostate.getCPtr(status), status);
  }

}
