/*
 * Handle on a native drawing made of lines and a visible range, built through the Instance
 * factories and edited by forwarding line, point and index operations to DrawingModuleJNI. The
 * wrapper carries two addresses: its own, and the upcast address held by the EEStorable base;
 * release frees its own, then calls the base release. Getters return owned wrappers for lines and
 * computed bounds, but non-owning ones for the line list and the visible range. copy combines the
 * list getter, per-line copies and Instance to build an independent drawing.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEDrawing extends EEStorable {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public EEDrawing(long cPtr, boolean cMemoryOwn) {
    // The base always receives ownership of the upcast address, even when cMemoryOwn is false for
    // this wrapper's own address.
    super(DrawingModuleJNI.EEDrawing_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EEDrawing obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    release();
  }

  /**
   * Called release rather than delete, and run by finalize; the flag is cleared before freeing, so
   * a repeat call frees nothing.
   */
  public synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DrawingModuleJNI.delete_EEDrawing(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Runs even when this wrapper's address is already 0, so the base is released on every call.
    super.release();
  }

  public boolean equals(EEDrawing other) {
    return DrawingModuleJNI.EEDrawing_equals(swigCPtr, this, getCPtr(other), other);
  }

  /**
   * Delegates to the other object's typed equals, with this as the argument; null and non-drawings
   * give false.
   */
  public boolean equals(Object obj) {
    if (obj instanceof EEDrawing)
      return ((EEDrawing)obj).equals(this);
    return false;
  }

  /**
   * Uses the low 32 bits of the native address: an address of 0x100000010 (4294967312) gives 16.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

  /**
   * Leaves both this wrapper's address and the base's at 0 and unowned.
   */
  protected EEDrawing() {
    super(0, false);
  }


  /**
   * Each call wraps the new native drawing as owned; 0 gives null.
   */
  public static EEDrawing Instance() {
    long cPtr = DrawingModuleJNI.EEDrawing_Instance__SWIG_0();
    return (cPtr == 0) ? null : new EEDrawing(cPtr, true);
  }

  public static EEDrawing Instance(EEDrawingLineList lines, EEDrawingRange visableDrawingRange) {
    long cPtr = DrawingModuleJNI.EEDrawing_Instance__SWIG_1(EEDrawingLineList.getCPtr(lines), lines, EEDrawingRange.getCPtr(visableDrawingRange), visableDrawingRange);
    return (cPtr == 0) ? null : new EEDrawing(cPtr, true);
  }

  /**
   * Wrapped without ownership, so the list's delete never frees it, though reading its elements
   * still yields owned line wrappers.
   */
  public EEDrawingLineList getLines() {
    long cPtr = DrawingModuleJNI.EEDrawing_lines_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EEDrawingLineList(cPtr, false);
  }

  public EEDrawingRange getVisableDrawingRange() {
    long cPtr = DrawingModuleJNI.EEDrawing_visableDrawingRange_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EEDrawingRange(cPtr, false);
  }

  public void setVisibleDrawingRange(EEDrawingRange range) {
    DrawingModuleJNI.EEDrawing_visableDrawingRange_set(swigCPtr, this, EEDrawingRange.getCPtr(range), range);
  }

  public long linesCount() {
    return DrawingModuleJNI.EEDrawing_linesCount(swigCPtr, this);
  }

  /**
   * Returns a new owning wrapper on each call, so two calls for the same index give distinct Java
   * objects whose equality comes from the native equals.
   */
  public EEDrawingLine getLine(int index) {
    long cPtr = DrawingModuleJNI.EEDrawing_getLine(swigCPtr, this, index);
    return (cPtr == 0) ? null : new EEDrawingLine(cPtr, true);
  }

  public EEDrawingLine getLastVisibleLine() {
    long cPtr = DrawingModuleJNI.EEDrawing_lastVisibleLine_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EEDrawingLine(cPtr, true);
  }

  public double getMaxThickness() {
    return DrawingModuleJNI.EEDrawing_maxThickness_get(swigCPtr, this);
  }

  /**
   * Wrapped as owned, without a null check.
   */
  public MCRect getBoundsInRange(EEDrawingRange range) {
    return new MCRect(DrawingModuleJNI.EEDrawing_getBoundsInRange(swigCPtr, this, EEDrawingRange.getCPtr(range), range), true);
  }

  public boolean isDrawingNewLines() {
    return DrawingModuleJNI.EEDrawing_isDrawingNewLines(swigCPtr, this);
  }

  public void startDrawing() {
    DrawingModuleJNI.EEDrawing_startDrawing(swigCPtr, this);
  }

  public void endDrawing() {
    DrawingModuleJNI.EEDrawing_endDrawing(swigCPtr, this);
  }

  public void addLine(EEDrawingLine line) {
    DrawingModuleJNI.EEDrawing_addLine(swigCPtr, this, EEDrawingLine.getCPtr(line), line);
  }

  public void add(EEDrawingPoint point, EEDrawingLine line) {
    DrawingModuleJNI.EEDrawing_add(swigCPtr, this, EEDrawingPoint.getCPtr(point), point, EEDrawingLine.getCPtr(line), line);
  }

  public void end(EEDrawingLine line) {
    DrawingModuleJNI.EEDrawing_end(swigCPtr, this, EEDrawingLine.getCPtr(line), line);
  }

  public void showLine(EEDrawingLine line) {
    DrawingModuleJNI.EEDrawing_showLine(swigCPtr, this, EEDrawingLine.getCPtr(line), line);
  }

  public void removeLine(EEDrawingLine line) {
    DrawingModuleJNI.EEDrawing_removeLine(swigCPtr, this, EEDrawingLine.getCPtr(line), line);
  }

  /**
   * Returns whether any line was removed.
   */
  public boolean removeLinesAfterRange(EEDrawingRange range) {
    return DrawingModuleJNI.EEDrawing_removeLinesAfterRange(swigCPtr, this, EEDrawingRange.getCPtr(range), range);
  }

  /**
   * A drawing of copies of this drawing's lines (same ids and indexes) over a copy of its visible
   * range, so editing either drawing leaves the other as it was.
   */
  public EEDrawing copy() {
    // getLines and getVisableDrawingRange return null when the native side gives 0, and either
    // case then throws NullPointerException here.
    EEDrawingLineList lines = new EEDrawingLineList();
    // Iteration goes through AbstractList, which calls get for each index, so each element is a
    // fresh owning wrapper.
    for (EEDrawingLine line : getLines()) {
      lines.add(line.copy(line.getUniqueId(), line.getParentUniqueId(), line.getIndex(), line.getParentIndex()));
    }
    // Instance receives the new list and range; a 0 result makes copy return null.
    return Instance(lines, getVisableDrawingRange().copy());
  }

  /**
   * Marks the points of the drawing to be processed again before they are next drawn.
   */
  public void setNeedsPointsProcessing() {
    DrawingModuleJNI.EEDrawing_setNeedsPointsProcessing(swigCPtr, this);
  }

  /**
   * Keeps the lines up to lineIndex, the last of them cut after pointsCount points.
   */
  public void splitDrawingLines(int lineIndex, int pointsCount) {
    DrawingModuleJNI.EEDrawing_splitDrawingLines(swigCPtr, this, lineIndex, pointsCount);
  }

  public void mergeLineWithNext(int lineIndex) {
    DrawingModuleJNI.EEDrawing_mergeLineWithNext(swigCPtr, this, lineIndex);
  }

  /**
   * Puts the lines back from startIndex on and shifts the indexes of the lines after them.
   */
  public void addLinesBackAndUpdateIndexes(int startIndex, EEDrawingLineList lines) {
    DrawingModuleJNI.EEDrawing_addLinesBackAndUpdateIndexes(swigCPtr, this, startIndex, EEDrawingLineList.getCPtr(lines), lines);
  }

  public boolean hasLine(EEDrawingLine line) {
    return DrawingModuleJNI.EEDrawing_hasLine(swigCPtr, this, EEDrawingLine.getCPtr(line), line);
  }

  /**
   * Removes the lines at the given indexes and returns them.
   */
  public EEDrawingLineList removeLines(VectorMCUInteger indexes) {
    return new EEDrawingLineList(DrawingModuleJNI.EEDrawing_removeLines(swigCPtr, this, VectorMCUInteger.getCPtr(indexes), indexes), true);
  }
}
