package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.CrashTrigger;

/**
 * RGBA color whose components are returned as short values.
*/
public class Color {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Color(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Color obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * This static method releases the ownership to the memory of given Color
   *
   * @param obj Color object whose memory ownership has to be released
   * @return Address to the released memory
   */
  public static long swigRelease(Color obj) {
    // Clears ownership before delete so delete skips the native free and the caller receives a
    // still-valid pointer; a null argument returns 0.
    long ptr = 0;
    if (obj != null) {
      if (obj.swigCMemOwn) {
        obj.swigCMemOwn = false;
        ptr = obj.swigCPtr;
        obj.delete();
      } else {
        // Releasing a non-owned wrapper is treated as fatal, since the caller would otherwise free
        // memory this wrapper does not own.
        CrashTrigger.trigger("Cannot release ownership as memory is not owned");
      }
    }
    return ptr;
  }

  public void finalize() {
    delete();
  }

  /**
   * Idempotent: zeroing the pointer makes a second call, including the one from finalize, a no-op.
   * Non-owned memory is never freed here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        Bindings_CommonJNI.delete_Color(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setAlpha(short value) {
    Bindings_CommonJNI.Color_alpha_set(swigCPtr, this, value);
  }

  public short getAlpha() {
    return Bindings_CommonJNI.Color_alpha_get(swigCPtr, this);
  }

  public void setRed(short value) {
    Bindings_CommonJNI.Color_red_set(swigCPtr, this, value);
  }

  public short getRed() {
    return Bindings_CommonJNI.Color_red_get(swigCPtr, this);
  }

  public void setGreen(short value) {
    Bindings_CommonJNI.Color_green_set(swigCPtr, this, value);
  }

  public short getGreen() {
    return Bindings_CommonJNI.Color_green_get(swigCPtr, this);
  }

  public void setBlue(short value) {
    Bindings_CommonJNI.Color_blue_set(swigCPtr, this, value);
  }

  public short getBlue() {
    return Bindings_CommonJNI.Color_blue_get(swigCPtr, this);
  }

/**
 * This function checks whether this color is equal to another one.
 */
  public boolean isEqual(Color rhs) {
    // A null rhs is passed as a 0 pointer.
    return Bindings_CommonJNI.Color_isEqual(swigCPtr, this, Color.getCPtr(rhs), rhs);
  }

/**
 * This function checks whether this color is opaque.
 *
 * i.e. Verifies that the alpha is maximized.
 */
  public boolean isOpaque() {
    return Bindings_CommonJNI.Color_isOpaque(swigCPtr, this);
  }

/**
 * This function checks whether this color is considered light.
 */
  public boolean isLight() {
    return Bindings_CommonJNI.Color_isLight(swigCPtr, this);
  }

  public static Color Make(double alpha, double red, double green, double blue) {
    return new Color(Bindings_CommonJNI.Color_Make__SWIG_0(alpha, red, green, blue), true);
  }

/**
 * This function creates a color from the given integer value.
 */
  public static Color Make(int value) {
    return new Color(Bindings_CommonJNI.Color_Make__SWIG_1(value), true);
  }

/**
 * This function returns a copy of the passed color with the provided alpha value.
 */
  public static Color MakeCopyWithAlpha(Color c, double alpha) {
    // The result always owns its native memory, independent of c.
    return new Color(Bindings_CommonJNI.Color_MakeCopyWithAlpha(Color.getCPtr(c), c, alpha), true);
  }

}
