/*
 * Wraps a native processor that turns input drawing points into the points of a line. Input points
 * go to process one at a time, and finish is called when the line ends; each call returns a new
 * owned EEDrawingPointList. The constructor turns each enum argument into its swigValue before the
 * native call, and release frees an owned processor at most once.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEDrawingPointsProcessor {
  public transient long cPtr;
  public transient boolean memOwn;

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        DrawingModuleJNI.delete_EEDrawingPointsProcessor(cPtr);
      }
      cPtr = 0;
    }
  }

  public void finalize() {
    release();
  }

  public EEDrawingPointsProcessor(long cPtr, boolean cMemoryOwn) {
    memOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  public EEDrawingPointsProcessor(int width, int height, float scale, MCDrawingType drawingType, MCDrawingVersion drawingVersion, MCDrawingLineOptions lineOptions, double thickness, boolean hasLines, boolean isEraser, boolean smoothing, boolean predicting) {
    // A null enum argument throws NullPointerException here, before any native object is made.
    this(DrawingModuleJNI.new_EEDrawingPointsProcessor(width, height, scale, drawingType.swigValue, drawingVersion.swigValue, lineOptions.swigValue, thickness, hasLines, isEraser, smoothing, predicting), true);
  }

  public static long getCPtr(EEDrawingPointsProcessor obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  /**
   * The points that the input point yields for the line, none while the processor waits for more.
   */
  public EEDrawingPointList process(EEDrawingPoint point) {
    return new EEDrawingPointList(DrawingModuleJNI.EEDrawingPointsProcessor_process(cPtr, this, EEDrawingPoint.getCPtr(point), point), true);
  }

  /**
   * The points still held back when the line ends.
   */
  public EEDrawingPointList finish(boolean flush) {
    return new EEDrawingPointList(DrawingModuleJNI.EEDrawingPointsProcessor_finish(cPtr, this, flush), true);
  }
}
