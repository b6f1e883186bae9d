/*
 * Maps drawing types to native values. PEN and DEFAULT read theirs from native getters, and PENCIL
 * takes PEN's value plus one from swigNext. swigToEnum maps a value back, while
 * EEDrawingPointsProcessor sends swigValue the other way.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public final class MCDrawingType {

  public static final MCDrawingType PEN = new MCDrawingType("MCDrawingTypePen", DrawingModuleJNI.MCDrawingType_MCDrawingTypePen_get());

  public static final MCDrawingType PENCIL = new MCDrawingType("MCDrawingTypePencil");

  public static final MCDrawingType DEFAULT = new MCDrawingType("MCDrawingTypeDefault", DrawingModuleJNI.MCDrawingType_MCDrawingTypeDefault_get());

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCDrawingType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  public MCDrawingType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Sets the counter so that PENCIL, built next, gets PEN's value plus one.
    swigNext = swigValue+1;
  }

  public static MCDrawingType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // When two constants share a value, the scan returns the one earlier in swigValues.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + MCDrawingType.class + " with value " + swigValue);
  }

  public static MCDrawingType[] swigValues = { PEN, PENCIL, DEFAULT };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
