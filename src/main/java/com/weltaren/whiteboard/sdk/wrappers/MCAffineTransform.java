/*
 * Wraps a native affine transform. The static factories build each one natively and return it
 * owned, so release or finalization frees it.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class MCAffineTransform {
  public transient long cPtr;
  public transient boolean memOwn;

  public MCAffineTransform(long cPtr, boolean cMemoryOwn) {
    memOwn = cMemoryOwn;
    this.cPtr = cPtr;
  }

  public static long getCPtr(MCAffineTransform obj) {
    return (obj == null) ? 0 : obj.cPtr;
  }

  public synchronized void release() {
    if (cPtr != 0) {
      if (memOwn) {
        memOwn = false;
        CommonModuleJNI.delete_MCAffineTransform(cPtr);
      }
      cPtr = 0;
    }
  }

  public void finalize() {
    release();
  }


  /**
   * The six arguments are the matrix entries m11, m12, m21, m22 and the translation tx, ty, passed
   * through in that order.
   */
  public static MCAffineTransform Make(float m11, float m12, float m21, float m22, float tx, float ty) {
    return new MCAffineTransform(CommonModuleJNI.MCAffineTransform_Make(m11, m12, m21, m22, tx, ty), true);
  }

  public static MCAffineTransform MakeScale(MCPoint scale) {
    // The scale point is passed as handle and object; a null point gives handle zero.
    return new MCAffineTransform(CommonModuleJNI.MCAffineTransform_MakeScale(MCPoint.getCPtr(scale), scale), true);
  }

  public static MCAffineTransform MakeTranslation(MCPoint translation) {
    return new MCAffineTransform(CommonModuleJNI.MCAffineTransform_MakeTranslation(MCPoint.getCPtr(translation), translation), true);
  }
}
