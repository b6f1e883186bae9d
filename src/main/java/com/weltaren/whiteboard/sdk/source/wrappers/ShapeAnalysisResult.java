/*
 * Wraps a native shape-analysis result at swigCPtr and reads its size, fitted vertices, shape type
 * and transform through Bindings_DrawRecognitionJNI. swigCMemOwn decides whether delete, finalize
 * or swigRelease frees the native object. The size getter returns an owning wrapper, while the
 * vertices and transform getters return non-owning ones that free nothing.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ShapeAnalysisResult {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ShapeAnalysisResult(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeAnalysisResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands native ownership to the caller. Ownership is cleared before delete, so delete only
   * zeroes swigCPtr and does not free the native object, and the saved pointer is returned. A null
   * argument gives 0.
   */
  public static long swigRelease(ShapeAnalysisResult obj) {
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
   * Frees only when the wrapper owns the object, then zeroes the pointer, so a second call does
   * nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_DrawRecognitionJNI.delete_ShapeAnalysisResult(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public Size getAdjustedSize() {
    long cPtr = Bindings_DrawRecognitionJNI.ShapeAnalysisResult_adjustedSize_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Size(cPtr, true);
  }

  public PointList getFittedVertices() {
    long cPtr = Bindings_DrawRecognitionJNI.ShapeAnalysisResult_fittedVertices_get(swigCPtr, this);
    return (cPtr == 0) ? null : new PointList(cPtr, false);
  }

  public ShapeType getShapeType() {
    return ShapeType.swigToEnum(
        Bindings_DrawRecognitionJNI.ShapeAnalysisResult_shapeType_get(swigCPtr, this));
  }

  public ShapeTransform getTransform() {
    long cPtr = Bindings_DrawRecognitionJNI.ShapeAnalysisResult_transform_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ShapeTransform(cPtr, false);
  }
}
