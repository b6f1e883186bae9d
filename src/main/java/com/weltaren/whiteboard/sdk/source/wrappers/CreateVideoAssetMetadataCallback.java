/*
 * Wraps a native callback object that turns a content URI string into a VideoAssetMetadata, and
 * lets Java code supply that callback as a lambda. The lambda is held by a
 * FunctorCreateVideoAssetMetadataCallbackInternal. Bindings_MultimediaJNI uses that object's
 * native counterpart to build the native callback this wrapper points at. The wrapper keeps the
 * native pointer in swigCPtr. When swigCMemOwn is true, delete or finalize destroys the native
 * object, and swigRelease passes that duty to the caller.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import java.io.IOException;

import unnamed.CrashTrigger;
import unnamed.FunctorTagMetadata;

public final class CreateVideoAssetMetadataCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CreateVideoAssetMetadataCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public CreateVideoAssetMetadataCallback(CreateVideoAssetMetadataCallbackInternal impl) {
    this(Bindings_MultimediaJNI.new_CreateVideoAssetMetadataCallback(CreateVideoAssetMetadataCallbackInternal.getCPtr(impl), impl), true);
  }

  public static long getCPtr(CreateVideoAssetMetadataCallback obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the pointer and clears the ownership flag before delete, so delete zeroes swigCPtr
   * without freeing the native object. An unowned wrapper is reported and yields 0, as does null.
   */
  public static long swigRelease(CreateVideoAssetMetadataCallback obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ret = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ret;
      } else {
        CrashTrigger.report("Cannot release ownership as memory is not owned");
      }
    }
    return 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MultimediaJNI.delete_CreateVideoAssetMetadataCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  static public class FunctorCreateVideoAssetMetadataCallbackInternal extends CreateVideoAssetMetadataCallbackInternal {
    private final CreateVideoAssetMetadataCallback.Function mFunctor;
    /**
     * The second argument is never read; the lambda constructor passes null.
     */
    public FunctorCreateVideoAssetMetadataCallbackInternal(CreateVideoAssetMetadataCallback.Function lambda, FunctorTagMetadata ignored) {
      mFunctor = lambda;
    }

    @Override
    public VideoAssetMetadata invoke(String arg0) throws IOException {
      return mFunctor.invoke(arg0);
    }
  }

  public CreateVideoAssetMetadataCallback(CreateVideoAssetMetadataCallback.Function lambda) {
    this(new FunctorCreateVideoAssetMetadataCallbackInternal(lambda, null));
  }

  @FunctionalInterface
  public interface Function {
    VideoAssetMetadata invoke(String arg0) throws IOException ;
  }

  /**
   * The native result pointer is wrapped with the ownership flag set to true.
   */
  public VideoAssetMetadata invoke(String contentURI) {
    return new VideoAssetMetadata(Bindings_MultimediaJNI.CreateVideoAssetMetadataCallback_invoke(swigCPtr, this, contentURI), true);
  }

}
