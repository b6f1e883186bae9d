/*
 * Models a native border-style enumeration as a fixed set of Java constants, each pairing a name
 * with an int. swigToEnum and the two ShapeBorderStyleMake overloads map ints or names back to
 * constants. Misses are reported through the thrower helpers, and null is returned afterwards.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalIntArgumentThrower;

public final class ShapeBorderStyle {
  /**
   * Constants built with only a name take swigNext and increment it, so None through DashDotDot
   * get 0 to 5. Default takes its value from the native getter.
   */
  public static final ShapeBorderStyle None = new ShapeBorderStyle("None");
  public static final ShapeBorderStyle Solid = new ShapeBorderStyle("Solid");
  public static final ShapeBorderStyle Dashed = new ShapeBorderStyle("Dashed");
  public static final ShapeBorderStyle Dot = new ShapeBorderStyle("Dot");
  public static final ShapeBorderStyle DashDot = new ShapeBorderStyle("DashDot");
  public static final ShapeBorderStyle DashDotDot = new ShapeBorderStyle("DashDotDot");
  public static final ShapeBorderStyle Default = new ShapeBorderStyle("Default", Bindings_ToolsConfiguratorJNI.ShapeBorderStyle_Default_get());

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() {
    return this.swigValue();
  }

  public String toString() {
    return swigName;
  }

  public static ShapeBorderStyle ShapeBorderStyleMake(int intEnum) {
    return swigToEnum(intEnum);
  }

  public static ShapeBorderStyle ShapeBorderStyleMake(String swigEnum) {
    for (int i = 0; i < ShapeBorderStyle.swigValues.length; i++)
      if (ShapeBorderStyle.swigValues[i].swigName == swigEnum)
        return ShapeBorderStyle.swigValues[i];
    IllegalArgumentThrower.raise("No enum ", ShapeBorderStyle.class, " with value ", swigEnum);
    return null;
  }

  private ShapeBorderStyle(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ShapeBorderStyle(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ShapeBorderStyle(String swigName, ShapeBorderStyle swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Tries swigValues[swigValue] first, which hits when the index equals the value; for example, 3
   * finds Dot. Otherwise it scans the whole table, which is how Default is found when its native
   * value is not its index 6.
   */
  public static ShapeBorderStyle swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalIntArgumentThrower.raise("No enum ", ShapeBorderStyle.class, " with value ", swigValue);
    return null;
  }

  private final String swigName;
  private final int swigValue;
  /**
   * Must stay declared after the constants because static initializers run in textual order;
   * declared earlier, the table would hold nulls.
   */
  private static ShapeBorderStyle[] swigValues = { None, Solid, Dashed, Dot, DashDot, DashDotDot, Default };
  /**
   * Its initializer runs after the constants are built, so they count from the field's default 0,
   * and this assignment then resets it to 0.
   */
  private static int swigNext = 0;
}
