package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Has its own pointer and ownership fields beside those in EEStorable; the protected constructor
 * starts the base with 0 and not owned.
 */
public class EEDrawing extends EEStorable {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public EEDrawing(long cPtr, boolean cMemoryOwn) {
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
   * Releases this level's pointer first, then the base level's, so both native references are
   * dropped.
   */
  public synchronized void release() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DrawingModuleJNI.delete_EEDrawing(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.release();
  }

  /**
   * Native equality; a null other passes a 0 pointer.
   */
  public boolean equals(EEDrawing other) {
    return DrawingModuleJNI.EEDrawing_equals(swigCPtr, this, getCPtr(other), other);
  }

  /**
   * Delegates to the typed overload on the other object, so the comparison is native.
   */
  public boolean equals(Object obj) {
    if (obj instanceof EEDrawing)
      return ((EEDrawing)obj).equals(this);
    return false;
  }

  /**
   * The hash truncates the pointer, so equal drawings at different addresses can hash differently.
   */
  public int hashCode() {
    return (int)swigCPtr;
  }

  protected EEDrawing() {
    super(0, false);
  }


  public static EEDrawing Instance() {
    long cPtr = DrawingModuleJNI.EEDrawing_Instance__SWIG_0();
    return (cPtr == 0) ? null : new EEDrawing(cPtr, true);
  }

  public static EEDrawing Instance(EEDrawingLineList lines, EEDrawingRange visableDrawingRange) {
    long cPtr = DrawingModuleJNI.EEDrawing_Instance__SWIG_1(EEDrawingLineList.getCPtr(lines), lines, EEDrawingRange.getCPtr(visableDrawingRange), visableDrawingRange);
    return (cPtr == 0) ? null : new EEDrawing(cPtr, true);
  }

  public EEDrawingLineList getLines() {
    long cPtr = DrawingModuleJNI.EEDrawing_lines_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EEDrawingLineList(cPtr, false);
  }

  public EEDrawingRange getVisableDrawingRange() {
    long cPtr = DrawingModuleJNI.EEDrawing_visableDrawingRange_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EEDrawingRange(cPtr, false);
  }
}
