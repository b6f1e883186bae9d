/*
 * Wraps a native shape transform (horizontal flip, vertical flip and rotation) read through
 * Bindings_DrawRecognitionJNI. identity creates a new owning instance, whereas
 * ShapeAnalysisResult.getTransform hands out non-owning ones that delete leaves unfreed.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ShapeTransform {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ShapeTransform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeTransform obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(ShapeTransform obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      } else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }

  /**
   * Synchronized, so concurrent delete and finalize calls cannot both free the object. Ownership
   * is cleared before the native free and the pointer is zeroed, so repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_DrawRecognitionJNI.delete_ShapeTransform(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public boolean getFlipHorizontal() {
    return Bindings_DrawRecognitionJNI.ShapeTransform_flipHorizontal_get(swigCPtr, this);
  }

  public boolean getFlipVertical() {
    return Bindings_DrawRecognitionJNI.ShapeTransform_flipVertical_get(swigCPtr, this);
  }

  public float getRotation() {
    return Bindings_DrawRecognitionJNI.ShapeTransform_rotation_get(swigCPtr, this);
  }

  public boolean hasTransform() {
    return Bindings_DrawRecognitionJNI.ShapeTransform_hasTransform(swigCPtr, this);
  }

  /**
   * The result owns its native object, so it is freed by delete or, failing that, by finalize.
   */
  public static ShapeTransform identity() {
    return new ShapeTransform(Bindings_DrawRecognitionJNI.ShapeTransform_identity(), true);
  }
}
