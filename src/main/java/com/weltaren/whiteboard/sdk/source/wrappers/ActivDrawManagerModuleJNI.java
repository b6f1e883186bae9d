/*
 * Declares the static native entry points behind the bridge, strategy and manager wrappers.
 * Instance calls take a raw address plus the wrapper object, while constructors and deletes take
 * or return addresses alone. The SwigDirector_ methods go the other way: they invoke a bridge's
 * Java method and convert the result to a native form. The static initializer runs
 * swig_module_init once, when the class is first used, so it precedes any other call through this
 * class.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

public class ActivDrawManagerModuleJNI {
  public final static native void ActivDrawJNIBridge_change_ownership(ActivDrawJNIBridge obj, long cptr, boolean take_or_release);
  public final static native void ActivDrawJNIBridge_director_connect(ActivDrawJNIBridge obj, long cptr, boolean mem_own, boolean weak_global);
  public final static native int ActivDrawJNIBridge_getActivDrawStrategy(long jarg1, ActivDrawJNIBridge jarg1_);
  public final static native long ActivDrawJNIBridge_getWindowRect(long jarg1, ActivDrawJNIBridge jarg1_);
  public final static native void ActivDrawJNIBridge_notifyDrawingStatus(long jarg1, ActivDrawJNIBridge jarg1_, boolean jarg2);
  public final static native long new_ActivDrawJNIBridge();
  public final static native void delete_ActivDrawJNIBridge(long jarg1);

  /**
   * These getters are read by the static fields of ActivDrawStrategy when that class initializes,
   * which also triggers this class's initializer.
   */
  public final static native int ActivDrawStrategy_Disabled_get();
  public final static native int ActivDrawStrategy_SuppressNormalDraw_get();
  public final static native int ActivDrawStrategy_OverlayNormalDraw_get();

  public final static native long ActivDrawManager_SharedInstance();
  public final static native void ActivDrawManager_clearBuffer(long jarg1, ActivDrawManager jarg1_);
  public final static native void ActivDrawManager_hideActivDraw(long jarg1, ActivDrawManager jarg1_);
  public final static native void ActivDrawManager_hideOnTransaction(long jarg1, ActivDrawManager jarg1_, long jarg2);
  public final static native boolean ActivDrawManager_isNormalDrawSuppressed(long jarg1, ActivDrawManager jarg1_);
  public final static native boolean ActivDrawManager_isNormalDrawWithActivDraw(long jarg1, ActivDrawManager jarg1_);
  public final static native void ActivDrawManager_notifySurfaceStatusChanged(long jarg1, ActivDrawManager jarg1_, boolean jarg2);
  public final static native void ActivDrawManager_setJNIBridge(long jarg1, ActivDrawManager jarg1_, long jarg2, ActivDrawJNIBridge jarg2_);
  public final static native void ActivDrawManager_setShowing(long jarg1, ActivDrawManager jarg1_, boolean jarg2);
  public final static native void ActivDrawManager_showOnTransaction(long jarg1, ActivDrawManager jarg1_, long jarg2);
  public final static native void ActivDrawManager_swapBufferOnTransaction(long jarg1, ActivDrawManager jarg1_, long jarg2);
  public final static native void delete_ActivDrawManager(long jarg1);

  /**
   * Converts the returned strategy to its int through swigValue(), the inverse of
   * ActivDrawStrategy.swigToEnum, which is used on the way in.
   */
  public static int SwigDirector_ActivDrawJNIBridge_getActivDrawStrategy(ActivDrawJNIBridge jself) {
    return jself.getActivDrawStrategy().swigValue();
  }

  /**
   * Returns the raw address of the Rect from getWindowRect, obtained through Rect.getCPtr.
   */
  public static long SwigDirector_ActivDrawJNIBridge_getWindowRect(ActivDrawJNIBridge jself) {
    return Rect.getCPtr(jself.getWindowRect());
  }

  public static void SwigDirector_ActivDrawJNIBridge_notifyDrawingStatus(ActivDrawJNIBridge jself, boolean jarg1) {
    jself.notifyDrawingStatus(jarg1);
  }

  private final static native void swig_module_init();
  static {
    swig_module_init();
  }
}
