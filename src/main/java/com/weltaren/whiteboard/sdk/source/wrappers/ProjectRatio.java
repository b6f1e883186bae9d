/*
 * Maps native integer codes to three constants, Standard, Widescreen and Other. They take codes 0,
 * 1 and 2 from the swigNext counter in the order they are declared. swigToEnum turns a code back
 * into its constant, and ProjectRatioMake does the same from an int or from an exact name.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumLookupThrower;
import unnamed.IllegalArgumentThrower5;

public final class ProjectRatio {
  public final static ProjectRatio Standard = new ProjectRatio("Standard");
  public final static ProjectRatio Widescreen = new ProjectRatio("Widescreen");
  public final static ProjectRatio Other = new ProjectRatio("Other");

  public static ProjectRatio ProjectRatioMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  public static ProjectRatio ProjectRatioMake(String swigValue) {
    for (ProjectRatio swigEnum : swigValues)
      if (swigEnum.swigName.equals(swigValue))
        return swigEnum;
    EnumLookupThrower.raise("No enum ", ProjectRatio.class, " with value ", swigValue);
    return null;
  }

  /**
   * Code 2 passes the bound check and swigValues[2] is Other with code 2, so it returns at once. A
   * code such as -1 skips the fast path, matches nothing in the scan and reaches the raise call.
   */
  public static ProjectRatio swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (ProjectRatio swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    IllegalArgumentThrower5.raise("No enum ", ProjectRatio.class, " with value ", swigValue);
    return null;
  }

  private ProjectRatio(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  /**
   * Sets an explicit code and moves the counter to code+1, so a constant declared after it would
   * number on from there. The next constructor copies another constant's code instead, which gives
   * two names the same value.
   */
  private ProjectRatio(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ProjectRatio(String swigName, ProjectRatio swigEnum) {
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
   * Declared after the constants so it holds them rather than nulls. The swigNext initializer
   * after it then resets the counter to 0.
   */
  private static ProjectRatio[] swigValues = { Standard, Widescreen, Other };
  private static int swigNext = 0;
}
