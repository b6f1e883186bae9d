package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Java handle to a native rect; ownsHandle decides whether dispose frees it.
 */
public class MCRect {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        // Cleared first so a repeated dispose cannot delete twice.
        ownsHandle = false;
        CommonModuleJNI.delete_MCRect(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  @Override
  public void finalize() {
    dispose();
  }
}
