package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Native transform handle; release deletes it only if owned and then zeroes cPtr.
 */
public class MCAffineTransform {
  public transient long cPtr;
  public transient boolean memOwn;

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        CommonModuleJNI.delete_MCAffineTransform(cPtr);
      }
      cPtr = 0;
    }
  }

  public void finalize() {
    release();
  }

}
