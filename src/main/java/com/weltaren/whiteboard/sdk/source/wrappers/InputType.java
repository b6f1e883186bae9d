/*
 * Maps input kinds to Java singletons whose integers are numbered here in declaration order rather
 * than fetched from native code; swigValue passes them to native calls such as
 * KeyboardEvent.Instance.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumNotFoundThrower;
import unnamed.IllegalArgumentThrower5;

@SuppressWarnings("all")
public final class InputType {
  /**
   * These initializers run before swigNext's own, while swigNext still holds its default 0, so
   * Mouse gets 0, Touch 1, Pen 2, Keyboard 3 and Wheel 4; swigNext is then reset to 0.
   */
  public final static InputType Mouse = new InputType("Mouse");
  public final static InputType Touch = new InputType("Touch");
  public final static InputType Pen = new InputType("Pen");
  public final static InputType Keyboard = new InputType("Keyboard");
  public final static InputType Wheel = new InputType("Wheel");

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() {
    return swigValue();
  }

  public String toString() {
    return swigName;
  }

  public static InputType InputTypeMake(int value) {
    return swigToEnum(value);
  }

  public static InputType InputTypeMake(String varName) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].toString().equals(varName))
        return swigValues[i];
    EnumNotFoundThrower.raise("No enum ", InputType.class, " with value ", varName);
    return null;
  }

  @SuppressWarnings("unused")
  private InputType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  private InputType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InputType(String swigName, InputType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Each constant's value equals its array index, so swigToEnum(2) returns Pen on the fast path; a
   * value such as 7 fails both checks and reaches IllegalArgumentThrower5.raise, with null
   * returned if that call comes back.
   */
  public static InputType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.raise("No enum ", InputType.class, " with value ", swigValue);
    return null;
  }

  private final String swigName;
  private final int swigValue;
  private static InputType[] swigValues = { Mouse, Touch, Pen, Keyboard, Wheel };
  private static int swigNext = 0;
}
