package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Every option value comes from the native side; none is counted locally.
 */
public final class MCDrawingLineOptions {

  public static final MCDrawingLineOptions NONE = new MCDrawingLineOptions("MCDrawingLineOptionNone", DrawingModuleJNI.MCDrawingLineOptionNone_get());

  public static final MCDrawingLineOptions USE_FORCE = new MCDrawingLineOptions("MCDrawingLineOptionUseForce", DrawingModuleJNI.MCDrawingLineOptionUseForce_get());

  public static final MCDrawingLineOptions USE_ALTITUDE_ANGLE = new MCDrawingLineOptions("MCDrawingLineOptionUseAltitudeAngle", DrawingModuleJNI.MCDrawingLineOptionUseAltitudeAngle_get());

  public static final MCDrawingLineOptions USE_NORMAL = new MCDrawingLineOptions("MCDrawingLineOptionUseNormal", DrawingModuleJNI.MCDrawingLineOptionUseNormal_get());

  public static final MCDrawingLineOptions USE_ALTITUDE_ANGLE_AND_NORMAL = new MCDrawingLineOptions("MCDrawingLineOptionUseAltitudeAngleAndNormal", DrawingModuleJNI.MCDrawingLineOptionUseAltitudeAngleAndNormal_get());

  public static final MCDrawingLineOptions USE_FORCE_ALTITUDE_ANGLE_AND_NORMAL = new MCDrawingLineOptions("MCDrawingLineOptionUseForceAltitudeAngleAndNormal", DrawingModuleJNI.MCDrawingLineOptionUseForceAltitudeAngleAndNormal_get());

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCDrawingLineOptions(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // swigNext is updated but unused here, since no constructor in this class uses the counter.
    swigNext = swigValue+1;
  }

  /**
   * Listing order is independent of the native values, which need not be contiguous.
   */
  public static MCDrawingLineOptions[] swigValues = { NONE, USE_FORCE, USE_ALTITUDE_ANGLE, USE_NORMAL, USE_ALTITUDE_ANGLE_AND_NORMAL, USE_FORCE_ALTITUDE_ANGLE_AND_NORMAL };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
