/*
 * Binds a Java display object to native code: native calls create it, render it, read its size and
 * density, and tell it about surface events, while two static methods let native code read density
 * and pixel size from the Java object. The class initializer runs swig_module_init before first
 * use.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class Bindings_DisplayJNI {
  public final static native void IDisplay_director_connect(IDisplay obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native void IDisplay_change_ownership(IDisplay obj, long cptr, boolean take_or_release);
  public final static native long new_IDisplay(long jarg1, String jarg2);
  public final static native void delete_IDisplay(long jarg1);
  public final static native boolean IDisplay_render(long jarg1, IDisplay jarg1_);
  public final static native long IDisplay_getSizeInPixels(long jarg1, IDisplay jarg1_);
  public final static native double IDisplay_getDensity(long jarg1, IDisplay jarg1_);
  public final static native void IDisplay_onSurfaceCreated(long jarg1, IDisplay jarg1_, long jarg2);
  public final static native void IDisplay_onSurfaceUpdated(long jarg1, IDisplay jarg1_);
  public final static native void IDisplay_onSurfaceDestroyed(long jarg1, IDisplay jarg1_);

  /**
   * Returns the Java object's density as it is; getSizeInPixels below hands back the native
   * pointer of a Size through getCPtr.
   */
  public static double SwigDirector_IDisplay_getDensity(IDisplay self) {
    return self.getDensity();
  }
  public static long SwigDirector_IDisplay_getSizeInPixels(IDisplay self) {
    return Size.getCPtr(self.getSizeInPixels());
  }

  static {
    swig_module_init();
  }

  private final static native void swig_module_init();
}
