/*
 * Wraps a native callback that receives an ExpectedString. A Java lambda goes into
 * FunctorExpectedStringJobCallbackInternal, whose native pointer is passed to
 * new_ExpectedStringJobCallback to build the native callback this class owns. invoke calls that
 * native callback, and the functor's invoke override forwards to the lambda.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class ExpectedStringJobCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ExpectedStringJobCallback(Function lambda) {
    this(new FunctorExpectedStringJobCallbackInternal(lambda));
  }

  public ExpectedStringJobCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ExpectedStringJobCallback(ExpectedStringJobCallbackInternal swigCb) {
    // Because the internal object was built in Java, passing it through its getCPtr also calls
    // change_ownership with false on it.
    this(Bindings_ProjectEditorJNI.new_ExpectedStringJobCallback(ExpectedStringJobCallbackInternal.getCPtr(swigCb), swigCb), true);
  }

  public static long getCPtr(ExpectedStringJobCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  public static long swigRelease(ExpectedStringJobCallback obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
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
        Bindings_ProjectEditorJNI.delete_ExpectedStringJobCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
  /**
   * Passes 0 as the raw pointer when data is null.
   */
  public void invoke(ExpectedString data) {
    Bindings_ProjectEditorJNI.ExpectedStringJobCallback_invoke(swigCPtr, this, ExpectedString.getCPtr(data), data);
  }

  public static class FunctorExpectedStringJobCallbackInternal extends ExpectedStringJobCallbackInternal {
    private final Function mFunctor;

    /**
     * Implicitly runs the no-argument ExpectedStringJobCallbackInternal constructor, which creates
     * the native object, connects it and registers this instance.
     */
    private FunctorExpectedStringJobCallbackInternal(Function f) {
      mFunctor = f;
    }

    @Override
    public void invoke(ExpectedString data) {
      mFunctor.invoke(data);
    }
  }

  @FunctionalInterface
  public interface Function {
    void invoke(ExpectedString data);
  }
}
