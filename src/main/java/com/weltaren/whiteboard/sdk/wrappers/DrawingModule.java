/*
 * Static checks on a line-options value. Each method passes the enum's swigValue to
 * DrawingModuleJNI and returns whether force, altitude angle or normal data is supported. A null
 * options argument throws NullPointerException.
 */
package com.weltaren.whiteboard.sdk.wrappers;

/**
 * Module holder class for the drawing bindings' free functions.
 */
public class DrawingModule {
  public static boolean MCDrawingLineOptionsIsForceSupported(MCDrawingLineOptions options) {
    return DrawingModuleJNI.MCDrawingLineOptionsIsForceSupported(options.swigValue);
  }

  public static boolean MCDrawingLineOptionsIsAltitudeAngleSupported(MCDrawingLineOptions options) {
    return DrawingModuleJNI.MCDrawingLineOptionsIsAltitudeAngleSupported(options.swigValue);
  }

  public static boolean MCDrawingLineOptionsIsNormalSupported(MCDrawingLineOptions options) {
    return DrawingModuleJNI.MCDrawingLineOptionsIsNormalSupported(options.swigValue);
  }
}
