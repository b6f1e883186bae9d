/*
 * Handle on one native drawing line. Instance builds it from ids, indexes, type, thickness,
 * colour, options, size and an optional point list, and the getters read these back or compute
 * bounds and a hull. Like EEDrawing, it keeps its own address plus an upcast address owned by the
 * EEStorable base, and release frees its own before calling the base release. Equality, hashing
 * and toString all defer to native code.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEDrawingLine extends EEStorable {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public EEDrawingLine(long cPtr, boolean cMemoryOwn) {
    // The base always owns the upcast address, whatever cMemoryOwn says for the line's own
    // address.
    super(
          DrawingModuleJNI.EEDrawingLine_SWIGSmartPtrUpcast(cPtr)
        , true
      );
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EEDrawingLine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    release();
  }

  /**
   * Clears the flag before delete_EEDrawingLine, so repeat calls, finalize included, free only
   * once; super.release runs on every call.
   */
  public synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DrawingModuleJNI.delete_EEDrawingLine(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.release();
  }

  public boolean equals(EEDrawingLine other) {
    return DrawingModuleJNI.EEDrawingLine_equals(swigCPtr, this, getCPtr(other), other);
  }

  /**
   * Calls the other line's typed equals, with this as the argument; null or a non-line gives
   * false.
   */
  public boolean equals(Object obj) {
    if (obj instanceof EEDrawingLine)
      return ((EEDrawingLine)obj).equals(this);
    return false;
  }

  public int hashCode() {
    return (int)DrawingModuleJNI.EEDrawingLine_hashCode(swigCPtr, this);
  }

  public String toString() {
    return DrawingModuleJNI.EEDrawingLine_toString(swigCPtr, this);
  }

  /**
   * Set from native code when the class initializes, so the native library must already be loaded
   * by then.
   */
  public static final double highlighterAlpha = DrawingModuleJNI.EEDrawingLine_HighlighterAlpha_get();

  /**
   * Enum arguments are read through swigValue, so a null type or null options throws
   * NullPointerException; other object arguments go as address plus wrapper, a null becoming 0.
   * Returns an owned wrapper, or null for 0.
   */
  public static EEDrawingLine Instance(String lineID, String groupID, long startIndex, long endIndex, MCLineType type, double width, EEColor color, MCDrawingLineOptions options, MCSize size, EEDrawingPointList points) {
    long cPtr = DrawingModuleJNI.EEDrawingLine_Instance__SWIG_0(lineID, groupID, startIndex, endIndex, type.swigValue, width, EEColor.getCPtr(color), color, options.swigValue, MCSize.getCPtr(size), size, EEDrawingPointList.getCPtr(points), points);
    return (cPtr == 0) ? null : new EEDrawingLine(cPtr, true);
  }

  /**
   * Same as the other Instance, but without a point list.
   */
  public static EEDrawingLine Instance(String lineID, String groupID, long startIndex, long endIndex, MCLineType type, double width, EEColor color, MCDrawingLineOptions options, MCSize size) {
    long cPtr = DrawingModuleJNI.EEDrawingLine_Instance__SWIG_1(lineID, groupID, startIndex, endIndex, type.swigValue, width, EEColor.getCPtr(color), color, options.swigValue, MCSize.getCPtr(size), size);
    return (cPtr == 0) ? null : new EEDrawingLine(cPtr, true);
  }

  public String getUniqueId() {
    return DrawingModuleJNI.EEDrawingLine_uniqueId_get(swigCPtr, this);
  }

  public String getParentUniqueId() {
    return DrawingModuleJNI.EEDrawingLine_parentUniqueId_get(swigCPtr, this);
  }

  public long getIndex() {
    return DrawingModuleJNI.EEDrawingLine_index_get(swigCPtr, this);
  }

  public long getParentIndex() {
    return DrawingModuleJNI.EEDrawingLine_parentIndex_get(swigCPtr, this);
  }

  public MCLineType getType() {
    return MCLineType.swigToEnum(DrawingModuleJNI.EEDrawingLine_type_get(swigCPtr, this));
  }

  public double getThickness() {
    return DrawingModuleJNI.EEDrawingLine_thickness_get(swigCPtr, this);
  }

  public int getColorARGB() {
    return DrawingModuleJNI.EEDrawingLine_colorARGB_get(swigCPtr, this);
  }

  public MCDrawingLineOptions getOptions() {
    return MCDrawingLineOptions.swigToEnum(DrawingModuleJNI.EEDrawingLine_options_get(swigCPtr, this));
  }

  public long pointsCount() {
    return DrawingModuleJNI.EEDrawingLine_pointsCount(swigCPtr, this);
  }

  /**
   * Owned result with no null check: a 0 address is wrapped as it is.
   */
  public EEDrawingPoint getPointAtIndex(int index) {
    return new EEDrawingPoint(DrawingModuleJNI.EEDrawingLine_getPointAtIndex(swigCPtr, this, index), true);
  }

  /**
   * A new line with the given ids and indexes and this line's type, thickness, colour, options,
   * size and points.
   */
  public EEDrawingLine copy(String lineID, String groupID, long startIndex, long endIndex) {
    long cPtr = DrawingModuleJNI.EEDrawingLine_copy(swigCPtr, this, lineID, groupID, startIndex, endIndex);
    return (cPtr == 0) ? null : new EEDrawingLine(cPtr, true);
  }

  public MCRect getBoundingRect() {
    return new MCRect(DrawingModuleJNI.EEDrawingLine_boundingRect_get(swigCPtr, this), true);
  }

  /**
   * The hull around the line's points drawn with the given stroke width; a closed hull also spans
   * the gap between the last point and the first.
   */
  public MCPointList getConvexPoints(float strokeWidth, boolean isClosed) {
    // The returned point list is owned by its wrapper.
    return new MCPointList(DrawingModuleJNI.EEDrawingLine_getConvexPoints(swigCPtr, this, strokeWidth, isClosed), true);
  }
}
