package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Owns its native converter only when memOwn is set; release is idempotent.
 */
public class EEWhiteboardConverterInterface {
  public transient long cPtr;
  public transient boolean memOwn;

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        MCIEUtilitiesModuleJNI.delete_EEWhiteboardConverterInterface(cPtr);
      }
      cPtr = 0;
    }
  }

  public void finalize() {
    release();
  }

}
