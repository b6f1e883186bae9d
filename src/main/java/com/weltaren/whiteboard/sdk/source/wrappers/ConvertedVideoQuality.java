/*
 * Exposes the native converted-video quality settings as four fixed Java constants, each pairing a
 * name with an integer read from Bindings_SettingsJNI when the class loads. Integer lookups go
 * through swigToEnum, name lookups through the string factory, and both search swigValues.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class ConvertedVideoQuality {
  public final static ConvertedVideoQuality Low = new ConvertedVideoQuality("Low", Bindings_SettingsJNI.ConvertedVideoQuality_Low_get());
  public final static ConvertedVideoQuality Medium = new ConvertedVideoQuality("Medium", Bindings_SettingsJNI.ConvertedVideoQuality_Medium_get());
  public final static ConvertedVideoQuality High = new ConvertedVideoQuality("High", Bindings_SettingsJNI.ConvertedVideoQuality_High_get());
  public final static ConvertedVideoQuality Default = new ConvertedVideoQuality("Default", Bindings_SettingsJNI.ConvertedVideoQuality_Default_get());

  /**
   * The native integer captured for this constant at class load; toInteger returns the same
   * number.
   */
  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() { return swigValue(); }

  @Override
  public String toString() {
    return swigName;
  }

  public static ConvertedVideoQuality ConvertedVideoQualityMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  public static ConvertedVideoQuality ConvertedVideoQualityMake(String swigValue) {
    for(ConvertedVideoQuality value : swigValues) {
      if(value.swigName.equals(swigValue)) {
        return value;
      }
    }
    // Names are compared exactly and case-sensitively with equals, so "low" finds nothing; a miss
    // goes to the raise helper, and null comes back if that helper returns.
    IllegalArgumentThrower.raise("No enum ", ConvertedVideoQuality.class, " with value ", swigValue);
    return null;
  }

  /**
   * The slot whose index equals the value is checked first, which hits when native values run 0 to
   * 3 in declaration order; otherwise every entry is scanned. For example, if Medium were 7, the
   * check fails because 7 is not below 4, and the scan finds Medium.
   */
  public static ConvertedVideoQuality swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.raise("No enum ", ConvertedVideoQuality.class, " with value ", swigValue);
    return null;
  }

  /**
   * Numbers a constant one past the last value through swigNext; none of the four constants here
   * use this form.
   */
  private ConvertedVideoQuality(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * All four constants use this form, and each one moves swigNext one past its own value.
   */
  private ConvertedVideoQuality(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ConvertedVideoQuality(String swigName, ConvertedVideoQuality swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * The initializer runs after all four constants are built, and its order must match their
   * declaration order for the index shortcut in swigToEnum to hit.
   */
  private static ConvertedVideoQuality[] swigValues = { Low, Medium, High, Default };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
