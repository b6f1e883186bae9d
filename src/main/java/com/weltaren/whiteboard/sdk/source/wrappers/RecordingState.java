/*
 * Type-safe enum of four recording states returned by RecordingManager.getState. Name-only
 * constants are numbered in declaration order from swigNext: Pause 0, Recording 1, Playing 2,
 * Seeking 3. swigToEnum turns a native int into the matching constant, and RecordingStateMake
 * looks one up by int or exact name.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower4;
import unnamed.IllegalArgumentThrower5;

public final class RecordingState
{
  public static final RecordingState Pause = new RecordingState("Pause");
  public static final RecordingState Recording = new RecordingState("Recording");
  public static final RecordingState Playing = new RecordingState("Playing");
  public static final RecordingState Seeking = new RecordingState("Seeking");

  public static RecordingState swigToEnum(int swigValue) {
    // Index shortcut: 3 reads swigValues[3], Seeking, whose value is 3. Values that don't line up
    // with indexes fall through to a full scan.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (RecordingState swigEnum : swigValues)
      if (swigEnum.swigValue == swigValue)
        return swigEnum;
    // Runs when no constant carries the value, for example 4.
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", RecordingState.class, " with value ", swigValue);
    return null;
  }

  public static RecordingState RecordingStateMake(int value) {
    return swigToEnum(value);
  }

  public static RecordingState RecordingStateMake(String name) {
    for (RecordingState swigEnum : swigValues)
      if (swigEnum.swigName.equals(name))
        return swigEnum;
    IllegalArgumentThrower4.throwIllegalArgument("No enum ", RecordingState.class, " with value ", name);
    return null;
  }

  private final String swigName;
  private final int swigValue;
  /**
   * Must list the constants in declaration order for the index shortcut to hit.
   */
  private static RecordingState[] swigValues = { Pause, Recording, Playing, Seeking };
  /**
   * Initialized only after the constants are built, so resetting it to 0 leaves their values
   * unchanged.
   */
  private static int swigNext = 0;

  private RecordingState(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  private RecordingState(String swigName, RecordingState swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    // Copies another constant's value, making an alias, and continues numbering after it.
    swigNext = this.swigValue + 1;
  }

  private RecordingState(String swigName) {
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
