/*
 * Wraps a native callbacks object through a raw address and an ownership flag, and reaches a
 * single static native slot holding the custom-tool creation callback. The getter and setter go
 * straight to the JNI bindings; delete, swigRelease and finalize free the native object only while
 * this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/** Contains callbacks to customize tool behaviour. */
public class ToolCallbacks {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public ToolCallbacks(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ToolCallbacks obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /** Callback instance for creating CustomTool instances. */
  public static CreateCustomToolCallback getCreateCustomTool() {
    long cPtr = Bindings_ToolsJNI.ToolCallbacks_CreateCustomTool_get();
    // A zero address means no callback is stored, so null is returned; otherwise the new wrapper
    // is marked as not owning the native callback.
    return (cPtr == 0) ? null : new CreateCustomToolCallback(cPtr, false);
  }

  public static void setCreateCustomTool(CreateCustomToolCallback value) {
    Bindings_ToolsJNI.ToolCallbacks_CreateCustomTool_set(
        CreateCustomToolCallback.getCPtr(value), value);
  }

  public static long swigRelease(ToolCallbacks obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        // Ownership is cleared before delete so delete only zeroes the address and skips the
        // native free; the caller receives the address and takes over ownership.
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.trigger("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ToolsJNI.delete_ToolCallbacks(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }
}
