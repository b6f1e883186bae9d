/*
 * Static native entry points behind the drawing wrappers: EEDrawing, EEDrawingLine,
 * EEDrawingPoint, the list types, EEDrawingRange, EEDrawingAndroidAdapter and
 * EEDrawingPointsProcessor. Instance calls take the target's native address as a long, followed by
 * its Java wrapper, which keeps that wrapper reachable until the call returns; object arguments
 * travel as the same address plus wrapper pair. Object results come back as addresses that the
 * wrapper classes turn into Java objects, some mapping 0 to null, each choosing whether the new
 * wrapper owns the native object. Enum values cross as plain ints.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class DrawingModuleJNI {
  /**
   * EEDrawing, EEDrawingLine, EEDrawingLineList and EEDrawingPoint call their delete_ function
   * only from release or delete, and only while they own the object.
   */
  public final static native void delete_EEDrawingPointsProcessor(long jarg1);
  /**
   * Read once, into the static field EEDrawingLine.highlighterAlpha, when that class initializes.
   */
  public final static native double EEDrawingLine_HighlighterAlpha_get();
  /**
   * Returns the address that EEDrawingLine's constructor hands to its EEStorable base, so the base
   * wrapper holds an address of its own rather than the line's.
   */
  public final static native long EEDrawingLine_SWIGSmartPtrUpcast(long jarg1);
  public final static native void delete_EEDrawingLine(long jarg1);
  /**
   * These three back the equals, hashCode and toString overrides in EEDrawingLine, so line
   * equality and hashing are decided natively.
   */
  public final static native boolean EEDrawingLine_equals(long jarg1, EEDrawingLine jarg1_, long jarg2, EEDrawingLine jarg2_);
  public final static native int EEDrawingLine_hashCode(long jarg1, EEDrawingLine jarg1_);
  public final static native String EEDrawingLine_toString(long jarg1, EEDrawingLine jarg1_);
  /**
   * Index-based list calls that EEDrawingLineList adapts to java.util.AbstractList: doGet, doSet
   * and doRemove return the address of a line that the wrapper then owns, and __SWIG_1 takes an
   * insert index before the element.
   */
  public final static native boolean EEDrawingLineList_isEmpty(long jarg1, EEDrawingLineList jarg1_);
  public final static native int EEDrawingLineList_doSize(long jarg1, EEDrawingLineList jarg1_);
  public final static native void EEDrawingLineList_doAdd__SWIG_0(long jarg1, EEDrawingLineList jarg1_, long jarg2, EEDrawingLine jarg2_);
  public final static native void EEDrawingLineList_doAdd__SWIG_1(long jarg1, EEDrawingLineList jarg1_, int jarg2, long jarg3, EEDrawingLine jarg3_);
  public final static native long EEDrawingLineList_doGet(long jarg1, EEDrawingLineList jarg1_, int jarg2);
  public final static native long EEDrawingLineList_doSet(long jarg1, EEDrawingLineList jarg1_, int jarg2, long jarg3, EEDrawingLine jarg3_);
  public final static native long EEDrawingLineList_doRemove(long jarg1, EEDrawingLineList jarg1_, int jarg2);
  public final static native void EEDrawingLineList_doRemoveRange(long jarg1, EEDrawingLineList jarg1_, int jarg2, int jarg3);
  public final static native void EEDrawingLineList_clear(long jarg1, EEDrawingLineList jarg1_);
  public final static native void delete_EEDrawingLineList(long jarg1);
  /**
   * VectorMCUInteger carries its values as Java longs; EEDrawing.removeLines passes one as the
   * indexes to remove.
   */
  public final static native void delete_VectorMCUInteger(long jarg1);
  public final static native boolean VectorMCUInteger_isEmpty(long jarg1, VectorMCUInteger jarg1_);
  public final static native int VectorMCUInteger_doSize(long jarg1, VectorMCUInteger jarg1_);
  public final static native void VectorMCUInteger_doAdd__SWIG_0(long jarg1, VectorMCUInteger jarg1_, long jarg2);
  public final static native void VectorMCUInteger_doAdd__SWIG_1(long jarg1, VectorMCUInteger jarg1_, int jarg2, long jarg3);
  public final static native long VectorMCUInteger_doGet(long jarg1, VectorMCUInteger jarg1_, int jarg2);
  public final static native long VectorMCUInteger_doSet(long jarg1, VectorMCUInteger jarg1_, int jarg2, long jarg3);
  public final static native long VectorMCUInteger_doRemove(long jarg1, VectorMCUInteger jarg1_, int jarg2);
  public final static native void VectorMCUInteger_doRemoveRange(long jarg1, VectorMCUInteger jarg1_, int jarg2, int jarg3);
  public final static native void VectorMCUInteger_clear(long jarg1, VectorMCUInteger jarg1_);
  /**
   * Range equality and toString text are computed natively.
   */
  public final static native boolean EEDrawingRange_equals(long jarg1, EEDrawingRange jarg1_, long jarg2, EEDrawingRange jarg2_);
  public final static native String EEDrawingRange_toString(long jarg1, EEDrawingRange jarg1_);
  public final static native void delete_EEDrawingRange(long jarg1);
  /**
   * Same list shape as the line list, holding EEDrawingPoint values; EEDrawingLine.Instance can
   * take such a list as its points.
   */
  public final static native boolean EEDrawingPointList_isEmpty(long jarg1, EEDrawingPointList jarg1_);
  public final static native int EEDrawingPointList_doSize(long jarg1, EEDrawingPointList jarg1_);
  public final static native void EEDrawingPointList_doAdd__SWIG_0(long jarg1, EEDrawingPointList jarg1_, long jarg2, EEDrawingPoint jarg2_);
  public final static native void EEDrawingPointList_doAdd__SWIG_1(long jarg1, EEDrawingPointList jarg1_, int jarg2, long jarg3, EEDrawingPoint jarg3_);
  public final static native long EEDrawingPointList_doGet(long jarg1, EEDrawingPointList jarg1_, int jarg2);
  public final static native long EEDrawingPointList_doSet(long jarg1, EEDrawingPointList jarg1_, int jarg2, long jarg3, EEDrawingPoint jarg3_);
  public final static native long EEDrawingPointList_doRemove(long jarg1, EEDrawingPointList jarg1_, int jarg2);
  public final static native void EEDrawingPointList_doRemoveRange(long jarg1, EEDrawingPointList jarg1_, int jarg2, int jarg3);
  public final static native void EEDrawingPointList_clear(long jarg1, EEDrawingPointList jarg1_);
  public final static native void delete_EEDrawingPointList(long jarg1);
  /**
   * Points built by EEDrawingPoint.Make are owned by their wrapper and freed through
   * delete_EEDrawingPoint.
   */
  public final static native String EEDrawingPoint_toString(long jarg1, EEDrawingPoint jarg1_);
  public final static native void delete_EEDrawingPoint(long jarg1);
  /**
   * Only EEDrawing.release calls this, and only while its wrapper owns the drawing.
   */
  public final static native void delete_EEDrawing(long jarg1);
  public final static native boolean EEDrawing_equals(long jarg1, EEDrawing jarg1_, long jarg2, EEDrawing jarg2_);
  /**
   * These getters return the native int value of each named version, type and hardness constant
   * and each line-option flag; ints of this kind cross the boundary wherever an enum does.
   */
  public final static native int MCDrawingVersion_MCDrawingVersionDefaultLegacy_get();
  public final static native int MCDrawingVersion_MCDrawingVersionDefault_get();
  public final static native int MCDrawingType_MCDrawingTypeDefault_get();
  public final static native int MCDrawingType_MCDrawingTypePen_get();
  public final static native int MCPencilHardness_MCPencilHardnessDefault_get();
  public final static native int MCDrawingLineOptionNone_get();
  public final static native int MCDrawingLineOptionUseForce_get();
  public final static native int MCDrawingLineOptionUseNormal_get();
  public final static native int MCDrawingLineOptionUseAltitudeAngle_get();
  public final static native int MCDrawingLineOptionUseAltitudeAngleAndNormal_get();
  public final static native int MCDrawingLineOptionUseForceAltitudeAngleAndNormal_get();
  /**
   * Backs EEDrawingAndroidAdapter: its constructor passes the drawing, two enum ints, the texture
   * flag, width, height and scale to new_, and its delete frees through
   * delete_EEDrawingAndroidAdapter while it owns the object.
   */
  public final static native void delete_EEDrawingAndroidAdapter(long jarg1);
  public final static native long new_EEDrawingAndroidAdapter(long jarg1, EEDrawing jarg1_, int jarg2, int jarg3, boolean jarg4, float jarg5, float jarg6, float jarg7);
  public final static native void EEDrawingAndroidAdapter_transform_set(long jarg1, EEDrawingAndroidAdapter jarg1_, long jarg2, MCAffineTransform jarg2_);
  /**
   * This and getBounds return addresses that the adapter wraps as owning MCAffineTransform and
   * MCRect objects, with no null check.
   */
  public final static native long EEDrawingAndroidAdapter_transform_get(long jarg1, EEDrawingAndroidAdapter jarg1_);
  public final static native void EEDrawingAndroidAdapter_updateRange(long jarg1, EEDrawingAndroidAdapter jarg1_, long jarg2, EEDrawingRange jarg2_, boolean jarg3);
  public final static native void EEDrawingAndroidAdapter_draw(long jarg1, EEDrawingAndroidAdapter jarg1_);
  public final static native void EEDrawingAndroidAdapter_resize(long jarg1, EEDrawingAndroidAdapter jarg1_);
  public final static native long EEDrawingAndroidAdapter_getBounds(long jarg1, EEDrawingAndroidAdapter jarg1_);
  /**
   * Returns a Java Bitmap object itself rather than an address, so no wrapper or ownership flag is
   * involved.
   */
  public final static native android.graphics.Bitmap EEDrawingAndroidAdapter_getBitmap(long jarg1, EEDrawingAndroidAdapter jarg1_);
  public final static native int MCSpline_MCSplineDefault_get();
  /**
   * Builds a point from x, y, force, altitude angle and a normal given as an MCPoint address;
   * EEDrawingPoint.Make owns the result.
   */
  public final static native long EEDrawingPoint_Make(double jarg1, double jarg2, double jarg3, double jarg4, long jarg5, MCPoint jarg5_);
  /**
   * Both range builders take the lines range first and the points range second, each as an
   * MCRange64 address plus wrapper.
   */
  public final static native long new_EEDrawingRange(long jarg1, MCRange64 jarg1_, long jarg2, MCRange64 jarg2_);
  public final static native long EEDrawingRange_Make(long jarg1, MCRange64 jarg1_, long jarg2, MCRange64 jarg2_);
  public final static native long EEDrawingRange_linesRange_get(long jarg1, EEDrawingRange jarg1_);
  public final static native long EEDrawingRange_pointsRange_get(long jarg1, EEDrawingRange jarg1_);
  /**
   * Plays the same upcast role for EEDrawing that the line upcast plays for EEDrawingLine.
   */
  public final static native long EEDrawing_SWIGSmartPtrUpcast(long jarg1);
  /**
   * __SWIG_0 takes no arguments and __SWIG_1 takes a line list and a visible range;
   * EEDrawing.Instance wraps either result as owned, or returns null for 0.
   */
  public final static native long EEDrawing_Instance__SWIG_0();
  public final static native long EEDrawing_Instance__SWIG_1(long jarg1, EEDrawingLineList jarg1_, long jarg2, EEDrawingRange jarg2_);
  /**
   * EEDrawing wraps both results without ownership, so dropping those wrappers never frees
   * anything.
   */
  public final static native long EEDrawing_lines_get(long jarg1, EEDrawing jarg1_);
  public final static native long EEDrawing_visableDrawingRange_get(long jarg1, EEDrawing jarg1_);
  /**
   * The two line builders differ only in the trailing point list; the other arguments are two ids,
   * two indexes, the type int, thickness, a colour, the options int and a size.
   */
  public final static native long EEDrawingLine_Instance__SWIG_0(String jarg1, String jarg2, long jarg3, long jarg4, int jarg5, double jarg6, long jarg7, EEColor jarg7_, int jarg8, long jarg9, MCSize jarg9_, long jarg10, EEDrawingPointList jarg10_);
  public final static native long EEDrawingLine_Instance__SWIG_1(String jarg1, String jarg2, long jarg3, long jarg4, int jarg5, double jarg6, long jarg7, EEColor jarg7_, int jarg8, long jarg9, MCSize jarg9_);
  public final static native double EEDrawingPoint_DefaultForce();
  public final static native double EEDrawingPoint_DefaultAltitudeAngle();
  /**
   * Creates the native list behind EEDrawingLineList's no-argument constructor, which owns it.
   */
  public final static native long new_EEDrawingLineList();
  public final static native long new_EEDrawingPointList();
  public final static native String EEDrawingLine_uniqueId_get(long jarg1, EEDrawingLine jarg1_);
  public final static native String EEDrawingLine_parentUniqueId_get(long jarg1, EEDrawingLine jarg1_);
  public final static native long EEDrawingLine_index_get(long jarg1, EEDrawingLine jarg1_);
  public final static native long EEDrawingLine_parentIndex_get(long jarg1, EEDrawingLine jarg1_);
  public final static native int EEDrawingLine_type_get(long jarg1, EEDrawingLine jarg1_);
  public final static native double EEDrawingLine_thickness_get(long jarg1, EEDrawingLine jarg1_);
  public final static native int EEDrawingLine_colorARGB_get(long jarg1, EEDrawingLine jarg1_);
  public final static native int EEDrawingLine_options_get(long jarg1, EEDrawingLine jarg1_);
  public final static native long EEDrawingLine_pointsCount(long jarg1, EEDrawingLine jarg1_);
  /**
   * Takes an int index and returns an address that EEDrawingLine.getPointAtIndex wraps as owned,
   * without a null check.
   */
  public final static native long EEDrawingLine_getPointAtIndex(long jarg1, EEDrawingLine jarg1_, int jarg2);
  /**
   * Backs EEDrawingLine.copy, which EEDrawing.copy calls once per line with that line's own ids
   * and indexes.
   */
  public final static native long EEDrawingLine_copy(long jarg1, EEDrawingLine jarg1_, String jarg2, String jarg3, long jarg4, long jarg5);
  public final static native double EEDrawingPoint_x_get(long jarg1, EEDrawingPoint jarg1_);
  public final static native double EEDrawingPoint_y_get(long jarg1, EEDrawingPoint jarg1_);
  public final static native double EEDrawingPoint_force_get(long jarg1, EEDrawingPoint jarg1_);
  public final static native double EEDrawingPoint_altitudeAngle_get(long jarg1, EEDrawingPoint jarg1_);
  /**
   * Returns the normal's address; EEDrawingPoint.getNormal wraps it without ownership.
   */
  public final static native long EEDrawingPoint_normal_get(long jarg1, EEDrawingPoint jarg1_);
  /**
   * Backs EEDrawing.setVisibleDrawingRange; the range is passed as an address plus wrapper.
   */
  public final static native void EEDrawing_visableDrawingRange_set(long jarg1, EEDrawing jarg1_, long jarg2, EEDrawingRange jarg2_);
  /**
   * linesCount returns a Java long while getLine takes an int index, so an index above
   * Integer.MAX_VALUE cannot be requested.
   */
  public final static native long EEDrawing_linesCount(long jarg1, EEDrawing jarg1_);
  public final static native long EEDrawing_getLine(long jarg1, EEDrawing jarg1_, int jarg2);
  public final static native long EEDrawing_lastVisibleLine_get(long jarg1, EEDrawing jarg1_);
  public final static native double EEDrawing_maxThickness_get(long jarg1, EEDrawing jarg1_);
  /**
   * Returns a rect address that EEDrawing.getBoundsInRange always wraps as owned, without a null
   * check.
   */
  public final static native long EEDrawing_getBoundsInRange(long jarg1, EEDrawing jarg1_, long jarg2, EEDrawingRange jarg2_);
  public final static native boolean EEDrawing_isDrawingNewLines(long jarg1, EEDrawing jarg1_);
  /**
   * startDrawing, endDrawing and isDrawingNewLines pass only the drawing; the Java side enforces
   * no order between them.
   */
  public final static native void EEDrawing_startDrawing(long jarg1, EEDrawing jarg1_);
  public final static native void EEDrawing_endDrawing(long jarg1, EEDrawing jarg1_);
  /**
   * Each line edit passes the drawing and a line as address plus wrapper pairs; add also passes a
   * point.
   */
  public final static native void EEDrawing_addLine(long jarg1, EEDrawing jarg1_, long jarg2, EEDrawingLine jarg2_);
  public final static native void EEDrawing_add(long jarg1, EEDrawing jarg1_, long jarg2, EEDrawingPoint jarg2_, long jarg3, EEDrawingLine jarg3_);
  public final static native void EEDrawing_end(long jarg1, EEDrawing jarg1_, long jarg2, EEDrawingLine jarg2_);
  public final static native void EEDrawing_showLine(long jarg1, EEDrawing jarg1_, long jarg2, EEDrawingLine jarg2_);
  public final static native void EEDrawing_removeLine(long jarg1, EEDrawing jarg1_, long jarg2, EEDrawingLine jarg2_);
  public final static native boolean EEDrawing_removeLinesAfterRange(long jarg1, EEDrawing jarg1_, long jarg2, EEDrawingRange jarg2_);
  /**
   * The points processor is built from eleven plain values: five ints, a float, a double and four
   * booleans.
   */
  public final static native long new_EEDrawingPointsProcessor(int jarg1, int jarg2, float jarg3, int jarg4, int jarg5, int jarg6, double jarg7, boolean jarg8, boolean jarg9, boolean jarg10, boolean jarg11);
  /**
   * process takes one point and finish takes a flag; both return an address as a long.
   */
  public final static native long EEDrawingPointsProcessor_process(long jarg1, EEDrawingPointsProcessor jarg1_, long jarg2, EEDrawingPoint jarg2_);
  public final static native long EEDrawingPointsProcessor_finish(long jarg1, EEDrawingPointsProcessor jarg1_, boolean jarg2);
  /**
   * Option checks take the raw options int; DrawingModule calls them with the enum's swigValue.
   */
  public final static native boolean MCDrawingLineOptionsIsForceSupported(int jarg1);
  public final static native boolean MCDrawingLineOptionsIsAltitudeAngleSupported(int jarg1);
  public final static native boolean MCDrawingLineOptionsIsNormalSupported(int jarg1);
  /**
   * Structural edits on the drawing's lines, addressed by int line index; EEDrawing forwards each
   * one unchanged.
   */
  public final static native void EEDrawing_setNeedsPointsProcessing(long jarg1, EEDrawing jarg1_);
  public final static native void EEDrawing_splitDrawingLines(long jarg1, EEDrawing jarg1_, int jarg2, int jarg3);
  public final static native void EEDrawing_mergeLineWithNext(long jarg1, EEDrawing jarg1_, int jarg2);
  public final static native void EEDrawing_addLinesBackAndUpdateIndexes(long jarg1, EEDrawing jarg1_, int jarg2, long jarg3, EEDrawingLineList jarg3_);
  /**
   * Creates a native integer vector and returns its address.
   */
  public final static native long new_VectorMCUInteger();
  public final static native long EEDrawingLine_boundingRect_get(long jarg1, EEDrawingLine jarg1_);
  /**
   * Takes the stroke width and the closed flag; EEDrawingLine.getConvexPoints wraps the result as
   * an owned MCPointList.
   */
  public final static native long EEDrawingLine_getConvexPoints(long jarg1, EEDrawingLine jarg1_, float jarg2, boolean jarg3);
  public final static native boolean EEDrawing_hasLine(long jarg1, EEDrawing jarg1_, long jarg2, EEDrawingLine jarg2_);
  /**
   * Returns the address of the list of removed lines, which EEDrawing.removeLines wraps as owned.
   */
  public final static native long EEDrawing_removeLines(long jarg1, EEDrawing jarg1_, long jarg2, VectorMCUInteger jarg2_);
}
