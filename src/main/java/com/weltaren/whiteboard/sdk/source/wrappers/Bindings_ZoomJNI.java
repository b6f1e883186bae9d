/*
 * Declares the native entry points for the zoom manager. Each one takes the raw native address
 * together with its Java wrapper. Results come back as primitives, except the visible model rect,
 * which comes back as a native address.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_ZoomJNI {
  public final static native double ZoomManager_getInterfaceDrawingThickness(long jarg1, ZoomManager jarg1_);
  public final static native boolean ZoomManager_moveByModel(long jarg1, ZoomManager jarg1_, long jarg2, Point jarg2_);
  public final static native boolean ZoomManager_zoomToFit(long jarg1, ZoomManager jarg1_, long jarg2, Rect jarg2_);
  public final static native double ZoomManager_getInterfaceZoom(long jarg1, ZoomManager jarg1_);
  public final static native boolean ZoomManager_moveByInterface(long jarg1, ZoomManager jarg1_, long jarg2, Point jarg2_);
  public final static native long ZoomManager_getVisibleModelRect(long jarg1, ZoomManager jarg1_);
  public final static native boolean ZoomManager_getIsZooming(long jarg1, ZoomManager jarg1_);
  /**
   * Unlike the other entries, this one takes only the address and no wrapper argument.
   */
  public final static native void delete_ZoomManager(long jarg1);
}
