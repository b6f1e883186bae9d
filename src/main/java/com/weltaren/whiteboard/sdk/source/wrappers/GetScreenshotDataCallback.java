/*
 * Wraps a native callback that produces screenshot data from a session id, a scale factor and a
 * maximum Size. A Java Function is stored in FunctorGetScreenshotDataCallbackInternal, whose
 * invoke override returns the function's result, and the native callback is built around that
 * internal object's pointer. invoke on this wrapper goes through Bindings_MultimediaJNI and
 * returns whatever object the binding produces. delete or finalize frees the owned native callback
 * once, and swigRelease transfers that ownership to a native receiver.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.io.IOException;

import unnamed.CrashTrigger;
import unnamed.ScreenshotCallbackMarker;

public final class GetScreenshotDataCallback {
  protected transient boolean swigCMemOwn;
  
  private transient long swigCPtr;
  
  public GetScreenshotDataCallback(long cPtr, boolean memoryOwned) {
    this.swigCMemOwn = memoryOwned;
    this.swigCPtr = cPtr;
  }
  
  public static long getCPtr(GetScreenshotDataCallback wrappedObject) {
    return (wrappedObject == null) ? 0L : wrappedObject.swigCPtr;
  }
  
  /**
   * Ownership is cleared before delete, so the returned pointer remains valid for its new owner; a
   * non-owned wrapper triggers CrashTrigger, and null yields 0.
   */
  public static long swigRelease(GetScreenshotDataCallback wrappedObject) {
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
  
  /**
   * The ownership flag is cleared before the native delete, so repeated calls, including from
   * finalize, free at most once.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_GetScreenshotDataCallback(this.swigCPtr);
      } 
      this.swigCPtr = 0L;
    } 
  }
  
  public GetScreenshotDataCallback(Function arg0) {
    // The null ScreenshotCallbackMarker only selects the public functor constructor.
    this(new FunctorGetScreenshotDataCallbackInternal(arg0, (ScreenshotCallbackMarker)null));
  }
  
  public GetScreenshotDataCallback(GetScreenshotDataCallbackInternal arg0) {
    // getCPtr hands ownership of a Java-created internal object to C++ before the native callback
    // wraps it; this wrapper owns the resulting callback.
    this(Bindings_MultimediaJNI.new_GetScreenshotDataCallback(GetScreenshotDataCallbackInternal.getCPtr(arg0), arg0), true);
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public java.lang.Object invoke(String sessionId, double scaleFactor, Size maxSize) {
    // maxSize is passed both as a pointer, 0 when null, and as the object itself.
    return Bindings_MultimediaJNI.GetScreenshotDataCallback_invoke(this.swigCPtr, this, sessionId, scaleFactor, Size.getCPtr(maxSize), maxSize);
  }
  
  /**
   * The implicit super() call creates the native object, connects it as a director and registers
   * this instance.
   */
  public static class FunctorGetScreenshotDataCallbackInternal extends GetScreenshotDataCallbackInternal {
    private final Function mFunctor;
    
    public FunctorGetScreenshotDataCallbackInternal(Function aFunctor, ScreenshotCallbackMarker marker) {
      this(aFunctor);
    }
    
    private FunctorGetScreenshotDataCallbackInternal(Function aFunctor) {
      this.mFunctor = aFunctor;
    }
    
    @Override
    public java.lang.Object invoke(String name, double scale, Size maxSize) throws IOException {
      return this.mFunctor.invoke(name, scale, maxSize);
    }
  }
  
  @FunctionalInterface
  public interface Function {
    java.lang.Object invoke(String param1String, double param1Double, Size param1Size) throws IOException;
  }
}
