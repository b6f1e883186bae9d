/*
 * Names pencil hardness grades as constants. H7, HB, B2 and B6 count 0 to 3 through swigNext, and
 * DEFAULT reads its value from a native getter; toString returns the constant's name.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public final class MCPencilHardness {

  public static final MCPencilHardness H7 = new MCPencilHardness("MCPencilHardnessH7");

  public static final MCPencilHardness HB = new MCPencilHardness("MCPencilHardnessHB");

  public static final MCPencilHardness B2 = new MCPencilHardness("MCPencilHardnessB2");

  public static final MCPencilHardness B6 = new MCPencilHardness("MCPencilHardnessB6");

  public static final MCPencilHardness DEFAULT = new MCPencilHardness("MCPencilHardnessDefault", DrawingModuleJNI.MCPencilHardness_MCPencilHardnessDefault_get());

  @Override
  public String toString() {
    return swigName;
  }

  @SuppressWarnings("unused")
  public MCPencilHardness(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  public MCPencilHardness(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Reseeds the counter past DEFAULT's native value; the field initialiser after the constants
    // then resets it to zero.
    swigNext = swigValue+1;
  }

  public static MCPencilHardness[] swigValues = { H7, HB, B2, B6, DEFAULT };
  public static int swigNext = 0;
  public final int swigValue;
  public final String swigName;
}
