package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Holds a native processor handle; release frees it only when memOwn is set.
 */
public class EEDrawingPointsProcessor {
  public transient long cPtr;
  public transient boolean memOwn;

  /**
   * Synchronized, so a release racing with finalize cannot delete the same pointer twice.
   */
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

}
