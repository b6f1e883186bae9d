/*
 * Exposes native converted-video resolution choices as fifteen Java constants. Only R_320x240 and
 * Default read their integers from Bindings_SettingsJNI; each constant between them takes the
 * previous value plus one through the shared swigNext counter, so declaration order fixes their
 * numbers. Lookup by integer or by name searches swigValues.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class ConvertedVideoResolution {
  public final static ConvertedVideoResolution R_320x240 = new ConvertedVideoResolution("R_320x240", Bindings_SettingsJNI.ConvertedVideoResolution_R_320x240_get());
  /**
   * Takes swigNext, which the R_320x240 constructor left at that native value plus one; if
   * R_320x240 is 0, this becomes 1 and R_4096x2160 ends at 13.
   */
  public final static ConvertedVideoResolution R_640x480 = new ConvertedVideoResolution("R_640x480");
  public final static ConvertedVideoResolution R_1024x768 = new ConvertedVideoResolution("R_1024x768");
  public final static ConvertedVideoResolution R_1440x1080 = new ConvertedVideoResolution("R_1440x1080");
  public final static ConvertedVideoResolution R_1920x1080 = new ConvertedVideoResolution("R_1920x1080");
  public final static ConvertedVideoResolution R_2048x1536 = new ConvertedVideoResolution("R_2048x1536");
  /**
   * R_1280x960 is numbered after R_2048x1536 because values follow declaration order, not pixel
   * size.
   */
  public final static ConvertedVideoResolution R_1280x960 = new ConvertedVideoResolution("R_1280x960");
  public final static ConvertedVideoResolution R_2560x1440 = new ConvertedVideoResolution("R_2560x1440");
  public final static ConvertedVideoResolution R_2732x2048 = new ConvertedVideoResolution("R_2732x2048");
  public final static ConvertedVideoResolution R_2880x1620 = new ConvertedVideoResolution("R_2880x1620");
  public final static ConvertedVideoResolution R_3072x2304 = new ConvertedVideoResolution("R_3072x2304");
  public final static ConvertedVideoResolution R_3200x1800 = new ConvertedVideoResolution("R_3200x1800");
  public final static ConvertedVideoResolution R_3840x2160 = new ConvertedVideoResolution("R_3840x2160");
  public final static ConvertedVideoResolution R_4096x2160 = new ConvertedVideoResolution("R_4096x2160");
  /**
   * Default keeps its own native value instead of continuing the count.
   */
  public final static ConvertedVideoResolution Default = new ConvertedVideoResolution("Default", Bindings_SettingsJNI.ConvertedVideoResolution_Default_get());

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() { return swigValue(); }

  @Override
  public String toString() {
    return swigName;
  }

  public static ConvertedVideoResolution ConvertedVideoResolutionMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  /**
   * Names are matched exactly as declared, such as "R_640x480"; a miss goes to the raise helper,
   * and null comes back if that helper returns.
   */
  public static ConvertedVideoResolution ConvertedVideoResolutionMake(String swigValue) {
    for(ConvertedVideoResolution value : swigValues) {
      if(value.swigName.equals(swigValue)) {
        return value;
      }
    }
    IllegalArgumentThrower.raise("No enum ", ConvertedVideoResolution.class, " with value ", swigValue);
    return null;
  }

  /**
   * If R_320x240 is 0, the values 0 to 13 sit at matching indexes, so this check succeeds for all
   * of them. Default is found here only when its native value is 14; otherwise the scan below
   * finds it.
   */
  public static ConvertedVideoResolution swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // An integer matching no constant reaches the raise helper, and null comes back if that helper
    // returns.
    IllegalArgumentThrower5.raise("No enum ", ConvertedVideoResolution.class, " with value ", swigValue);
    return null;
  }

  /**
   * Reads and then advances swigNext, so moving, adding or removing a constant above renumbers
   * every name-only constant after it.
   */
  private ConvertedVideoResolution(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ConvertedVideoResolution(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Gives a constant the same value as an existing one and moves swigNext past it; no constant
   * here uses this form.
   */
  private ConvertedVideoResolution(String swigName, ConvertedVideoResolution swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The order must match declaration order for the index shortcut in swigToEnum to hit.
   */
  private static ConvertedVideoResolution[] swigValues = { R_320x240, R_640x480, R_1024x768, R_1440x1080, R_1920x1080, R_2048x1536, R_1280x960, R_2560x1440, R_2732x2048, R_2880x1620, R_3072x2304, R_3200x1800, R_3840x2160, R_4096x2160, Default };
  /**
   * This explicit 0 is assigned only after all constants above are built, so the counting during
   * construction uses the values the constructors left, not this initializer.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
