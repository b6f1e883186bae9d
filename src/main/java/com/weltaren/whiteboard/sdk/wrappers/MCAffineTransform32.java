/*
 * Frees an owned native transform once via release. With no constructor declared, a new instance
 * has cPtr zero, so release does nothing.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCAffineTransform32 {
  public transient long cPtr;
  public transient boolean memOwn;

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        CommonModuleJNI.delete_MCAffineTransform32(cPtr);
      }
      cPtr = 0;
    }
  }

  public void finalize() {
    release();
  }

}
