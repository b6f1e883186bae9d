/*
 * Names line kinds as constants that pair a name with a counter-assigned integer value. swigToEnum
 * maps an integer back to its constant, and toString gives the name.
 */
package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Counter-numbered: MCLineTypeUnknown is 0 and MCLineTypePencil is 4.
 */
public final class MCLineType {

  public static final MCLineType MCLineTypeUnknown = new MCLineType("MCLineTypeUnknown");

  public static final MCLineType MCLineTypeEraser = new MCLineType("MCLineTypeEraser");

  public static final MCLineType MCLineTypePen = new MCLineType("MCLineTypePen");

  public static final MCLineType MCLineTypeHighlighter = new MCLineType("MCLineTypeHighlighter");

  public static final MCLineType MCLineTypePencil = new MCLineType("MCLineTypePencil");

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCLineType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public static MCLineType swigToEnum(int swigValue) {
    // For example, swigToEnum(3) returns MCLineTypeHighlighter on the fast path. swigToEnum(-1)
    // passes the length test but fails the sign test, so the scan runs, finds nothing and throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MCLineType.class + " with value " + swigValue);
  }

  public static MCLineType[] swigValues = { MCLineTypeUnknown, MCLineTypeEraser, MCLineTypePen, MCLineTypeHighlighter, MCLineTypePencil };
  /**
   * Set after the constants are built, so this resets the counter to zero.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
