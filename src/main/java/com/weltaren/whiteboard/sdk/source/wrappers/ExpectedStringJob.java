/*
 * Wraps a native asynchronous job whose result is an ExpectedString, freed through
 * Bindings_ProjectEditorJNI. invoke turns a Kotlin function into an ExpectedStringJobCallback and
 * passes that callback's native pointer, with the callback itself, to the job through
 * invokeNative.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.async.IAsyncJobSWIGWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CrashTrigger;

public class ExpectedStringJob implements IAsyncJobSWIGWrapper<ExpectedString> {
  /**
   * Zero once delete has run; delete skips the native free from then on.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ExpectedStringJob(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExpectedStringJob obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  private void invokeNative(ExpectedStringJobCallback newCbk) {
    Bindings_ProjectEditorJNI.ExpectedStringJob_invokeNative(swigCPtr, this, ExpectedStringJobCallback.getCPtr(newCbk), newCbk);
  }

  public static long swigRelease(ExpectedStringJob obj) {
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

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ProjectEditorJNI.delete_ExpectedStringJob(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public void invoke(Function1<? super ExpectedString, Unit> block) {
    // block::invoke adapts Kotlin's Function1 to ExpectedStringJobCallback.Function and drops the
    // Unit result. The new callback is not stored in a field, so after this call this class holds
    // no reference to it.
    invokeNative(new ExpectedStringJobCallback(block::invoke));
  }
}
