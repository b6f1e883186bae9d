/*
 * Owns or borrows a native video-player creation callback, tracked by swigCPtr and the swigCMemOwn
 * flag, and lets Java code supply that callback as a lambda. The lambda goes into a director
 * subclass of CreateVideoPlayerCallbackInternal whose invoke calls it with the url. The native
 * callback built around it is owned by this wrapper.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;
import unnamed.PlayerCallbackTag;

public final class CreateVideoPlayerCallback {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public CreateVideoPlayerCallback(Function fn) {
    this(new FunctorCreateVideoPlayerCallbackInternal(fn, null));
  }

  public CreateVideoPlayerCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CreateVideoPlayerCallback(CreateVideoPlayerCallbackInternal impl) {
    // getCPtr on the Java-created impl passes that object's ownership to native code before the
    // native callback is built, and this wrapper then owns the result.
    this(Bindings_MultimediaJNI.new_CreateVideoPlayerCallback(CreateVideoPlayerCallbackInternal.getCPtr(impl), impl), true);
  }

  public static long getCPtr(CreateVideoPlayerCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning wrapper returns its address and clears the flag first, so delete only zeroes the
   * address without freeing it. A non-owning wrapper is reported and 0 is returned.
   */
  public static long swigRelease(CreateVideoPlayerCallback obj) {
    long ptr = 0L;
    if( obj != null ) {
      if (obj.swigCMemOwn) {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      } else {
        CrashTrigger.report("Cannot release ownership as memory is not owned");
      }
    }
    return ptr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Only an owned object is freed natively; a borrowed one just loses its address.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_CreateVideoPlayerCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VideoPlayerInterfaceAndroid invoke(String url) {
    return VideoPlayerInterfaceAndroid.getFromCPtr(Bindings_MultimediaJNI.CreateVideoPlayerCallback_invoke(swigCPtr, this, url));
  }

  public static class FunctorCreateVideoPlayerCallbackInternal extends CreateVideoPlayerCallbackInternal{
    private final Function mFunctor;
    public FunctorCreateVideoPlayerCallbackInternal(Function functor, PlayerCallbackTag tag){
      this(functor);
    }
    private FunctorCreateVideoPlayerCallbackInternal(Function functor){
      super();
      mFunctor = functor;
    }
    @Override
    public VideoPlayerInterfaceAndroid invoke(String url){
      return mFunctor.invoke(url);
    }
  }
  @FunctionalInterface
  public interface Function{
    VideoPlayerInterfaceAndroid invoke(String url);
  }
}
