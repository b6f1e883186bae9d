/*
 * Each method hands its call straight to native code. Instance-style calls take the object's
 * native handle as a long, followed by the Java wrapper. Calls that create or fetch an object
 * return a long handle that a wrapper then adopts, as EEWhiteboardConverterInterface does with
 * new_EEWhiteboardConverterInterface. The delete methods take only a handle and free the native
 * object.
 */
package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Native calls for the background render data vector and the whiteboard converter.
 */
public class MCIEUtilitiesModuleJNI {

  /**
   * These vector methods back an indexed list of background render data. doAdd__SWIG_0 appends,
   * doAdd__SWIG_1 inserts at an int position, and doGet, doSet and doRemove return element
   * handles.
   */
  public final static native void VectorBackgroundRenderData_clear(long jarg1, VectorBackgroundRenderData jarg1_);
  public final static native void VectorBackgroundRenderData_doAdd__SWIG_0(long jarg1, VectorBackgroundRenderData jarg1_, long jarg2, EEBackgroundRenderData jarg2_);
  public final static native void VectorBackgroundRenderData_doAdd__SWIG_1(long jarg1, VectorBackgroundRenderData jarg1_, int jarg2, long jarg3, EEBackgroundRenderData jarg3_);
  public final static native long VectorBackgroundRenderData_doGet(long jarg1, VectorBackgroundRenderData jarg1_, int jarg2);
  public final static native long VectorBackgroundRenderData_doRemove(long jarg1, VectorBackgroundRenderData jarg1_, int jarg2);
  public final static native void VectorBackgroundRenderData_doRemoveRange(long jarg1, VectorBackgroundRenderData jarg1_, int jarg2, int jarg3);
  public final static native long VectorBackgroundRenderData_doSet(long jarg1, VectorBackgroundRenderData jarg1_, int jarg2, long jarg3, EEBackgroundRenderData jarg3_);
  public final static native int VectorBackgroundRenderData_doSize(long jarg1, VectorBackgroundRenderData jarg1_);
  public final static native boolean VectorBackgroundRenderData_isEmpty(long jarg1, VectorBackgroundRenderData jarg1_);
  public final static native void delete_EEBackgroundRenderData(long jarg1);
  public final static native void delete_EEWhiteboardConverterInterface(long jarg1);
  public final static native long new_EEWhiteboardConverterInterface();
  /**
   * The converter takes both paths as Java strings and the completion handler as handle plus
   * object.
   */
  public final static native void EEWhiteboardConverterInterface_convert(long jarg1, EEWhiteboardConverterInterface jarg1_, String jarg2, String jarg3, long jarg4, CompletionHandler jarg4_);
  public final static native void delete_VectorBackgroundRenderData(long jarg1);
  /**
   * Every structured argument arrives as a handle followed by its wrapper, and the result is a
   * single handle rather than a Java list.
   */
  public final static native long EEBackgroundRenderData_CalculateBackgroundRenderDatas(int jarg1, float jarg2, long jarg3, MCAffineTransform jarg3_, long jarg4, MCSize jarg4_, long jarg5, MCRect jarg5_, long jarg6, MCSize jarg6_, long jarg7, MCAffineTransform jarg7_, long jarg8, EEColor jarg8_, long jarg9, EEColor jarg9_);
  public final static native boolean EEBackgroundRenderData_isDashed_get(long jarg1, EEBackgroundRenderData jarg1_);
  public final static native long EEBackgroundRenderData_color_get(long jarg1, EEBackgroundRenderData jarg1_);
  public final static native boolean EEBackgroundRenderData_canBeDiscardedForOptimization(long jarg1, EEBackgroundRenderData jarg1_);
  public final static native long EEBackgroundRenderData_bezierPath_get(long jarg1, EEBackgroundRenderData jarg1_);
}
