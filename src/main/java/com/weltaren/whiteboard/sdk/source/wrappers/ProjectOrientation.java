/*
 * Maps the native side's integer codes to two constants, Landscape and Portrait, as a type-safe
 * enum class. Each constant takes its code from the static counter swigNext in the order it is
 * declared, so Landscape is 0 and Portrait is 1. swigValues then lists both constants for lookup
 * by code or by name.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumLookupThrower;
import unnamed.IllegalArgumentThrower5;

public final class ProjectOrientation {
  public final static ProjectOrientation Landscape = new ProjectOrientation("Landscape");
  public final static ProjectOrientation Portrait = new ProjectOrientation("Portrait");

  public static ProjectOrientation ProjectOrientationMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  public static ProjectOrientation ProjectOrientationMake(String swigValue) {
    // The name match is exact and case-sensitive: "Portrait" finds Portrait, but "portrait"
    // reaches the raise call. A null name matches nothing, because equals is called on the stored
    // name and returns false.
    for (ProjectOrientation swigEnum : swigValues)
      if (swigEnum.swigName.equals(swigValue))
        return swigEnum;
    EnumLookupThrower.raise("No enum ", ProjectOrientation.class, " with value ", swigValue);
    return null;
  }

  /**
   * Fast path: when a code equals its own array position, as 0 and 1 do here, the method indexes
   * the array directly. Otherwise it scans the array. A code of 7, for example, fails the bound
   * check, matches nothing in the scan and reaches the raise call.
   */
  public static ProjectOrientation swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ProjectOrientation swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    IllegalArgumentThrower5.raise("No enum ", ProjectOrientation.class, " with value ", swigValue);
    return null;
  }

  private ProjectOrientation(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private ProjectOrientation(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ProjectOrientation(String swigName, ProjectOrientation swigEnum) {
    this.swigName = swigName;
    swigValue = swigEnum.swigValue;
    swigNext = swigValue+1;
  }

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() {
    return swigValue();
  }

  @Override
  public String toString() {
    return swigName;
  }

  private final String swigName;
  private final int swigValue;
  /**
   * This array must be declared after the constants. Static fields initialize in text order, so an
   * array declared earlier would hold nulls. swigNext is declared later still, so its initializer
   * resets the counter to 0 after both constants have taken their codes.
   */
  private static ProjectOrientation[] swigValues = { Landscape, Portrait };
  private static int swigNext = 0;
}
