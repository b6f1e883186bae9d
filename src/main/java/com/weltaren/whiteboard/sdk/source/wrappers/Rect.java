/*
 * Holds the address of a native rectangle plus an ownership flag, and forwards its geometry
 * queries and operations to Bindings_CommonJNI along with that address. Methods that produce a
 * rectangle (Make, offsetted, intersected, united and the rest) wrap the returned address with
 * ownership true, so each result must be released by delete or by finalization. getOrigin and
 * getSize return wrappers with ownership false, so their delete frees nothing. After delete or
 * swigRelease the address is 0, and later calls pass 0 to native code.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

public class Rect {
  /**
   * True while this wrapper is responsible for freeing the native rectangle; delete and
   * swigRelease clear it so the memory is freed at most once.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * Stores the address as given; cMemoryOwn true makes this wrapper the one that frees it.
   */
  public Rect(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address 0, which is what native calls receive for an absent rectangle.
   */
  public static long getCPtr(Rect obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands ownership to the caller. For an owned rect at address P, the flag is cleared first, so
   * delete zeroes the field without freeing, and P is returned. A non-owned rect goes to
   * CrashTrigger.trigger and the result stays 0; null also yields 0.
   */
  public static long swigRelease(Rect obj) {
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

  /**
   * Synchronized so a finalizer and an explicit call cannot both free the memory; once the address
   * is 0, further calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CommonJNI.delete_Rect(swigCPtr);
      }
      // Zeroed even when not owned, so a borrowed wrapper such as one from getOrigin stops holding
      // an address it never controlled.
      swigCPtr = 0;
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void finalize() {
    // Lets the garbage collector free owned native memory when delete was never called.
    delete();
  }

  public static Rect Make(double x, double y, double w, double h) {
    return new Rect(Bindings_CommonJNI.Rect_Make__SWIG_0(x, y, w, h), true);
  }

  public static Rect Make(Point first, Point second) {
    // Each Point is passed with its address, which keeps the wrapper reachable for the native
    // call; a null Point goes as address 0.
    return new Rect(Bindings_CommonJNI.Rect_Make__SWIG_1(Point.getCPtr(first), first, Point.getCPtr(second), second), true);
  }

  public boolean isEqual(Rect target) {
    return Bindings_CommonJNI.Rect_isEqual(swigCPtr, this, Rect.getCPtr(target), target);
  }

  public double minX() {
    return Bindings_CommonJNI.Rect_minX(swigCPtr, this);
  }

  public double minY() {
    return Bindings_CommonJNI.Rect_minY(swigCPtr, this);
  }

  public double midX() {
    return Bindings_CommonJNI.Rect_midX(swigCPtr, this);
  }

  public double midY() {
    return Bindings_CommonJNI.Rect_midY(swigCPtr, this);
  }

  public double maxX() {
    return Bindings_CommonJNI.Rect_maxX(swigCPtr, this);
  }

  public double maxY() {
    return Bindings_CommonJNI.Rect_maxY(swigCPtr, this);
  }

  public double x() {
    return Bindings_CommonJNI.Rect_x(swigCPtr, this);
  }

  public double y() {
    return Bindings_CommonJNI.Rect_y(swigCPtr, this);
  }

  public double width() {
    return Bindings_CommonJNI.Rect_width(swigCPtr, this);
  }

  public double height() {
    return Bindings_CommonJNI.Rect_height(swigCPtr, this);
  }

  public Rect offsetted(double x, double y) {
    // As with every Rect-returning method here, the result is owned by the new wrapper and needs
    // its own delete or finalization.
    return new Rect(Bindings_CommonJNI.Rect_offsetted(swigCPtr, this, x, y), true);
  }

  public Rect roundedUp() {
    return new Rect(Bindings_CommonJNI.Rect_roundedUp(swigCPtr, this), true);
  }

  public Rect intersected(Rect target) {
    return new Rect(Bindings_CommonJNI.Rect_intersected(swigCPtr, this, Rect.getCPtr(target), target), true);
  }

  public Rect integral() {
    return new Rect(Bindings_CommonJNI.Rect_integral(swigCPtr, this), true);
  }

  public Rect standardized() {
    return new Rect(Bindings_CommonJNI.Rect_standardized(swigCPtr, this), true);
  }

  public boolean intersects(Rect target) {
    return Bindings_CommonJNI.Rect_intersects(swigCPtr, this, Rect.getCPtr(target), target);
  }

  public boolean containsPoint(Point point) {
    return Bindings_CommonJNI.Rect_containsPoint(swigCPtr, this, Point.getCPtr(point), point);
  }

  public boolean containsRect(Rect query) {
    return Bindings_CommonJNI.Rect_containsRect(swigCPtr, this, Rect.getCPtr(query), query);
  }

  public Rect united(Rect to) {
    return new Rect(Bindings_CommonJNI.Rect_united__SWIG_0(swigCPtr, this, Rect.getCPtr(to), to), true);
  }

  public Rect united(Point point) {
    return new Rect(Bindings_CommonJNI.Rect_united__SWIG_1(swigCPtr, this, Point.getCPtr(point), point), true);
  }

  public boolean isAlmostEqual(Rect target) {
    return Bindings_CommonJNI.Rect_isAlmostEqual(swigCPtr, this, Rect.getCPtr(target), target);
  }

  public Rect inset(double dx, double dy) {
    return new Rect(Bindings_CommonJNI.Rect_inset(swigCPtr, this, dx, dy), true);
  }

  public boolean isEmpty() {
    return Bindings_CommonJNI.Rect_isEmpty(swigCPtr, this);
  }

  public boolean isNull() {
    return Bindings_CommonJNI.Rect_isNull(swigCPtr, this);
  }

  public boolean isInfinite() {
    return Bindings_CommonJNI.Rect_isInfinite(swigCPtr, this);
  }

  public boolean isZero() {
    return Bindings_CommonJNI.Rect_isZero(swigCPtr, this);
  }

  public Point getOrigin() {
    long cPtr = Bindings_CommonJNI.Rect_origin_get(swigCPtr, this);
    // A 0 address from native code becomes null rather than a wrapper.
    return (cPtr == 0) ? null : new Point(cPtr, false);
  }

  public Size getSize() {
    // Wrapped with ownership false and without the 0 check used in getOrigin, so a 0 address
    // yields a Size holding 0.
    return new Size(Bindings_CommonJNI.Rect_size_get(swigCPtr, this), false);
  }

  public void setOrigin(Point origin) {
    // A null origin is sent as address 0.
    Bindings_CommonJNI.Rect_origin_set(swigCPtr, this, Point.getCPtr(origin), origin);
  }

  public void setSize(Size size) {
    Bindings_CommonJNI.Rect_size_set(swigCPtr, this, Size.getCPtr(size), size);
  }

  public boolean hasAnyNaNValue() {
    return Bindings_CommonJNI.Rect_hasAnyNaNValue(swigCPtr, this);
  }

}
