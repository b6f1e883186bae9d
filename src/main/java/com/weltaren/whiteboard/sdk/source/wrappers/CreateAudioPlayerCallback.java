/*
 * Wraps a native audio-player factory as a pointer plus an ownership flag, and lets Java code
 * supply the factory as a lambda. The lambda constructor adapts the Function into a
 * CreateAudioPlayerCallbackInternal subclass and passes that proxy and its pointer to the binding.
 * invoke goes through the binding and maps the returned pointer to an AudioPlayerInterface.
 * delete, finalize and swigRelease share the flag, so this wrapper frees the native object at most
 * once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class CreateAudioPlayerCallback {
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object; delete clears it before freeing.
   */
  protected transient boolean swigCMemOwn;

  public CreateAudioPlayerCallback(Function mFunction) {
    this(new FunctorCreateAudioPlayerCallbackInternal(mFunction));
  }

  public static class FunctorCreateAudioPlayerCallbackInternal extends CreateAudioPlayerCallbackInternal {
    private final Function mFunctor;

    public FunctorCreateAudioPlayerCallbackInternal(Function functor) {
      mFunctor = functor;
    }
    @Override
    public AudioPlayerInterface invoke(String url) {
      return mFunctor.invoke(url);
    }

  }

  @FunctionalInterface
  public interface Function {
    AudioPlayerInterface invoke(String url);
  }
  public CreateAudioPlayerCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CreateAudioPlayerCallback(CreateAudioPlayerCallbackInternal proxy) {
    this(Bindings_MultimediaJNI.new_CreateAudioPlayerCallback(CreateAudioPlayerCallbackInternal.getCPtr(proxy), proxy), true);
  }

  public static long getCPtr(CreateAudioPlayerCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers the pointer out. Clearing the flag first makes delete zero the pointer without
   * freeing the native object. Null gives 0, and a wrapper that does not own its object fails and
   * gives 0.
   */
  public static long swigRelease(CreateAudioPlayerCallback obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.fail("Cannot release ownership as memory is not owned");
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_CreateAudioPlayerCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public AudioPlayerInterface invoke(String url) {
    return AudioPlayerInterface.getFromCPtr(Bindings_MultimediaJNI.CreateAudioPlayerCallback_invoke(swigCPtr, this, url));
  }

}
