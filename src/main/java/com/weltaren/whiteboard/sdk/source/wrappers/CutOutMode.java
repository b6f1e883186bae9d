/*
 * Type-safe enumeration of cut-out modes, each pairing a name with the integer that native calls
 * use. Rect and Default read their integers from native getters. The others count on from the
 * constant before them through the shared swigNext counter, so declaration order sets their
 * numbers. Lookups go by integer through swigToEnum or by exact name through CutOutModeMake.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class CutOutMode {
  public final static CutOutMode Rect = new CutOutMode("Rect", Bindings_ToolsConfiguratorJNI.CutOutMode_Rect_get());
  /**
   * Example: if Rect's native value is r, Free gets r+1, Knife r+2 and LiftSubjectFromImage r+3.
   */
  public final static CutOutMode Free = new CutOutMode("Free");
  public final static CutOutMode Knife = new CutOutMode("Knife");
  public final static CutOutMode LiftSubjectFromImage = new CutOutMode("LiftSubjectFromImage");
  public final static CutOutMode Default = new CutOutMode("Default", Bindings_ToolsConfiguratorJNI.CutOutMode_Default_get());

  private static CutOutMode[] swigValues = new CutOutMode[] { Rect, Free, Knife, LiftSubjectFromImage, Default };
  private static int swigNext = 0;
  private final String swigName;
  private final int swigValue;

  private CutOutMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private CutOutMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private CutOutMode(String swigName, CutOutMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static CutOutMode CutOutModeMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  public static CutOutMode CutOutModeMake(String swigName) {
    for (int i = 0; i < swigValues.length; i++) {
      if (swigValues[i].toString().equals(swigName)) {
        return swigValues[i];
      }
    }
    // null is returned only if IllegalArgumentThrower comes back; a null name matches no constant
    // and ends up here.
    IllegalArgumentThrower.throwIllegalArgument("No enum ", CutOutMode.class, " with value ", swigName);
    return null;
  }

  public static CutOutMode swigToEnum(int swigValue) {
    // Fast path for a value equal to its array index. Otherwise a linear scan returns the first
    // constant in array order with that value.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", CutOutMode.class, " with value ", swigValue);
    return null;
  }

  public final int swigValue() {
    return swigValue;
  }

    public final int toInteger() {
        return this.swigValue();
    }

  @Override
  public String toString() {
    return swigName;
  }

}
