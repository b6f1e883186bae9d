/*
 * Enum-like class with four named constants, each holding a name and an integer value. Values
 * follow declaration order from 0, so Normal is 0 and Custom is 3, and they can be looked up by
 * integer or by exact name.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower2;
import unnamed.IllegalArgumentThrower5;

public final class UserWorkspace {
  /**
   * Static initializers run in textual order, so these constants are built while swigNext still
   * holds its default 0 and take 0 to 3; the later swigNext initializer resets it to 0 without
   * changing them.
   */
  public final static UserWorkspace Normal = new UserWorkspace("Normal");
  public final static UserWorkspace Simple = new UserWorkspace("Simple");
  public final static UserWorkspace Presentation = new UserWorkspace("Presentation");
  public final static UserWorkspace Custom = new UserWorkspace("Custom");

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() {
    return swigValue();
  }

  @Override
  public String toString() {
    return swigName;
  }

  public static UserWorkspace swigToEnum(int swigValue) {
    // Fast path when values equal array positions: 2 selects Presentation directly.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // A linear scan covers value sets that do not match positions.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Any value outside 0 to 3, such as 7, reaches IllegalArgumentThrower5; the null return
    // follows only if that call returns.
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", UserWorkspace.class, " with value ", swigValue);
    return null;
  }

  public static UserWorkspace UserWorkspaceMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  private UserWorkspace(String swigEnumName) {
    this.swigName = swigEnumName;
    this.swigValue = swigNext++;
  }

  /**
   * An explicit value also moves swigNext, so later constants continue from value plus one.
   */
  private UserWorkspace(String swigEnumName, int swigValue) {
    this.swigName = swigEnumName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private UserWorkspace(String swigEnumName, UserWorkspace swigEnum) {
    this.swigName = swigEnumName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static UserWorkspace[] swigValues = { Normal, Simple, Presentation, Custom };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  public static UserWorkspace UserWorkspaceMake(String swigEnumName) {
    // Matching uses equals, so the name must match exactly, as "Simple" does.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigName.equals(swigEnumName))
        return swigValues[i];
    IllegalArgumentThrower2.throwIllegalArgument("No enum ", UserWorkspace.class, " with value ", swigEnumName);
    return null;
  }
}
