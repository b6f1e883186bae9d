/*
 * Three named spline constants with integer indices: BSPLINE and CATMULL_ROM take 0 and 1 from a
 * shared counter, while DEFAULT takes its index from native code.
 */
package com.weltaren.whiteboard.sdk.wrappers;

public final class MCSpline {
  public final static MCSpline BSPLINE = new MCSpline("MCSplineBSpline");
  public final static MCSpline CATMULL_ROM = new MCSpline("MCSplineCatmullRom");
  public final static MCSpline DEFAULT = new MCSpline("MCSplineDefault", DrawingModuleJNI.MCSpline_MCSplineDefault_get());
  public final int index;
  public final String name;
  public static MCSpline[] values = {BSPLINE, CATMULL_ROM, DEFAULT};
  /**
   * Static initializers run in order, so this one runs after the three constants are built and
   * sets the counter back to 0.
   */
  public static int nextIndex = 0;

  @Override
  public String toString() {
    return name;
  }

  public MCSpline(String name, int index) {
    this.name = name;
    this.index = index;
    nextIndex = index + 1;
  }

  public MCSpline(String name) {
    this.name = name;
    this.index = nextIndex++;
  }
}
