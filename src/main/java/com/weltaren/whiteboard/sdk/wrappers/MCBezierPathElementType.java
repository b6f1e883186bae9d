package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Every value is implicit, so MOVE_TO_POINT is 0 and the rest follow as 1 through 4 in declaration
 * order.
 */
public final class MCBezierPathElementType {

  public static final MCBezierPathElementType MOVE_TO_POINT = new MCBezierPathElementType("MCBezierPathElementTypeMoveToPoint");

  public static final MCBezierPathElementType ADD_LINE_TO_POINT = new MCBezierPathElementType("MCBezierPathElementTypeAddLineToPoint");

  public static final MCBezierPathElementType ADD_QUAD_CURVE_TO_POINT = new MCBezierPathElementType("MCBezierPathElementTypeAddQuadCurveToPoint");

  public static final MCBezierPathElementType ADD_CURVE_TO_POINT = new MCBezierPathElementType("MCBezierPathElementTypeAddCurveToPoint");

  public static final MCBezierPathElementType CLOSE_SUBPATH = new MCBezierPathElementType("MCBezierPathElementTypeCloseSubpath");

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCBezierPathElementType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Reordering the declarations changes every value the native side receives.
   */
  public static MCBezierPathElementType[] swigValues = { MOVE_TO_POINT, ADD_LINE_TO_POINT, ADD_QUAD_CURVE_TO_POINT, ADD_CURVE_TO_POINT, CLOSE_SUBPATH };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
