/*
 * Handle on one native background render item. CalculateBackgroundRenderDatas builds the owned
 * vector of items for a pattern, and each item's getters expose its dash flag, colour, discard
 * hint and Bezier path. The colour and the path come back as non-owning handles, whose delete
 * never frees native memory.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEBackgroundRenderData {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public EEBackgroundRenderData(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EEBackgroundRenderData obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Frees through MCIEUtilitiesModuleJNI only while owned; the ownership flag is cleared first, so
   * repeat calls free nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        MCIEUtilitiesModuleJNI.delete_EEBackgroundRenderData(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The paths, colours and dash styles that draw the given background pattern over the canvas.
   */
  public static VectorBackgroundRenderData CalculateBackgroundRenderDatas(MCBackgroundType type, float granularity, MCAffineTransform transform, MCSize canvasSize, MCRect canvasRect, MCSize patternSize, MCAffineTransform patternTransform, EEColor primaryColor, EEColor secondaryColor) {
    // Each object argument goes as its address plus itself, so a null argument becomes address 0,
    // while a null type throws NullPointerException on type.swigValue. The result is wrapped as
    // owned, with no null check.
    return new VectorBackgroundRenderData(MCIEUtilitiesModuleJNI.EEBackgroundRenderData_CalculateBackgroundRenderDatas(type.swigValue, granularity, MCAffineTransform.getCPtr(transform), transform, MCSize.getCPtr(canvasSize), canvasSize, MCRect.getCPtr(canvasRect), canvasRect, MCSize.getCPtr(patternSize), patternSize, MCAffineTransform.getCPtr(patternTransform), patternTransform, EEColor.getCPtr(primaryColor), primaryColor, EEColor.getCPtr(secondaryColor), secondaryColor), true);
  }

  public boolean isDashed() {
    return MCIEUtilitiesModuleJNI.EEBackgroundRenderData_isDashed_get(swigCPtr, this);
  }

  public EEColor getColor() {
    long cPtr = MCIEUtilitiesModuleJNI.EEBackgroundRenderData_color_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EEColor(cPtr, false);
  }

  public boolean canBeDiscardedForOptimization() {
    return MCIEUtilitiesModuleJNI.EEBackgroundRenderData_canBeDiscardedForOptimization(swigCPtr, this);
  }

  public EEBezierPathInterface getBezierPath() {
    long cPtr = MCIEUtilitiesModuleJNI.EEBackgroundRenderData_bezierPath_get(swigCPtr, this);
    return (cPtr == 0) ? null : new EEBezierPathInterface(cPtr, false);
  }
}
