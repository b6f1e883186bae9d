/*
 * Frees an owned native matrix once via release. With no constructor declared, cPtr starts at zero
 * and release does nothing.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCMatrix3x3 {
  public transient long cPtr;
  public transient boolean memOwn;

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        CommonModuleJNI.delete_MCMatrix3x3(cPtr);
      }
      cPtr = 0;
    }
  }

  public void finalize() {
    release();
  }

}
