/*
 * Maps the native input-button enumeration to Java singletons, each pairing a display name with an
 * integer obtained from the native layer. Lookups by integer or by name search the swigValues
 * table, and swigValue or toInteger return the integer for passing back into native calls.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumNotFoundThrower;
import unnamed.IllegalArgumentThrower5;

@SuppressWarnings("all")
public final class InputButton {
  /**
   * Each constant asks the native layer for its integer at class load, so the numbers follow the
   * native side rather than being fixed here.
   */
  public final static InputButton Main = new InputButton("Main", Bindings_GesturesJNI.InputButton_Main_get());
  public final static InputButton Auxiliary = new InputButton("Auxiliary", Bindings_GesturesJNI.InputButton_Auxiliary_get());
  public final static InputButton Secondary = new InputButton("Secondary", Bindings_GesturesJNI.InputButton_Secondary_get());
  public final static InputButton Fourth = new InputButton("Fourth", Bindings_GesturesJNI.InputButton_Fourth_get());
  public final static InputButton Fifth = new InputButton("Fifth", Bindings_GesturesJNI.InputButton_Fifth_get());
  public final static InputButton Eraser = new InputButton("Eraser", Bindings_GesturesJNI.InputButton_Eraser_get());

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() {
    return swigValue();
  }

  public String toString() {
    return swigName;
  }

  public static InputButton InputButtonMake(int value) {
    return swigToEnum(value);
  }

  /**
   * Matches each constant's toString name with exact, case-sensitive equals; a name such as "main"
   * matches nothing and goes to EnumNotFoundThrower.raise, with null returned if that call comes
   * back.
   */
  public static InputButton InputButtonMake(String varName) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].toString().equals(varName))
        return swigValues[i];
    EnumNotFoundThrower.raise("No enum ", InputButton.class, " with value ", varName);
    return null;
  }

  @SuppressWarnings("unused")
  private InputButton(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  @SuppressWarnings("unused")
  private InputButton(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  @SuppressWarnings("unused")
  private InputButton(String swigName, InputButton swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  public static InputButton swigToEnum(int swigValue) {
    // When the constant stored at index swigValue carries that same value, it is returned without
    // a scan; otherwise every constant is checked in turn.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.raise("No enum ", InputButton.class, " with value ", swigValue);
    return null;
  }

  private final String swigName;
  private final int swigValue;
  private static InputButton[] swigValues = { Main, Auxiliary, Secondary, Fourth, Fifth, Eraser };
  private static int swigNext = 0;
}
