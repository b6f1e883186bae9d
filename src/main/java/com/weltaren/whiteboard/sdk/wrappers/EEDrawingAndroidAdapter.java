package com.weltaren.whiteboard.sdk.wrappers;

public class EEDrawingAndroidAdapter {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;

  public EEDrawingAndroidAdapter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Draws the drawing into the EGL surface that is current on the calling thread; the size is the
   * drawing's, the scale maps it onto the surface.
   */
  public EEDrawingAndroidAdapter(EEDrawing drawing, MCDrawingType drawingType, MCDrawingVersion drawingVersion, boolean usesTextures, float width, float height, float scale) {
    this(DrawingModuleJNI.new_EEDrawingAndroidAdapter(EEDrawing.getCPtr(drawing), drawing, drawingType.swigValue, drawingVersion.swigValue, usesTextures, width, height, scale), true);
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DrawingModuleJNI.delete_EEDrawingAndroidAdapter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTransform(MCAffineTransform transform) {
    DrawingModuleJNI.EEDrawingAndroidAdapter_transform_set(swigCPtr, this, MCAffineTransform.getCPtr(transform), transform);
  }

  public MCAffineTransform getTransform() {
    return new MCAffineTransform(DrawingModuleJNI.EEDrawingAndroidAdapter_transform_get(swigCPtr, this), true);
  }

  public void updateRange(EEDrawingRange range, boolean clearBeforeUpdate) {
    DrawingModuleJNI.EEDrawingAndroidAdapter_updateRange(swigCPtr, this, EEDrawingRange.getCPtr(range), range, clearBeforeUpdate);
  }

  public void draw() {
    DrawingModuleJNI.EEDrawingAndroidAdapter_draw(swigCPtr, this);
  }

  /**
   * Takes the viewport from the surface that is current on the calling thread.
   */
  public void resize() {
    DrawingModuleJNI.EEDrawingAndroidAdapter_resize(swigCPtr, this);
  }

  public MCRect getBounds() {
    return new MCRect(DrawingModuleJNI.EEDrawingAndroidAdapter_getBounds(swigCPtr, this), true);
  }

  /**
   * Reads the surface's pixels back; null when nothing was drawn.
   */
  public android.graphics.Bitmap getBitmap() {
    return DrawingModuleJNI.EEDrawingAndroidAdapter_getBitmap(swigCPtr, this);
  }
}
