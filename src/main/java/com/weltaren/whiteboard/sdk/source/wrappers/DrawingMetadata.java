/*
 * Exposes read-only statistics of a native drawing: line counts per tool, the visible line count,
 * the type of the first line and whether a stylus was used. Each value is fetched from native
 * memory through the handle on every call. The owning wrapper frees the native object once,
 * through delete, finalize or swigRelease.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class DrawingMetadata {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public DrawingMetadata(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DrawingMetadata obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Transfers ownership out: the flag is cleared before delete, so delete only zeroes the handle
   * and the returned pointer stays valid for the new owner; a null argument returns 0.
   */
  public static long swigRelease(DrawingMetadata obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        CrashTrigger.raise("Cannot release ownership as memory is not owned");
      else {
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
        Bindings_ProjectEditorJNI.delete_DrawingMetadata(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public int getEraserLinesCount() {
    return Bindings_ProjectEditorJNI.DrawingMetadata_eraserLinesCount_get(swigCPtr, this);
  }
  
  public LineType getFirstLineType() {
    // The native value arrives as an int and is mapped to a LineType constant by
    // LineType.swigToEnum.
    return LineType.swigToEnum(Bindings_ProjectEditorJNI.DrawingMetadata_firstLineType_get(swigCPtr, this));
  }
  
  public int getHighlighterLinesCount() {
    return Bindings_ProjectEditorJNI.DrawingMetadata_highlighterLinesCount_get(swigCPtr, this);
  }
  
  public int getLinesCount() {
    return Bindings_ProjectEditorJNI.DrawingMetadata_linesCount_get(swigCPtr, this);
  }
  
  public int getPenLinesCount() {
    return Bindings_ProjectEditorJNI.DrawingMetadata_penLinesCount_get(swigCPtr, this);
  }
  
  public int getPencilLinesCount() {
    return Bindings_ProjectEditorJNI.DrawingMetadata_pencilLinesCount_get(swigCPtr, this);
  }
  
  public boolean getStylusUsed() {
    return Bindings_ProjectEditorJNI.DrawingMetadata_stylusUsed_get(swigCPtr, this);
  }
  
  public int getVisibleLinesCount() {
    return Bindings_ProjectEditorJNI.DrawingMetadata_visibleLinesCount_get(swigCPtr, this);
  }
  
}
