/*
 * Enum-like type with six arc drawing modes, each pairing a name with an integer that is exchanged
 * with native code. swigToEnum or ArcDrawingModeMake map an int or a name to a constant, and
 * swigValue or toInteger map a constant back to its int.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class ArcDrawingMode {
  public static ArcDrawingMode ArcDrawingModeMake(String value) {
    // Linear, case-sensitive name match: "PieShape" returns PieShape, while "pieshape" falls
    // through to the thrower.
    for (int ii = 0; ii < ArcDrawingMode.swigValues.length; ii++)
      if (ArcDrawingMode.swigValues[ii].swigName.equals(value)) return ArcDrawingMode.swigValues[ii];
    IllegalArgumentThrower.throwIllegalArgument("No enum ", ArcDrawingMode.class, " with value ", value);
    return null;
  }

  public static ArcDrawingMode ArcDrawingModeMake(int value) {
    return swigToEnum(value);
  }

  public final int toInteger(){return swigValue(); }

  public static ArcDrawingMode swigToEnum(int swigValue) {
    // Fast path: when the value is a valid index whose constant holds that value, as with 2 giving
    // PieShape, it is returned directly. Otherwise a linear scan runs, and a value such as 9
    // reaches the thrower.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int ii = 0; ii < swigValues.length; ii++)
      if (swigValues[ii].swigValue == swigValue)
        return swigValues[ii];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", ArcDrawingMode.class, " with value ", swigValue);
    return null;
  }

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  /**
   * The constants are built in textual order, before swigNext's own initializer runs, so they
   * count from its default 0: ArcLine gets 0 and RadiusWithDot gets 5.
   */
  public final static ArcDrawingMode ArcLine = new ArcDrawingMode("ArcLine");
  public final static ArcDrawingMode ArcLineWithDot = new ArcDrawingMode("ArcLineWithDot");
  public final static ArcDrawingMode PieShape = new ArcDrawingMode("PieShape");
  public final static ArcDrawingMode PieShapeWithDot = new ArcDrawingMode("PieShapeWithDot");
  public final static ArcDrawingMode Radius = new ArcDrawingMode("Radius");
  public final static ArcDrawingMode RadiusWithDot = new ArcDrawingMode("RadiusWithDot");

  /**
   * The explicit-value constructors restart numbering from the given value; none of the six
   * constants uses them.
   */
  private ArcDrawingMode(String swigEnumName, int swigEnumValue) {
    this.swigName = swigEnumName;
    this.swigValue = swigEnumValue;
    swigNext = swigEnumValue+1;
  }

  private ArcDrawingMode(String swigEnumName, ArcDrawingMode swigEnum) {
    this.swigName = swigEnumName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private ArcDrawingMode(String swigEnumName) {
    this.swigName = swigEnumName;
    // Post-increment: this constant takes the current counter, and the next constant gets one
    // more.
    this.swigValue = swigNext++;
  }

  private static ArcDrawingMode[] swigValues = { ArcLine, ArcLineWithDot, PieShape, PieShapeWithDot, Radius, RadiusWithDot };
  /**
   * Runs after the constants and resets the counter to 0; values already assigned stay as they
   * are.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
