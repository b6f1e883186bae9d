/*
 * Holds a handle to a native storable object and, when memOwn is set, deletes it at most once
 * through release, which finalize also calls.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEStorable {
  public transient long cPtr;
  public transient boolean memOwn;

  public EEStorable(long cPtr, boolean cMemoryOwn) {
    memOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        CommonModuleJNI.delete_EEStorable(cPtr);
      }
      cPtr = 0;
    }
  }

  public void finalize() {
    release();
  }

}
