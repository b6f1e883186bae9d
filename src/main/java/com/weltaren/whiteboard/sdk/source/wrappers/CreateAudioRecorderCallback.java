/*
 * Holds a native audio-recorder factory as a pointer and an ownership flag, and accepts a Java
 * lambda as the factory. The lambda constructor wraps the Function in a
 * CreateAudioRecorderCallbackInternal subclass and gives the binding that proxy with its pointer,
 * marking this wrapper as owner. invoke passes the directory through the binding and turns the
 * returned pointer into an AudioRecorderInterface. The flag is shared by delete, finalize and
 * swigRelease, so this wrapper frees the native object no more than once.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public final class CreateAudioRecorderCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CreateAudioRecorderCallback(Function mFunction) {
    this(new FunctorCreateAudioRecorderCallbackInternal(mFunction));
  }

  public static class FunctorCreateAudioRecorderCallbackInternal extends CreateAudioRecorderCallbackInternal {
    private final Function mFunctor;

    public FunctorCreateAudioRecorderCallbackInternal(Function functor) {
      mFunctor = functor;
    }
    @Override
    public AudioRecorderInterface invoke(String directory) {
      return mFunctor.invoke(directory);
    }

  }

  @FunctionalInterface
  public interface Function {
    AudioRecorderInterface invoke(String directory);
  }
  public CreateAudioRecorderCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CreateAudioRecorderCallback(CreateAudioRecorderCallbackInternal proxy) {
    // getCPtr also moves a Java-created proxy to native ownership before its pointer is passed
    // here.
    this(Bindings_MultimediaJNI.new_CreateAudioRecorderCallback(CreateAudioRecorderCallbackInternal.getCPtr(proxy), proxy), true);
  }

  public static long getCPtr(CreateAudioRecorderCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(CreateAudioRecorderCallback obj) {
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

  /**
   * Once the pointer is 0, repeat calls do nothing; a wrapper that does not own its object only
   * drops its pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_CreateAudioRecorderCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public AudioRecorderInterface invoke(String directory) {
    return AudioRecorderInterface.getFromCPtr(Bindings_MultimediaJNI.CreateAudioRecorderCallback_invoke(swigCPtr, this, directory));
  }

}
