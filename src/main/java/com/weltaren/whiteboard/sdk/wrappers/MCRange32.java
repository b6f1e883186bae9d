/*
 * Wraps a native handle with an ownership flag; dispose deletes the native object only when owned,
 * then zeroes the handle, and finalization calls it again.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCRange32 {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        ownsHandle = false;
        CommonModuleJNI.delete_MCRange32(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() {
    dispose();
  }
}
