/*
 * Emulates an enum of camera resolutions as fixed instances, each pairing a name with an integer
 * value. The first five constants number themselves from swigNext as 0 to 4. Default takes its
 * value from the native side. Lookup works by name or by integer, and unknown input goes to the
 * lookup throwers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumLookupThrower;
import unnamed.IntEnumLookupThrower;

public final class CameraResolution {
  public final static CameraResolution R_352x288 = new CameraResolution("R_352x288");
  public final static CameraResolution R_640x480 = new CameraResolution("R_640x480");
  public final static CameraResolution R_1280x720 = new CameraResolution("R_1280x720");
  public final static CameraResolution R_1920x1080 = new CameraResolution("R_1920x1080");
  public final static CameraResolution R_3840x2160 = new CameraResolution("R_3840x2160");
  public final static CameraResolution Default = new CameraResolution("Default", Bindings_SettingsJNI.CameraResolution_Default_get());

  public static CameraResolution CameraResolutionMake(int index) {
    return swigToEnum(index);
  }

  public static CameraResolution CameraResolutionMake(String val) {
    for (int i = 0; i < swigValues.length; i++) {
      if (swigValues[i].swigName.equals(val)) {
        return swigValues[i];
      }
    }
    EnumLookupThrower.throwIllegalArgument( "No enum ", CameraResolution.class," with value ", val);
    return null;
  }

  public final int toInteger() {
    return this.swigValue();
  }

  @Override public String toString() {
    return this.swigName;
  }

  public static CameraResolution swigToEnum(int swigValue) {
    // Fast path for the case where the array index equals the value; for example, 2 returns
    // R_1280x720 directly. Otherwise, as can happen for Default, a linear scan returns the first
    // instance with that value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue== swigValue)
        return swigValues[i];
    IntEnumLookupThrower.throwIllegalArgument("No enum ", CameraResolution.class," with value ", swigValue);
    return null;
  }

  public final int swigValue() {
    return swigValue;
  }

  private CameraResolution(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private CameraResolution(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private CameraResolution(String swigName, CameraResolution swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final String swigName;
  private final int swigValue;

  /**
   * Order must match declaration order for the index fast path to hit.
   */
  private static CameraResolution[] swigValues = { R_352x288, R_640x480, R_1280x720, R_1920x1080, R_3840x2160, Default };

  /**
   * Initialized after the constants in textual order, so the constants above count up from its
   * default of 0 while they are being built.
   */
  private static int swigNext = 0;
}
