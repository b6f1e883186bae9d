/*
 * Declares native calls for point lists and shape analysis. A PointList carries drawn points in,
 * the ShapeGeometryAnalyzer calls turn it into a ShapeAnalysisResult, and that result exposes a
 * shape type, fitted vertices, an adjusted size and a ShapeTransform. Each call passes a native
 * pointer as a long, along with the Java wrapper where there is one.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_DrawRecognitionJNI {
  /**
   * PointList has the same size, add, remove, get, set, range removal, clear, capacity and reserve
   * calls as the other list types, all with int indexes.
   */
  public final static native int PointList_doSize(long jarg1, PointList jarg1_);
  public final static native boolean PointList_isEmpty(long jarg1, PointList jarg1_);
  public final static native void PointList_doAdd__SWIG_0(long jarg1, PointList jarg1_, long jarg2, Point jarg2_);
  public final static native void PointList_doAdd__SWIG_1(long jarg1, PointList jarg1_, int jarg2, long jarg3, Point jarg3_);
  public final static native long PointList_doRemove(long jarg1, PointList jarg1_, int jarg2);
  public final static native long PointList_doGet(long jarg1, PointList jarg1_, int jarg2);
  public final static native long PointList_doSet(long jarg1, PointList jarg1_, int jarg2, long jarg3, Point jarg3_);
  public final static native void PointList_doRemoveRange(long jarg1, PointList jarg1_, int jarg2, int jarg3);
  public final static native void PointList_clear(long jarg1, PointList jarg1_);
  public final static native int PointList_doCapacity(long jarg1, PointList jarg1_);
  public final static native void PointList_doReserve(long jarg1, PointList jarg1_, int jarg2);
  public final static native void delete_PointList(long jarg1);
  /**
   * _SWIG_0 builds an empty list, _SWIG_1 copies another list, and _SWIG_2 takes an int count and
   * a Point.
   */
  public final static native long new_PointList__SWIG_0();
  public final static native long new_PointList__SWIG_1(long jarg1, PointList jarg1_);
  public final static native long new_PointList__SWIG_2(int jarg1, long jarg2, Point jarg2_);
  public final static native void delete_ShapeTransform(long jarg1);
  /**
   * Rotation is read as a float and each flip as a boolean; identity takes no arguments and
   * returns a new transform pointer.
   */
  public final static native float ShapeTransform_rotation_get(long jarg1, ShapeTransform jarg1_);
  public final static native boolean ShapeTransform_flipHorizontal_get(long jarg1, ShapeTransform jarg1_);
  public final static native boolean ShapeTransform_flipVertical_get(long jarg1, ShapeTransform jarg1_);
  public final static native boolean ShapeTransform_hasTransform(long jarg1, ShapeTransform jarg1_);
  public final static native long ShapeTransform_identity();
  public final static native void delete_ShapeAnalysisResult(long jarg1);
  public final static native int ShapeAnalysisResult_shapeType_get(long jarg1, ShapeAnalysisResult jarg1_);
  /**
   * Vertices, size and transform come back as native pointers for the caller to wrap, while
   * shapeType comes back as an int.
   */
  public final static native long ShapeAnalysisResult_fittedVertices_get(long jarg1, ShapeAnalysisResult jarg1_);
  public final static native long ShapeAnalysisResult_adjustedSize_get(long jarg1, ShapeAnalysisResult jarg1_);
  public final static native long ShapeAnalysisResult_transform_get(long jarg1, ShapeAnalysisResult jarg1_);
  public final static native void delete_ShapeGeometryAnalyzer(long jarg1);
  /**
   * These analyzer calls take only a PointList pointer and no analyzer object, so they act as
   * class-level functions.
   */
  public final static native long ShapeGeometryAnalyzer_analyzeLine(long jarg1, PointList jarg1_);
  public final static native long ShapeGeometryAnalyzer_analyzeTriangle(long jarg1, PointList jarg1_);
  public final static native long ShapeGeometryAnalyzer_analyzeQuadrilateral(long jarg1, PointList jarg1_);
  /**
   * analyzePolygon and adjustPolygonVertices take one extra int besides the points.
   */
  public final static native long ShapeGeometryAnalyzer_analyzePolygon(long jarg1, PointList jarg1_, int jarg2);
  public final static native long ShapeGeometryAnalyzer_analyzeArrow(long jarg1, PointList jarg1_);
  public final static native long ShapeGeometryAnalyzer_adjustPolygonVertices(long jarg1, PointList jarg1_, int jarg2);

}
