/*
 * Wraps a native pair of MCRange64 values, one over lines and one over points, with equality and
 * text both worked out natively. The range getters return views that do not own their native
 * memory, and copy builds a new owned range from them through Make. release frees an owned range
 * at most once, and finalize calls it on collection.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEDrawingRange {
  public transient long cPtr;
  public transient boolean memOwn;

  public EEDrawingRange(long cPtr, boolean cMemoryOwn) {
    memOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  public EEDrawingRange(MCRange64 lines, MCRange64 points) {
    this(DrawingModuleJNI.new_EEDrawingRange(MCRange64.getCPtr(lines), lines, MCRange64.getCPtr(points), points), true);
  }

  public static EEDrawingRange Make(MCRange64 lines, MCRange64 points) {
    return new EEDrawingRange(DrawingModuleJNI.EEDrawingRange_Make(MCRange64.getCPtr(lines), lines, MCRange64.getCPtr(points), points), true);
  }

  public static long getCPtr(EEDrawingRange obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        DrawingModuleJNI.delete_EEDrawingRange(cPtr);
      }
      cPtr = 0;
    }
  }

  public boolean isEqualTo( EEDrawingRange range) {
    return DrawingModuleJNI.EEDrawingRange_equals(cPtr, this, EEDrawingRange.getCPtr(range), range);
  }

  @Override public boolean equals(Object other) {
    // Equality goes through the other range's isEqualTo to the native comparison; anything that is
    // not an EEDrawingRange, null included, is unequal.
    if (other instanceof EEDrawingRange)
        return ((EEDrawingRange) other).isEqualTo(this);
    else return false;
  }

  public void finalize() {
    release();
  }

  @Override public int hashCode() {
    // Equality is decided on the native side, so every range shares one hash to stay consistent
    // with equals.
    return 0;
  }

  @Override public String toString() {
    return (String) DrawingModuleJNI.EEDrawingRange_toString(cPtr, this);
  }


  public MCRange64 getLinesRange() {
    long rangePtr = DrawingModuleJNI.EEDrawingRange_linesRange_get(cPtr, this);
    // A zero handle maps to null; otherwise the view is not owned, so releasing it leaves the
    // range intact.
    return (rangePtr == 0) ? null : new MCRange64(rangePtr, false);
  }

  public MCRange64 getPointsRange() {
    long rangePtr = DrawingModuleJNI.EEDrawingRange_pointsRange_get(cPtr, this);
    return (rangePtr == 0) ? null : new MCRange64(rangePtr, false);
  }

  /**
   * A range over no lines shows nothing.
   */
  public boolean isEmpty() {
    return getLinesRange().getLength() == 0;
  }

  public EEDrawingRange copy() {
    return Make(getLinesRange(), getPointsRange());
  }
}
