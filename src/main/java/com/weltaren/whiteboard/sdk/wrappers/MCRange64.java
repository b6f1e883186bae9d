/*
 * Wraps a native range holding a location and a length, read back through CommonModuleJNI getters.
 * Make returns an owned range, so dispose or finalization deletes it.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCRange64 {
  public transient long nativeHandle;
  public transient boolean ownsHandle;

  public MCRange64(long cPtr, boolean cMemoryOwn) {
    ownsHandle = cMemoryOwn;
    nativeHandle = cPtr;
  }

  public static long getCPtr(MCRange64 obj) {
    // Returns 0 for null so callers can pass an absent range on to native code.
    return (obj == null) ? 0 : obj.nativeHandle;
  }

  public synchronized void dispose() {
    if (nativeHandle != 0) {
      if (ownsHandle) {
        ownsHandle = false;
        CommonModuleJNI.delete_MCRange64(nativeHandle);
      }
      nativeHandle = 0;
    }
  }

  public long getLocation() {
    return CommonModuleJNI.MCRange64_location_get(nativeHandle, this);
  }

  public long getLength() {
    return CommonModuleJNI.MCRange64_length_get(nativeHandle, this);
  }

  @Override
  public void finalize() {
    dispose();
  }

@Override
public String toString() {
  // For location 5 and length 3 this gives "(5,3)"; each part is a separate native read.
  return "(" + getLocation() +"," + getLength() + ")";
}

  public static MCRange64 Make(long location, long length) {
    return new MCRange64(CommonModuleJNI.MCRange64_Make(location, length), true);
  }
}
