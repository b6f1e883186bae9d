/*
 * Static native entry points behind EEActivDraw. Member calls take the native address as a long
 * followed by the Java wrapper, and rect or transform arguments travel the same way.
 * EEActivDraw_SharedInstance returns an address that EEActivDraw.SharedInstance wraps without
 * ownership, so delete_EEActivDraw is never reached for it.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class ActivDrawModuleJNI {
  public final static native void delete_EEActivDraw(long jarg1);
  public final static native long EEActivDraw_SharedInstance();
  public final static native void EEActivDraw_enableActivDraw(long jarg1, EEActivDraw jarg1_, String jarg2, long jarg3, MCRect jarg3_);
  public final static native void EEActivDraw_setWindowRect(long jarg1, EEActivDraw jarg1_, long jarg2, MCRect jarg2_);
  public final static native void EEActivDraw_setTransform(long jarg1, EEActivDraw jarg1_, long jarg2, MCAffineTransform jarg2_);
  public final static native void EEActivDraw_start(long jarg1, EEActivDraw jarg1_);
  public final static native void EEActivDraw_stop(long jarg1, EEActivDraw jarg1_);
  public final static native void EEActivDraw_show(long jarg1, EEActivDraw jarg1_);
  public final static native void EEActivDraw_hide(long jarg1, EEActivDraw jarg1_);
}
