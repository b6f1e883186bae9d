/*
 * Enum-like class with the fixed instances None, Full and Partial. Each instance pairs a name with
 * an integer, and it can be looked up by either.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumValueThrower;
import unnamed.IllegalArgumentThrower5;

public final class TracksUpdateScope {
  public final static TracksUpdateScope None = new TracksUpdateScope("None");
  public final static TracksUpdateScope Full = new TracksUpdateScope("Full");
  public final static TracksUpdateScope Partial = new TracksUpdateScope("Partial");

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

  public static TracksUpdateScope TracksUpdateScopeMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  public static TracksUpdateScope TracksUpdateScopeMake(String name) {
    // Names are matched case-sensitively with equals. A null or unknown name matches nothing and
    // reaches EnumValueThrower.raise.
    for (TracksUpdateScope swigEnum : swigValues)
      if (swigEnum.swigName.equals(name))
        return swigEnum;
    EnumValueThrower.raise("No enum ", TracksUpdateScope.class, " with value ", name);
    return null;
  }

  public static TracksUpdateScope swigToEnum(int swigValue) {
    // Fast path: when the value equals its array index, as it does for all three constants here
    // (0, 1, 2), it is returned without a scan. Any other value falls to a linear scan, and no
    // match calls IllegalArgumentThrower5.raise.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TracksUpdateScope swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    IllegalArgumentThrower5.raise("No enum ", TracksUpdateScope.class, " with value ", swigValue);
    return null;
  }

  /**
   * Takes the next counter value, so None, Full and Partial get 0, 1 and 2 in declaration order.
   */
  private TracksUpdateScope(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private TracksUpdateScope(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TracksUpdateScope(String swigName, TracksUpdateScope swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  /**
   * Listed in value order, so each index equals its value and the swigToEnum fast path hits.
   */
  private static TracksUpdateScope[] swigValues = { None, Full, Partial };
  /**
   * Static initializers run in textual order, so this assignment runs after the three constants
   * were built from the default 0. Resetting the counter to 0 here does not change their values.
   */
  private static int swigNext = 0;
}
