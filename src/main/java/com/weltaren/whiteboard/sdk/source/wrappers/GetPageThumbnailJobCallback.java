/*
 * Wraps a native callback that receives PageThumbnailData and lets Java code supply its behaviour.
 * A lambda passed as Function is stored in FunctorGetPageThumbnailJobCallbackInternal, a subclass
 * of GetPageThumbnailJobCallbackInternal whose invoke override calls the lambda, and the native
 * callback is then built around that internal object's pointer. invoke on this wrapper goes
 * through Bindings_PDFPreviewJNI. delete or finalize frees the owned native callback once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CallbackMarker;
import unnamed.CrashTrigger;

public final class GetPageThumbnailJobCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  public GetPageThumbnailJobCallback(long cPtr, boolean memoryOwned) {
    this.swigCMemOwn = memoryOwned;
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(GetPageThumbnailJobCallback wrappedObject) {
    return ((wrappedObject == null) ? 0L : ((GetPageThumbnailJobCallback)wrappedObject).swigCPtr);
  }
  
  /**
   * Returns the pointer with ownership cleared, so the delete that follows leaves the native
   * callback alive; a non-owned wrapper triggers CrashTrigger.
   */
  public static long swigRelease(GetPageThumbnailJobCallback wrappedObject) {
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
  
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        Bindings_PDFPreviewJNI.delete_GetPageThumbnailJobCallback(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public GetPageThumbnailJobCallback(Function arg0) {
    // The null CallbackMarker only selects the public functor constructor.
    this(new GetPageThumbnailJobCallback.FunctorGetPageThumbnailJobCallbackInternal(arg0, (CallbackMarker)null));
  }
  
  public GetPageThumbnailJobCallback(GetPageThumbnailJobCallbackInternal arg0) {
    // getCPtr hands ownership of a Java-created internal object to C++ before its pointer is used,
    // and the new native callback is owned by this wrapper.
    this(Bindings_PDFPreviewJNI.new_GetPageThumbnailJobCallback(GetPageThumbnailJobCallbackInternal.getCPtr(arg0), arg0), true);
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public void invoke(PageThumbnailData aExportData) {
    Bindings_PDFPreviewJNI.GetPageThumbnailJobCallback_invoke(this.swigCPtr, this, PageThumbnailData.getCPtr(aExportData), aExportData);
  }
  
  /**
   * The implicit super() call runs the no-argument base constructor, which creates the native
   * object, connects it as a director and registers this instance.
   */
  public static class FunctorGetPageThumbnailJobCallbackInternal extends GetPageThumbnailJobCallbackInternal {
    private final Function mFunctor;
    
    public FunctorGetPageThumbnailJobCallbackInternal(Function aFunctor, CallbackMarker marker) {
      this(aFunctor);
    }
    
    private FunctorGetPageThumbnailJobCallbackInternal(Function aFunctor) {
      this.mFunctor = aFunctor;
    }
    
    @Override
    public void invoke(PageThumbnailData aExportData) {
      this.mFunctor.invoke(aExportData);
    }
  }
  
  @FunctionalInterface
  public interface Function {
    void invoke(PageThumbnailData data);
  }
}
