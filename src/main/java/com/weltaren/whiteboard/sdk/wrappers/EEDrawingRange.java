package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Wraps a native range; equality and text come from the native side.
 */
public class EEDrawingRange {
  public transient long cPtr;
  public transient boolean memOwn;

  /**
   * A null range maps to handle 0.
   */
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
    if (other instanceof EEDrawingRange)
        return ((EEDrawingRange) other).isEqualTo(this);
    else return false;
  }

  public void finalize() {
    release();
  }

  @Override public int hashCode() {
    // The hash is the handle's low 32 bits, so two ranges that compare equal on different handles
    // can hash differently.
    return (int) cPtr;
  }

  @Override public String toString() {
    return (String) DrawingModuleJNI.EEDrawingRange_toString(cPtr, this);
  }

}
