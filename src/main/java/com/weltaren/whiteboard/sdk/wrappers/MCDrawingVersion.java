/*
 * Names drawing format versions as constants, each holding a name and an integer value. The
 * numbered versions count up from zero through swigNext, and the two default entries read their
 * values from native getters. EEDrawingPointsProcessor passes the chosen constant's swigValue to
 * native code.
 */
package com.weltaren.whiteboard.sdk.wrappers;

/**
 * UNKNOWN through MCDrawingVersion_1_4_0 are numbered 0 to 5 by the counter; DEFAULT and DEFAULT_LEGACY take
 * native values.
 */
public final class MCDrawingVersion {

  public static final MCDrawingVersion UNKNOWN = new MCDrawingVersion("MCDrawingVersionUnknown");

  public static final MCDrawingVersion MCDrawingVersion_1_0_0 = new MCDrawingVersion("MCDrawingVersion_1_0_0");

  public static final MCDrawingVersion MCDrawingVersion_1_1_0 = new MCDrawingVersion("MCDrawingVersion_1_1_0");

  public static final MCDrawingVersion MCDrawingVersion_1_2_0 = new MCDrawingVersion("MCDrawingVersion_1_2_0");

  public static final MCDrawingVersion MCDrawingVersion_1_3_0 = new MCDrawingVersion("MCDrawingVersion_1_3_0");

  public static final MCDrawingVersion MCDrawingVersion_1_4_0 = new MCDrawingVersion("MCDrawingVersion_1_4_0");

  public static final MCDrawingVersion DEFAULT = new MCDrawingVersion("MCDrawingVersionDefault", DrawingModuleJNI.MCDrawingVersion_MCDrawingVersionDefault_get());

  public static final MCDrawingVersion DEFAULT_LEGACY = new MCDrawingVersion("MCDrawingVersionDefaultLegacy", DrawingModuleJNI.MCDrawingVersion_MCDrawingVersionDefaultLegacy_get());

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCDrawingVersion(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  public MCDrawingVersion(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Each native-valued constant moves the counter past its own value, so a counter-numbered
    // constant built after it would follow on from there.
    swigNext = swigValue+1;
  }

  public static MCDrawingVersion[] swigValues = { UNKNOWN, MCDrawingVersion_1_0_0, MCDrawingVersion_1_1_0, MCDrawingVersion_1_2_0, MCDrawingVersion_1_3_0, MCDrawingVersion_1_4_0, DEFAULT, DEFAULT_LEGACY };
  /**
   * Runs after every constant above, so the counter ends at zero whatever the native defaults set
   * it to.
   */
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
