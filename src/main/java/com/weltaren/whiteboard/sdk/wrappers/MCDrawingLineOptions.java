/*
 * Lists the line options a drawing processor can take, each constant holding its name and a value
 * read from a native getter when the class loads. EEDrawingPointsProcessor passes the chosen
 * constant's swigValue to native code, and swigToEnum maps a native value back to its constant.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public final class MCDrawingLineOptions {

  public static final MCDrawingLineOptions MCDrawingLineOptionNone = new MCDrawingLineOptions("MCDrawingLineOptionNone", DrawingModuleJNI.MCDrawingLineOptionNone_get());

  public static final MCDrawingLineOptions MCDrawingLineOptionUseForce = new MCDrawingLineOptions("MCDrawingLineOptionUseForce", DrawingModuleJNI.MCDrawingLineOptionUseForce_get());

  public static final MCDrawingLineOptions MCDrawingLineOptionUseAltitudeAngle = new MCDrawingLineOptions("MCDrawingLineOptionUseAltitudeAngle", DrawingModuleJNI.MCDrawingLineOptionUseAltitudeAngle_get());

  public static final MCDrawingLineOptions MCDrawingLineOptionUseNormal = new MCDrawingLineOptions("MCDrawingLineOptionUseNormal", DrawingModuleJNI.MCDrawingLineOptionUseNormal_get());

  public static final MCDrawingLineOptions MCDrawingLineOptionUseAltitudeAngleAndNormal = new MCDrawingLineOptions("MCDrawingLineOptionUseAltitudeAngleAndNormal", DrawingModuleJNI.MCDrawingLineOptionUseAltitudeAngleAndNormal_get());

  public static final MCDrawingLineOptions MCDrawingLineOptionUseForceAltitudeAngleAndNormal = new MCDrawingLineOptions("MCDrawingLineOptionUseForceAltitudeAngleAndNormal", DrawingModuleJNI.MCDrawingLineOptionUseForceAltitudeAngleAndNormal_get());

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCDrawingLineOptions(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  public static MCDrawingLineOptions swigToEnum(int swigValue) {
    // The bounds are tested before swigValues is indexed, so a negative or too-large value goes to
    // the scan instead of throwing ArrayIndexOutOfBoundsException. The fast path hits only when a
    // native value equals its array position.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Reached only when no constant holds the value, so any native value outside this set fails
    // with an exception.
    throw new IllegalArgumentException("No enum " + MCDrawingLineOptions.class + " with value " + swigValue);
  }

  public static MCDrawingLineOptions[] swigValues = { MCDrawingLineOptionNone, MCDrawingLineOptionUseForce, MCDrawingLineOptionUseAltitudeAngle, MCDrawingLineOptionUseNormal, MCDrawingLineOptionUseAltitudeAngleAndNormal, MCDrawingLineOptionUseForceAltitudeAngleAndNormal };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
