/*
 * Represents four text alignments as singleton objects with integer codes assigned in declaration
 * order (Left 0, Center 1, Right 2 and Justified 3), and converts codes or names back to them
 * through the swigValues array.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class TextAlignment {
  public final static TextAlignment Left = new TextAlignment("Left");
  public final static TextAlignment Center = new TextAlignment("Center");
  public final static TextAlignment Right = new TextAlignment("Right");
  public final static TextAlignment Justified = new TextAlignment("Justified");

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

  public static TextAlignment TextAlignmentMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  public static TextAlignment TextAlignmentMake(String swigName) {
    // Compares names by content, so any string equal to a constant's name finds it.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigName.equals(swigName))
        return swigValues[i];
    IllegalArgumentThrower.throwIllegalArgument("No enum ", TextAlignment.class, " with value ", swigName);
    return null;
  }

  /**
   * For 2 the direct slot check returns Right; 4 or a negative code finds no match in the scan of
   * all four entries and reaches the thrower.
   */
  public static TextAlignment swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", TextAlignment.class, " with value ", swigValue);
    return null;
  }

  private TextAlignment(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private TextAlignment(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Copies an existing constant's code and continues the counter after it, so constants declared
   * later would follow on from that code.
   */
  private TextAlignment(String swigName, TextAlignment swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static TextAlignment[] swigValues = { Left, Center, Right, Justified };
  /**
   * Runs after the constants because static initializers follow textual order, so resetting to 0
   * leaves their codes 0 to 3 intact.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
