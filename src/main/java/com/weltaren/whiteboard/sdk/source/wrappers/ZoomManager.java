/*
 * Wraps a native zoom manager. Each query or move passes the stored pointer to Bindings_ZoomJNI,
 * and Point and Rect arguments go as their native pointers together with the Java objects. The
 * native object is freed on delete or finalization only while this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import com.weltaren.whiteboard.sdk.source.memmanage.IDeletable;

public class ZoomManager implements IDeletable {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ZoomManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ZoomManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing the flag before the native delete, and zeroing the pointer after it, means
      // repeated delete or finalize calls free the object at most once.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_ZoomJNI.delete_ZoomManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Changes only who frees the native object; the pointer stays valid, so a non-owning wrapper
   * still works, but its delete leaves the native object alone.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public boolean getIsZooming() {
    return Bindings_ZoomJNI.ZoomManager_getIsZooming(swigCPtr, this);
  }

  public Rect getVisibleModelRect() {
    // Returns a new Rect built with the ownership flag set to true.
    return new Rect(Bindings_ZoomJNI.ZoomManager_getVisibleModelRect(swigCPtr, this), true);
  }

  public boolean moveByInterface(Point rhs) {
    return Bindings_ZoomJNI.ZoomManager_moveByInterface(swigCPtr, this, Point.getCPtr(rhs), rhs);
  }

  public boolean moveByModel(Point rhs) {
    return Bindings_ZoomJNI.ZoomManager_moveByModel(swigCPtr, this, Point.getCPtr(rhs), rhs);
  }

  public boolean zoomToFit(Rect rect) {
    return Bindings_ZoomJNI.ZoomManager_zoomToFit(swigCPtr, this, Rect.getCPtr(rect), rect);
  }

  public double getInterfaceZoom() {
    return Bindings_ZoomJNI.ZoomManager_getInterfaceZoom(swigCPtr, this);
  }

  public double getInterfaceDrawingThickness() {
    return Bindings_ZoomJNI.ZoomManager_getInterfaceDrawingThickness(swigCPtr, this);
  }

}
