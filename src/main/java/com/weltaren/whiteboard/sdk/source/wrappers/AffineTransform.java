/*
 * Java handle to a native affine transform with six coefficients: a, b, c, d, tx and ty. Every
 * factory and every derived-transform method returns a new owning wrapper around a native result.
 * The setters instead write a single coefficient of this object in place. Points, rects and sizes
 * are passed as a native pointer together with the Java object, and results come back as new
 * owning Point, Rect or Size wrappers. Native memory is freed by delete, called directly or from
 * finalize, only while this wrapper owns it.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class AffineTransform {
  private transient long swigCPtr;
  /**
   * Every result built in this class passes true, so those native objects are freed by delete.
   */
  protected transient boolean swigCMemOwn;

  public AffineTransform(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AffineTransform obj) {
    // Null maps to 0. A deleted or released wrapper also yields 0, since delete zeroes the
    // pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
  * Takes ownership from the object.
  * Use when ownership is transferred to c++ world.
  * Pointer to c++ object is returned, ownership is no longer managed by java class.
  * Object on C++ side is responsible for calling destructor when needed, otherwise memory leak occurs.
  */
  public static long swigRelease(AffineTransform obj) {
    if (obj != null) {
      if (obj.swigCMemOwn) {
        long ptr = obj.swigCPtr;
        // Ownership is dropped before delete, so the native object survives and only the Java
        // pointer is cleared; for pointer P the call returns P. A wrapper that does not own its
        // memory is reported through CrashTrigger, and the call returns 0.
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      }
      CrashTrigger.trigger("Cannot release ownership as memory is not owned");
    }
    return 0;
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A pointer of 0 means the object was already deleted or released, so repeat calls, and the
    // finalizer after an explicit delete, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CommonJNI.delete_AffineTransform(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static AffineTransform Make(double _a, double _b, double _c, double _d, double _tx, double _ty) {
    // The six arguments follow the order of the a, b, c, d, tx and ty accessors.
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_Make(_a, _b, _c, _d, _tx, _ty), true);
  }

  public static AffineTransform MakeRotation(double theta) {
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_MakeRotation(theta), true);
  }

  public static AffineTransform MakeScale(double sx, double sy) {
    // Each overload maps to its own suffixed native entry point. This one takes two factors; the
    // next takes a Point.
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_MakeScale__SWIG_0(sx, sy), true);
  }

  public static AffineTransform MakeScale(Point s) {
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_MakeScale__SWIG_1(Point.getCPtr(s), s), true);
  }

  public static AffineTransform MakeTranslation(double tx, double ty) {
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_MakeTranslation__SWIG_0(tx, ty), true);
  }

  public static AffineTransform MakeTranslation(Point t) {
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_MakeTranslation__SWIG_1(Point.getCPtr(t), t), true);
  }

  public static AffineTransform Identity() {
    // Like every factory here, it returns an owning wrapper that is freed by delete or the
    // finalizer.
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_Identity(), true);
  }

  public Point applyToPoint(Point p) {
    // The Point is passed both as its native pointer and as the Java object, which keeps it
    // reachable during the native call. The returned Point is a new owned wrapper.
    return new Point(Bindings_CommonJNI.AffineTransform_applyToPoint(swigCPtr, this, Point.getCPtr(p), p), true);
  }

  public Rect applyToRect(Rect r) {
    return new Rect(Bindings_CommonJNI.AffineTransform_applyToRect(swigCPtr, this, Rect.getCPtr(r), r), true);
  }

  public Size applyToSize(Size s) {
    return new Size(Bindings_CommonJNI.AffineTransform_applyToSize(swigCPtr, this, Size.getCPtr(s), s), true);
  }

  public AffineTransform concat(AffineTransform t) {
    // Returns a new owning wrapper for the native result of combining this transform with t. A
    // null t is passed as pointer 0.
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_concat(swigCPtr, this, AffineTransform.getCPtr(t), t), true);
  }

  public double determinant() {
    return Bindings_CommonJNI.AffineTransform_determinant(swigCPtr, this);
  }

  public boolean hasAnyNaNValue() {
    return Bindings_CommonJNI.AffineTransform_hasAnyNaNValue(swigCPtr, this);
  }

  public double horizontalScale() {
    return Bindings_CommonJNI.AffineTransform_horizontalScale(swigCPtr, this);
  }

  public AffineTransform inverted() {
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_inverted(swigCPtr, this), true);
  }

  public boolean isAlmostEqual(AffineTransform o) {
    // Both comparison methods pass o as a pointer plus the object, so a null o becomes pointer 0.
    return Bindings_CommonJNI.AffineTransform_isAlmostEqual(swigCPtr, this, AffineTransform.getCPtr(o), o);
  }

  public boolean isEqual(AffineTransform o) {
    return Bindings_CommonJNI.AffineTransform_isEqual(swigCPtr, this, AffineTransform.getCPtr(o), o);
  }

  public boolean isFlipped() {
    return Bindings_CommonJNI.AffineTransform_isFlipped(swigCPtr, this);
  }

  public boolean isIdentity() {
    return Bindings_CommonJNI.AffineTransform_isIdentity(swigCPtr, this);
  }

  public AffineTransform rotated(double theta) {
    // The result is a separate owning wrapper that must be deleted or left to the finalizer.
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_rotated(swigCPtr, this, theta), true);
  }

  public double rotation() {
    return Bindings_CommonJNI.AffineTransform_rotation(swigCPtr, this);
  }

  public Point scale() {
    // scale and translation return their two components packed into newly owned Point wrappers.
    return new Point(Bindings_CommonJNI.AffineTransform_scale(swigCPtr, this), true);
  }

  public AffineTransform scaled(double sx, double sy) {
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_scaled__SWIG_0(swigCPtr, this, sx, sy), true);
  }

  public AffineTransform scaled(double s) {
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_scaled__SWIG_1(swigCPtr, this, s), true);
  }

  public AffineTransform translated(Point t) {
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_translated__SWIG_1(swigCPtr, this, Point.getCPtr(t), t), true);
  }

  public AffineTransform translated(double tx, double ty) {
    return new AffineTransform(Bindings_CommonJNI.AffineTransform_translated__SWIG_0(swigCPtr, this, tx, ty), true);
  }

  public Point translation() {
    return new Point(Bindings_CommonJNI.AffineTransform_translation(swigCPtr, this), true);
  }

  public double verticalScale() {
    return Bindings_CommonJNI.AffineTransform_verticalScale(swigCPtr, this);
  }

  public void setA(double value) {
    // Setters write straight into the native object, so every wrapper holding this pointer sees
    // the change.
    Bindings_CommonJNI.AffineTransform_a_set(swigCPtr, this, value);
  }

  public double getA() {
    // Getters read the native value on every call; nothing is cached in Java.
    return Bindings_CommonJNI.AffineTransform_a_get(swigCPtr, this);
  }

  public void setB(double value) {
    Bindings_CommonJNI.AffineTransform_b_set(swigCPtr, this, value);
  }

  public double getB() {
    return Bindings_CommonJNI.AffineTransform_b_get(swigCPtr, this);
  }

  public void setC(double value) {
    Bindings_CommonJNI.AffineTransform_c_set(swigCPtr, this, value);
  }

  public double getC() {
    return Bindings_CommonJNI.AffineTransform_c_get(swigCPtr, this);
  }

  public void setD(double value) {
    Bindings_CommonJNI.AffineTransform_d_set(swigCPtr, this, value);
  }

  public double getD() {
    return Bindings_CommonJNI.AffineTransform_d_get(swigCPtr, this);
  }

  public void setTx(double value) {
    Bindings_CommonJNI.AffineTransform_tx_set(swigCPtr, this, value);
  }

  public double getTx() {
    return Bindings_CommonJNI.AffineTransform_tx_get(swigCPtr, this);
  }

  public void setTy(double value) {
    Bindings_CommonJNI.AffineTransform_ty_set(swigCPtr, this, value);
  }

  public double getTy() {
    return Bindings_CommonJNI.AffineTransform_ty_get(swigCPtr, this);
  }

}
