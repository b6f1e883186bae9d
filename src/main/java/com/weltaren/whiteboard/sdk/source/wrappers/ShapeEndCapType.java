/*
 * Models a native end-cap enumeration (None, Radius, Arrow, Default) as Java constants carrying
 * ints. Lookup by int goes through swigToEnum or ShapeEndCapTypeMake, and lookup by name through
 * the String overload. Unmatched input is reported through the thrower helpers, after which null
 * is returned.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalIntArgumentThrower;

public final class ShapeEndCapType {
  /**
   * None, Radius and Arrow take 0, 1 and 2 from swigNext. Default reads its value from
   * Bindings_ToolsConfiguratorJNI during class initialization.
   */
  public static final ShapeEndCapType None = new ShapeEndCapType("None");
  public static final ShapeEndCapType Radius = new ShapeEndCapType("Radius");
  public static final ShapeEndCapType Arrow = new ShapeEndCapType("Arrow");
  public static final ShapeEndCapType Default = new ShapeEndCapType("Default", Bindings_ToolsConfiguratorJNI.ShapeEndCapType_Default_get());

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() {
    return this.swigValue();
  }

  public String toString() {
    return swigName;
  }

  public static ShapeEndCapType ShapeEndCapTypeMake(int intEnum) {
    return swigToEnum(intEnum);
  }

  public static ShapeEndCapType ShapeEndCapTypeMake(String swigEnum) {
    for (int i = 0; i < ShapeEndCapType.swigValues.length; i++)
      if (ShapeEndCapType.swigValues[i].swigName == swigEnum)
        return ShapeEndCapType.swigValues[i];
    IllegalArgumentThrower.raise("No enum ", ShapeEndCapType.class, " with value ", swigEnum);
    return null;
  }

  private ShapeEndCapType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ShapeEndCapType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ShapeEndCapType(String swigName, ShapeEndCapType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * A value equal to its index returns directly; for example, 2 gives Arrow. Other values,
   * including Default unless its native value is 3, are found by the linear scan.
   */
  public static ShapeEndCapType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalIntArgumentThrower.raise("No enum ", ShapeEndCapType.class, " with value ", swigValue);
    return null;
  }

  private final String swigName;
  private final int swigValue;
  /**
   * The table order must match the declaration order so that the index equals the value for the
   * name-only constants, and the table must stay below them so it is not filled with nulls.
   */
  private static ShapeEndCapType[] swigValues = { None, Radius, Arrow, Default };
  /**
   * Its initializer runs after the constants are built, so they count from the default 0 and this
   * assignment resets the field afterwards; no constant is created later.
   */
  private static int swigNext = 0;
}
