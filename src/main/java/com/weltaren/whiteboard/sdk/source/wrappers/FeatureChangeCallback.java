/*
 * Wraps a native callback that receives FeatureFlags, freed through Bindings_FeatureFlagsJNI. A
 * Java lambda goes into FunctorFeatureChangeCallbackInternal, whose native pointer builds the
 * native callback this class owns. invoke calls the native callback, and the functor's invoke
 * override forwards to the lambda.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class FeatureChangeCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public FeatureChangeCallback(Function lambda) {
    this(new FunctorFeatureChangeCallbackInternal(lambda));
  }

  public FeatureChangeCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public FeatureChangeCallback(FeatureChangeCallbackInternal swigCb) {
    // The native constructor gets both the internal object's raw pointer and the object itself;
    // the result is marked as owned, so delete or finalize frees it.
    this(Bindings_FeatureFlagsJNI.new_FeatureChangeCallback(FeatureChangeCallbackInternal.getCPtr(swigCb), swigCb), true);
  }

  public static long getCPtr(FeatureChangeCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(FeatureChangeCallback obj) {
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
        Bindings_FeatureFlagsJNI.delete_FeatureChangeCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public void invoke(FeatureFlags arg0) {
    Bindings_FeatureFlagsJNI.FeatureChangeCallback_invoke(swigCPtr, this, FeatureFlags.getCPtr(arg0), arg0);
  }

  public static class FunctorFeatureChangeCallbackInternal extends FeatureChangeCallbackInternal {
    private final Function mFunctor;

    /**
     * Implicitly runs FeatureChangeCallbackInternal's no-argument constructor before the lambda is
     * stored.
     */
    private FunctorFeatureChangeCallbackInternal(Function f) {
      mFunctor = f;
    }

    @Override
    public void invoke(FeatureFlags arg0) {
      mFunctor.invoke(arg0);
    }
  }

  @FunctionalInterface
  public interface Function {
    void invoke(FeatureFlags arg0);
  }
}
