/*
 * Holds a native set of boolean interface flags. They say whether to hide each of several tools,
 * slides, sharing and recording, and whether to mute the microphone. Each get/set pair reads or
 * writes one flag on the native object through Bindings_MetadataJNI. The no-argument constructor
 * creates and owns a fresh native object, while the handle constructor wraps an existing one with
 * the given ownership. swigRelease hands an owned object to a caller, and delete or finalize frees
 * it only while it is owned.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class UIOptions {
  /**
   * Native address. It becomes zero after delete or swigRelease, and later getters and setters
   * then pass that zero to the native side.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native object. It is cleared by both delete and swigRelease.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native object without allocating. Pass true only if this wrapper should free
   * it.
   */
  public UIOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public UIOptions() {
    // Allocates a new native object and owns it, so it is freed by delete or when the wrapper is
    // collected.
    this(Bindings_MetadataJNI.new_UIOptions(), true);
  }

  public static long getCPtr(UIOptions obj) {
    // A null wrapper yields 0 rather than throwing.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(UIOptions obj) {
    if (obj != null) {
      // Example: an owning wrapper with handle h returns h and is left with handle 0 and no
      // ownership, so its later finalize frees nothing and the caller now answers for h. A
      // non-owning wrapper calls CrashTrigger.trigger instead and returns 0.
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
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
      // Ownership is cleared before the native free, under synchronized, so repeated calls,
      // including the one from finalize, do no harm.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_MetadataJNI.delete_UIOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean getHideCutOutTool() {
    // Each getter reads the current native value on every call; nothing is cached on the Java
    // side.
    return Bindings_MetadataJNI.UIOptions_hideCutOutTool_get(swigCPtr, this);
  }

  public void setHideCutOutTool(boolean value) {
    // Setters write straight through to the native object. A setter called after delete passes
    // handle 0.
    Bindings_MetadataJNI.UIOptions_hideCutOutTool_set(swigCPtr, this, value);
  }

  public boolean getHideMathTools() {
    return Bindings_MetadataJNI.UIOptions_hideMathTools_get(swigCPtr, this);
  }

  public void setHideMathTools(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideMathTools_set(swigCPtr, this, value);
  }

  public boolean getHideShare() {
    return Bindings_MetadataJNI.UIOptions_hideShare_get(swigCPtr, this);
  }

  public void setHideShare(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideShare_set(swigCPtr, this, value);
  }

  public boolean getHideFloodFillTool() {
    return Bindings_MetadataJNI.UIOptions_hideFloodFillTool_get(swigCPtr, this);
  }

  public void setHideFloodFillTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideFloodFillTool_set(swigCPtr, this, value);
  }

  public boolean getHideShapeTool() {
    return Bindings_MetadataJNI.UIOptions_hideShapeTool_get(swigCPtr, this);
  }

  public void setHideShapeTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideShapeTool_set(swigCPtr, this, value);
  }

  public boolean getHideSlides() {
    return Bindings_MetadataJNI.UIOptions_hideSlides_get(swigCPtr, this);
  }

  public void setHideSlides(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideSlides_set(swigCPtr, this, value);
  }

  public boolean getHideInspectorTool() {
    return Bindings_MetadataJNI.UIOptions_hideInspectorTool_get(swigCPtr, this);
  }

  public void setHideInspectorTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideInspectorTool_set(swigCPtr, this, value);
  }

  /**
   * The only flag here that is not about hiding something.
   */
  public boolean getMuteMicrophone() {
    return Bindings_MetadataJNI.UIOptions_muteMicrophone_get(swigCPtr, this);
  }

  public void setMuteMicrophone(boolean value) {
    Bindings_MetadataJNI.UIOptions_muteMicrophone_set(swigCPtr, this, value);
  }

  public boolean getHideTextTool() {
    return Bindings_MetadataJNI.UIOptions_hideTextTool_get(swigCPtr, this);
  }

  public void setHideTextTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideTextTool_set(swigCPtr, this, value);
  }

  public boolean getHideClearCanvasTool() {
    return Bindings_MetadataJNI.UIOptions_hideClearCanvasTool_get(swigCPtr, this);
  }

  public void setHideClearCanvasTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideClearCanvasTool_set(swigCPtr, this, value);
  }

  public boolean getHidePointerTool() {
    return Bindings_MetadataJNI.UIOptions_hidePointerTool_get(swigCPtr, this);
  }

  public void setHidePointerTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hidePointerTool_set(swigCPtr, this, value);
  }

  public boolean getHidePenTool() {
    return Bindings_MetadataJNI.UIOptions_hidePenTool_get(swigCPtr, this);
  }

  public void setHidePenTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hidePenTool_set(swigCPtr, this, value);
  }

  public boolean getHideZoomTool() {
    return Bindings_MetadataJNI.UIOptions_hideZoomTool_get(swigCPtr, this);
  }

  public void setHideZoomTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideZoomTool_set(swigCPtr, this, value);
  }

  public boolean getHidePencilTool() {
    return Bindings_MetadataJNI.UIOptions_hidePencilTool_get(swigCPtr, this);
  }

  public void setHidePencilTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hidePencilTool_set(swigCPtr, this, value);
  }

  public boolean getHideEraserTool() {
    return Bindings_MetadataJNI.UIOptions_hideEraserTool_get(swigCPtr, this);
  }

  public void setHideEraserTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideEraserTool_set(swigCPtr, this, value);
  }

  public boolean getHideDeleteTool() {
    return Bindings_MetadataJNI.UIOptions_hideDeleteTool_get(swigCPtr, this);
  }

  public void setHideDeleteTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideDeleteTool_set(swigCPtr, this, value);
  }

  public boolean getHideHighlighterTool() {
    return Bindings_MetadataJNI.UIOptions_hideHighlighterTool_get(swigCPtr, this);
  }

  public void setHideHighlighterTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideHighlighterTool_set(swigCPtr, this, value);
  }

  public boolean getHideInsertTool() {
    return Bindings_MetadataJNI.UIOptions_hideInsertTool_get(swigCPtr, this);
  }

  public void setHideInsertTool(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideInsertTool_set(swigCPtr, this, value);
  }

  public boolean getHideOtherTools() {
    return Bindings_MetadataJNI.UIOptions_hideOtherTools_get(swigCPtr, this);
  }

  public void setHideOtherTools(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideOtherTools_set(swigCPtr, this, value);
  }

  public boolean getHideRecording() {
    return Bindings_MetadataJNI.UIOptions_hideRecording_get(swigCPtr, this);
  }

  public void setHideRecording(boolean value) {
    Bindings_MetadataJNI.UIOptions_hideRecording_set(swigCPtr, this, value);
  }

  @Override
  public void finalize() {
    // Runs delete when the garbage collector finalizes the wrapper, and frees the native object
    // only if the wrapper still owns it.
    delete();
  }

}
