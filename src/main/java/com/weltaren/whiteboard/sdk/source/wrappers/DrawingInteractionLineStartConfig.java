/*
 * Wraps a native line-start record through a JNI handle and reads its color, eraser and stylus
 * flags, thickness and timestamp on every call, keeping no copies in Java. The long handle and the
 * ownership flag decide whether delete, finalize or swigRelease frees the native object, and
 * swigRelease hands the handle over and leaves this wrapper at 0.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class DrawingInteractionLineStartConfig {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public DrawingInteractionLineStartConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(DrawingInteractionLineStartConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public static long swigRelease(DrawingInteractionLineStartConfig obj) {
    long ptr = 0;
    if (obj != null) {
      // A wrapper that does not own its memory cannot hand it over; if CrashTrigger.raise returns,
      // 0 is returned.
      if (!obj.swigCMemOwn)
        CrashTrigger.raise("Cannot release ownership as memory is not owned");
      else {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
    }
    return ptr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ToolsConfiguratorJNI.delete_DrawingInteractionLineStartConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public Color getColor() {
    long cPtr = Bindings_ToolsConfiguratorJNI.DrawingInteractionLineStartConfig_color_get(swigCPtr, this);
    // A native handle of 0 yields null; otherwise the Color wrapper is created with its ownership
    // flag set to true.
    return (cPtr == 0) ? null : new Color(cPtr, true);
  }
  
  public boolean getIsEraser() {
    return Bindings_ToolsConfiguratorJNI.DrawingInteractionLineStartConfig_isEraser_get(swigCPtr, this);
  }
  
  public boolean getIsStylus() {
    return Bindings_ToolsConfiguratorJNI.DrawingInteractionLineStartConfig_isStylus_get(swigCPtr, this);
  }
  
  public double getThickness() {
    return Bindings_ToolsConfiguratorJNI.DrawingInteractionLineStartConfig_thickness_get(swigCPtr, this);
  }
  
  public double getTimestamp() {
    return Bindings_ToolsConfiguratorJNI.DrawingInteractionLineStartConfig_timestamp_get(swigCPtr, this);
  }
  
}
