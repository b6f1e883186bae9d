/*
 * Bridges a set of process-wide media factory callbacks held on the native side. Each static
 * setter hands a callback wrapper's native address, together with the Java object itself, to
 * Bindings_MultimediaJNI, and each static getter reads the address back and wraps it. Instances
 * only manage the lifetime of one native MediaCallbacks object through swigCPtr and swigCMemOwn.
 * The static accessors use neither field, so no instance is needed to set or read a callback.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class MediaCallbacks {
  /**
   * Address of the native object; it is set to 0 once delete has run, which makes later delete
   * calls do nothing.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native object; when false, delete only forgets the address.
   */
  protected transient boolean swigCMemOwn;

  public MediaCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MediaCallbacks obj) {
    // A null wrapper maps to address 0, so the static setters pass 0 when given null.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(MediaCallbacks obj) {
    if (obj != null) {
      // Ownership is cleared before delete, so delete zeroes swigCPtr without freeing the native
      // object. The caller receives the still-live address: an owned wrapper at address A returns
      // A and is left holding 0.
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      // Reached only for a non-null wrapper that does not own its object; if this call returns,
      // the method falls through and returns 0.
      CrashTrigger.throwLogicException("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  /**
   * Synchronized so an explicit call and the finalizer, on different threads, do not both free the
   * object. The flag is cleared before the native delete, so a repeat call cannot free twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_MediaCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public static void setCreateVideoRecorder(CreateVideoRecorderCallback value) {
    // The Java object is passed along with its address; a null value passes address 0 and null.
    Bindings_MultimediaJNI.MediaCallbacks_CreateVideoRecorder_set(CreateVideoRecorderCallback.getCPtr(value), value);
  }

  public static CreateVideoRecorderCallback getCreateVideoRecorder() {
    long cPtr = Bindings_MultimediaJNI.MediaCallbacks_CreateVideoRecorder_get();
    // The returned wrapper does not own the native callback, so deleting or finalizing it never
    // frees what the native side holds. Each call builds a new wrapper, so two results are not ==
    // even for the same callback.
    return (cPtr == 0) ? null : new CreateVideoRecorderCallback(cPtr, false);
  }

  public static void setCreateVideoPlayer(CreateVideoPlayerCallback value) {
    Bindings_MultimediaJNI.MediaCallbacks_CreateVideoPlayer_set(CreateVideoPlayerCallback.getCPtr(value), value);
  }

  public static CreateVideoPlayerCallback getCreateVideoPlayer() {
    long cPtr = Bindings_MultimediaJNI.MediaCallbacks_CreateVideoPlayer_get();
    return (cPtr == 0) ? null : new CreateVideoPlayerCallback(cPtr, false);
  }

  public static void setCreateVideoAssetMetadata(CreateVideoAssetMetadataCallback value) {
    Bindings_MultimediaJNI.MediaCallbacks_CreateVideoAssetMetadata_set(CreateVideoAssetMetadataCallback.getCPtr(value), value);
  }

  public static CreateVideoAssetMetadataCallback getCreateVideoAssetMetadata() {
    long cPtr = Bindings_MultimediaJNI.MediaCallbacks_CreateVideoAssetMetadata_get();
    return (cPtr == 0) ? null : new CreateVideoAssetMetadataCallback(cPtr, false);
  }

  public static void setCreateVideoEncoder(CreateVideoEncoderCallback value) {
    Bindings_MultimediaJNI.MediaCallbacks_CreateVideoEncoder_set(CreateVideoEncoderCallback.getCPtr(value), value);
  }

  public static CreateVideoEncoderCallback getCreateVideoEncoder() {
    long cPtr = Bindings_MultimediaJNI.MediaCallbacks_CreateVideoEncoder_get();
    return (cPtr == 0) ? null : new CreateVideoEncoderCallback(cPtr, false);
  }

  public static void setCreateAudioRecorder(CreateAudioRecorderCallback value) {
    Bindings_MultimediaJNI.MediaCallbacks_CreateAudioRecorder_set(CreateAudioRecorderCallback.getCPtr(value), value);
  }

  public static CreateAudioRecorderCallback getCreateAudioRecorder() {
    long cPtr = Bindings_MultimediaJNI.MediaCallbacks_CreateAudioRecorder_get();
    return (cPtr == 0) ? null : new CreateAudioRecorderCallback(cPtr, false);
  }

  public static void setCreateAudioPlayer(CreateAudioPlayerCallback value) {
    Bindings_MultimediaJNI.MediaCallbacks_CreateAudioPlayer_set(CreateAudioPlayerCallback.getCPtr(value), value);
  }

  public static CreateAudioPlayerCallback getCreateAudioPlayer() {
    long cPtr = Bindings_MultimediaJNI.MediaCallbacks_CreateAudioPlayer_get();
    return (cPtr == 0) ? null : new CreateAudioPlayerCallback(cPtr, false);
  }

  public static void setCreateAudioAssetDuration(CreateAudioAssetDurationCallback value) {
    Bindings_MultimediaJNI.MediaCallbacks_CreateAudioAssetDuration_set(CreateAudioAssetDurationCallback.getCPtr(value), value);
  }

  public static CreateAudioAssetDurationCallback getCreateAudioAssetDuration() {
    long cPtr = Bindings_MultimediaJNI.MediaCallbacks_CreateAudioAssetDuration_get();
    return (cPtr == 0) ? null : new CreateAudioAssetDurationCallback(cPtr, false);
  }

  public static void setCreateWebViewController(CreateWebViewControllerCallback value) {
    Bindings_MultimediaJNI.MediaCallbacks_CreateWebViewController_set(CreateWebViewControllerCallback.getCPtr(value), value);
  }

  public static CreateWebViewControllerCallback getCreateWebViewController() {
    long cPtr = Bindings_MultimediaJNI.MediaCallbacks_CreateWebViewController_get();
    return (cPtr == 0) ? null : new CreateWebViewControllerCallback(cPtr, false);
  }

  public static void setCreateTextEditController(CreateTextEditControllerCallback value) {
    Bindings_MultimediaJNI.MediaCallbacks_CreateTextEditController_set(CreateTextEditControllerCallback.getCPtr(value), value);
  }

  public static CreateTextEditControllerCallback getCreateTextEditController() {
    long cPtr = Bindings_MultimediaJNI.MediaCallbacks_CreateTextEditController_get();
    return (cPtr == 0) ? null : new CreateTextEditControllerCallback(cPtr, false);
  }

  public static void setGetScreenshotData(GetScreenshotDataCallback value) {
    Bindings_MultimediaJNI.MediaCallbacks_GetScreenshotData_set(GetScreenshotDataCallback.getCPtr(value), value);
  }

  public static GetScreenshotDataCallback getGetScreenshotData() {
    long cPtr = Bindings_MultimediaJNI.MediaCallbacks_GetScreenshotData_get();
    return (cPtr == 0) ? null : new GetScreenshotDataCallback(cPtr, false);
  }

}
