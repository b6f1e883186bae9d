/*
 * Adapts a native page thumbnail job to IAsyncJobSWIGWrapper for PageThumbnailData. invoke wraps a
 * Kotlin callback in a GetPageThumbnailJobCallback and hands it, together with the job's pointer,
 * to Bindings_PDFPreviewJNI, and the thumbnail data comes back through that callback. delete or
 * finalize frees owned native memory once, and swigRelease transfers ownership elsewhere.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.common.async.IAsyncJobSWIGWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CrashTrigger;

public class GetPageThumbnailJob implements IAsyncJobSWIGWrapper<PageThumbnailData> {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public GetPageThumbnailJob(long cPtr, boolean memoryOwned) {
    this.swigCMemOwn = memoryOwned;
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(GetPageThumbnailJob wrappedObject) {
    return ((wrappedObject == null) ? 0L : ((GetPageThumbnailJob)wrappedObject).swigCPtr);
  }
  
  private void invokeNative(GetPageThumbnailJobCallback aCallback) {
    // Both the callback's pointer and the callback object are passed; getCPtr yields 0 for a null
    // callback.
    Bindings_PDFPreviewJNI.GetPageThumbnailJob_invokeNative(this.swigCPtr, this, GetPageThumbnailJobCallback.getCPtr(aCallback), aCallback);
  }
  
  /**
   * Ownership is cleared first, so delete leaves the native job alive and only zeroes this
   * wrapper's pointer.
   */
  public static long swigRelease(GetPageThumbnailJob wrappedObject) {
    if (wrappedObject != null) {
      if (wrappedObject.swigCMemOwn) {
        long t = wrappedObject.swigCPtr;
        wrappedObject.swigCMemOwn = false;
        wrappedObject.delete();
        return t;
      } 
      CrashTrigger.trigger("Cannot release ownership as memory is not owned");
    } 
    return 0L;
  }
  
  @Override
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        Bindings_PDFPreviewJNI.delete_GetPageThumbnailJob(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  @Override
  public void invoke(Function1<? super PageThumbnailData, Unit> aCallback) {
    // aCallback::invoke adapts the Kotlin Function1 to GetPageThumbnailJobCallback.Function; the
    // Unit it returns is discarded.
    invokeNative(new GetPageThumbnailJobCallback(aCallback::invoke));
  }
}
