/*
 * Names the kinds of element in a Bezier path. Each constant holds its name and an integer
 * swigValue, counted from swigNext as the constant is built. swigToEnum maps an integer back to
 * its constant, and toString gives the name.
 */
package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Every value is implicit, so MCBezierPathElementTypeMoveToPoint is 0 and the rest follow as 1 through 4 in declaration
 * order.
 */
public final class MCBezierPathElementType {

  public static final MCBezierPathElementType MCBezierPathElementTypeMoveToPoint = new MCBezierPathElementType("MCBezierPathElementTypeMoveToPoint");

  public static final MCBezierPathElementType MCBezierPathElementTypeAddLineToPoint = new MCBezierPathElementType("MCBezierPathElementTypeAddLineToPoint");

  public static final MCBezierPathElementType MCBezierPathElementTypeAddQuadCurveToPoint = new MCBezierPathElementType("MCBezierPathElementTypeAddQuadCurveToPoint");

  public static final MCBezierPathElementType MCBezierPathElementTypeAddCurveToPoint = new MCBezierPathElementType("MCBezierPathElementTypeAddCurveToPoint");

  public static final MCBezierPathElementType MCBezierPathElementTypeCloseSubpath = new MCBezierPathElementType("MCBezierPathElementTypeCloseSubpath");

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCBezierPathElementType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public static MCBezierPathElementType swigToEnum(int swigValue) {
    // For example, 2 passes both bounds checks and swigValues[2] holds value 2, so
    // AddQuadCurveToPoint is returned at once; 7 fails the length check, the scan finds nothing
    // and the call throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MCBezierPathElementType.class + " with value " + swigValue);
  }

  /**
   * The array order matches declaration order, which keeps each constant at the index equal to its
   * value.
   */
  public static MCBezierPathElementType[] swigValues = { MCBezierPathElementTypeMoveToPoint, MCBezierPathElementTypeAddLineToPoint, MCBezierPathElementTypeAddQuadCurveToPoint, MCBezierPathElementTypeAddCurveToPoint, MCBezierPathElementTypeCloseSubpath };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
