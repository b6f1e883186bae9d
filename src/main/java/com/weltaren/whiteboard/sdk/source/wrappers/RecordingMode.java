/*
 * Type-safe enum of three recording modes backed by native ints. Constants built by the name-only
 * constructor take consecutive values from swigNext: Overwrite 0, Mix 1, Insert 2. swigToEnum and
 * RecordingModeMake map ints or names back to the shared constants. toInteger and swigValue give
 * the int passed to native calls.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower4;
import unnamed.IllegalArgumentThrower5;

public final class RecordingMode
{
  public static final RecordingMode Overwrite = new RecordingMode("Overwrite");
  public static final RecordingMode Mix = new RecordingMode("Mix");
  public static final RecordingMode Insert = new RecordingMode("Insert");

  public static RecordingMode swigToEnum(int swigValue) {
    // Fast path when values match array indexes: for example, 1 reads swigValues[1], which is Mix
    // with value 1. Otherwise a linear scan runs.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RecordingMode swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Reached for values like 5 or -1 that no constant has.
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", RecordingMode.class, " with value ", swigValue);
    return null;
  }

  public static RecordingMode RecordingModeMake(int value) {
    return swigToEnum(value);
  }

  public static RecordingMode RecordingModeMake(String name) {
    // Exact, case-sensitive match on the names that toString returns.
    for (RecordingMode swigEnum : swigValues)
      if (swigEnum.swigName.equals(name))
        return swigEnum;
    IllegalArgumentThrower4.throwIllegalArgument("No enum ", RecordingMode.class, " with value ", name);
    return null;
  }

  private final String swigName;
  private final int swigValue;
  private static RecordingMode[] swigValues = { Overwrite, Mix, Insert };
  /**
   * Static initializers run in text order, so the constants read this field's default 0 before
   * this initializer resets it to 0; their values are already fixed.
   */
  private static int swigNext = 0;

  private RecordingMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // An explicit value moves the counter so later name-only constants continue after it.
    swigNext = swigValue + 1;
  }

  private RecordingMode(String swigName, RecordingMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue + 1;
  }

  private RecordingMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  public final int toInteger() {
    return this.swigValue();
  }

  @Override
  public String toString() {
    return this.swigName;
  }

  public final int swigValue() {
    return swigValue;
  }
}
