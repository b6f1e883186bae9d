/*
 * Enum-like class for two transcription scales. Normal takes its integer from the native side and
 * Large follows it, and either can be looked up by value or by name.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumValueThrower;
import unnamed.IllegalArgumentThrower5;

public final class TranscriptionScale {
  /**
   * The two-argument constructor sets the counter to the native value plus one. Large is made next
   * from that counter, so it always gets Normal's value plus 1; for example, a native 0 gives
   * Large the value 1.
   */
  public final static TranscriptionScale Normal = new TranscriptionScale("Normal", Bindings_ProjectEditorJNI.TranscriptionScale_Normal_get());
  public final static TranscriptionScale Large = new TranscriptionScale("Large");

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

  public static TranscriptionScale TranscriptionScaleMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  public static TranscriptionScale TranscriptionScaleMake(String name) {
    // An unknown or null name matches nothing and reaches EnumValueThrower.raise.
    for (TranscriptionScale swigEnum : swigValues)
      if (swigEnum.swigName.equals(name))
        return swigEnum;
    EnumValueThrower.raise("No enum ", TranscriptionScale.class, " with value ", name);
    return null;
  }

  public static TranscriptionScale swigToEnum(int swigValue) {
    // The index fast path hits only when the values are 0 and 1. If Normal were 3 and Large 4,
    // swigToEnum(4) fails the bounds test (4 < 2 is false), and the scan below finds Large.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (TranscriptionScale swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    IllegalArgumentThrower5.raise("No enum ", TranscriptionScale.class, " with value ", swigValue);
    return null;
  }

  private TranscriptionScale(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private TranscriptionScale(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TranscriptionScale(String swigName, TranscriptionScale swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static TranscriptionScale[] swigValues = { Normal, Large };
  /**
   * This runs after both constants exist, so resetting the counter does not affect Large's value.
   */
  private static int swigNext = 0;
}
