/*
 * Names the visibility states of a drawing. Each constant pairs its name with a swigValue from
 * swigNext, so UNKNOWN is 0, NONE 1, PARTIAL 2, ALL 3 and EDITING 4 in declaration order; toString
 * returns the name.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public final class MCDrawingVisibility {

  public static final MCDrawingVisibility UNKNOWN = new MCDrawingVisibility("MCDrawingVisibilityUnknown");

  public static final MCDrawingVisibility NONE = new MCDrawingVisibility("MCDrawingVisibilityNone");

  public static final MCDrawingVisibility PARTIAL = new MCDrawingVisibility("MCDrawingVisibilityPartial");

  public static final MCDrawingVisibility ALL = new MCDrawingVisibility("MCDrawingVisibilityAll");

  public static final MCDrawingVisibility EDITING = new MCDrawingVisibility("MCDrawingVisibilityEditing");

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCDrawingVisibility(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Array order equals value order, so swigValues[n] is the constant whose value is n.
   */
  public static MCDrawingVisibility[] swigValues = { UNKNOWN, NONE, PARTIAL, ALL, EDITING };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
