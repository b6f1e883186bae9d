package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Counter-numbered: UNKNOWN is 0 and PENCIL is 4.
 */
public final class MCLineType {

  public static final MCLineType UNKNOWN = new MCLineType("MCLineTypeUnknown");

  public static final MCLineType ERASER = new MCLineType("MCLineTypeEraser");

  public static final MCLineType PEN = new MCLineType("MCLineTypePen");

  public static final MCLineType HIGHLIGHTER = new MCLineType("MCLineTypeHighlighter");

  public static final MCLineType PENCIL = new MCLineType("MCLineTypePencil");

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCLineType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public static MCLineType[] swigValues = { UNKNOWN, ERASER, PEN, HIGHLIGHTER, PENCIL };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
