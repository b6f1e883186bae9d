/*
 * Handle on a native colour: the Make overloads create owned colours from a packed int or from
 * four channels, and the getters read the channels back as ints.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public class EEColor {
  public transient boolean swigCMemOwn;
  public transient long swigCPtr;


  public EEColor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(EEColor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  /**
   * The flag is cleared before freeing, so finalize after an explicit delete does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        CommonModuleJNI.delete_EEColor(swigCPtr);
      }
      swigCPtr = 0;
    }
  }


  /**
   * Owned result, freed by delete or finalization; there is no null check, so a 0 address is
   * wrapped as it is.
   */
  public static EEColor Make(int argb) {
    return new EEColor(CommonModuleJNI.EEColor_Make__SWIG_0(argb), true);
  }

  public static EEColor Make(double red, double green, double blue, double alpha) {
    return new EEColor(CommonModuleJNI.EEColor_Make__SWIG_1(red, green, blue, alpha), true);
  }

  public static EEColor Make(float red, float green, float blue, float alpha) {
    return new EEColor(CommonModuleJNI.EEColor_Make__SWIG_2(red, green, blue, alpha), true);
  }

  /**
   * Java chooses this overload for four int arguments, as in Make(255, 0, 0, 255); double literals
   * such as Make(1.0, 0.0, 0.0, 1.0) reach the double overload instead.
   */
  public static EEColor Make(int red, int green, int blue, int alpha) {
    return new EEColor(CommonModuleJNI.EEColor_Make__SWIG_3(red, green, blue, alpha), true);
  }

  public int getRed() {
    return CommonModuleJNI.EEColor_red_get(swigCPtr, this);
  }

  public int getGreen() {
    return CommonModuleJNI.EEColor_green_get(swigCPtr, this);
  }

  public int getBlue() {
    return CommonModuleJNI.EEColor_blue_get(swigCPtr, this);
  }

  public int getAlpha() {
    return CommonModuleJNI.EEColor_alpha_get(swigCPtr, this);
  }
}
