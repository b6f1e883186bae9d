/*
 * Exposes native shape analysis. Each static analyze or adjust method passes a PointList's pointer
 * to Bindings_DrawRecognitionJNI and wraps the returned pointer in an owning ShapeAnalysisResult,
 * which frees it on delete or finalize. The analyzer instance itself only manages its own native
 * pointer under the delete, finalize and swigRelease ownership rules.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ShapeGeometryAnalyzer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ShapeGeometryAnalyzer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeGeometryAnalyzer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Goes to CrashTrigger when the wrapper does not own its memory. Otherwise it clears ownership
   * so delete zeroes the pointer without freeing, and returns the pointer to the caller.
   */
  public static long swigRelease(ShapeGeometryAnalyzer obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_DrawRecognitionJNI.delete_ShapeGeometryAnalyzer(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * shapeType is passed as its int via swigValue(), so a null shapeType throws
   * NullPointerException before the native call, while a null points list passes pointer 0.
   */
  public static ShapeAnalysisResult adjustPolygonVertices(PointList points, ShapeType shapeType) {
    return new ShapeAnalysisResult(Bindings_DrawRecognitionJNI.ShapeGeometryAnalyzer_adjustPolygonVertices(PointList.getCPtr(points), points, shapeType.swigValue()), true);
  }

  /**
   * Takes only the points, with no ShapeType, unlike the polygon methods. The same applies to
   * analyzeLine, analyzeQuadrilateral and analyzeTriangle.
   */
  public static ShapeAnalysisResult analyzeArrow(PointList points) {
    return new ShapeAnalysisResult(Bindings_DrawRecognitionJNI.ShapeGeometryAnalyzer_analyzeArrow(PointList.getCPtr(points), points), true);
  }

  public static ShapeAnalysisResult analyzeLine(PointList points) {
    return new ShapeAnalysisResult(Bindings_DrawRecognitionJNI.ShapeGeometryAnalyzer_analyzeLine(PointList.getCPtr(points), points), true);
  }

  public static ShapeAnalysisResult analyzePolygon(PointList points, ShapeType shapeType) {
    return new ShapeAnalysisResult(Bindings_DrawRecognitionJNI.ShapeGeometryAnalyzer_analyzePolygon(PointList.getCPtr(points), points, shapeType.swigValue()), true);
  }

  public static ShapeAnalysisResult analyzeQuadrilateral(PointList points) {
    return new ShapeAnalysisResult(Bindings_DrawRecognitionJNI.ShapeGeometryAnalyzer_analyzeQuadrilateral(PointList.getCPtr(points), points), true);
  }

  public static ShapeAnalysisResult analyzeTriangle(PointList points) {
    return new ShapeAnalysisResult(Bindings_DrawRecognitionJNI.ShapeGeometryAnalyzer_analyzeTriangle(PointList.getCPtr(points), points), true);
  }
}
