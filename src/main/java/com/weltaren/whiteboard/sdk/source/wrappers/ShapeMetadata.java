/*
 * Wraps a native shape metadata record through Bindings_ProjectEditorJNI, exposing border width,
 * element count, shadow visibility and shape type as read-only getters. The native object is freed
 * by delete or finalize only when swigCMemOwn is set.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class ShapeMetadata {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ShapeMetadata(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ShapeMetadata obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Returns the pointer and gives up ownership, so the native object survives delete. A non-owning
   * wrapper goes to CrashTrigger, and 0 is returned if that call returns.
   */
  public static long swigRelease(ShapeMetadata obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn) {
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      } else {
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
        Bindings_ProjectEditorJNI.delete_ShapeMetadata(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public void finalize() {
    delete();
  }

  public double getBorderWidth() {
    return Bindings_ProjectEditorJNI.ShapeMetadata_borderWidth_get(swigCPtr, this);
  }

  public int getElementsCount() {
    return Bindings_ProjectEditorJNI.ShapeMetadata_elementsCount_get(swigCPtr, this);
  }

  public boolean getShadowVisible() {
    return Bindings_ProjectEditorJNI.ShapeMetadata_shadowVisible_get(swigCPtr, this);
  }

  /**
   * Converts the native int to a ShapeType constant; a value that no constant carries is reported
   * through IllegalIntArgumentThrower.
   */
  public ShapeType getType() {
    return ShapeType.swigToEnum(
        Bindings_ProjectEditorJNI.ShapeMetadata_type_get(swigCPtr, this));
  }
}
