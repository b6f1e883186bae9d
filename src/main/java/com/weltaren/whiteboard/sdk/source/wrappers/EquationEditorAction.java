/*
 * Defines the seven editor actions as a fixed set of constants numbered 0 to 6 in declaration
 * order, with lookup from an integer or from the constant's name. EquationEditor.performAction
 * sends swigValue across JNI, and swigToEnum maps native integers back.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class EquationEditorAction {
  public final static EquationEditorAction DeleteBackward = new EquationEditorAction("DeleteBackward");
  public final static EquationEditorAction MoveCursorLeft = new EquationEditorAction("MoveCursorLeft");
  public final static EquationEditorAction MoveCursorRight = new EquationEditorAction("MoveCursorRight");
  public final static EquationEditorAction MoveCursorUp = new EquationEditorAction("MoveCursorUp");
  public final static EquationEditorAction MoveCursorDown = new EquationEditorAction("MoveCursorDown");
  public final static EquationEditorAction NewLine = new EquationEditorAction("NewLine");
  public final static EquationEditorAction Clear = new EquationEditorAction("Clear");
  
  /**
   * Holds the constants in value order, so index i holds the constant whose value is i, which lets
   * swigToEnum index directly.
   */
  private static EquationEditorAction[] swigValues = new EquationEditorAction[]
  {
    DeleteBackward, MoveCursorLeft, MoveCursorRight, MoveCursorUp, MoveCursorDown, NewLine, Clear
  };
  /**
   * The constants above run before this initializer and count up from the default 0; the
   * initializer then sets the counter back to 0.
   */
  private static int swigNext = 0;
  private final String swigName;
  private final int swigValue;
  
  public static EquationEditorAction EquationEditorActionMake(int values) {
    return swigToEnum(values);
  }
  
  /**
   * Use if you want string representation instead of symbolic name
   */
  public static EquationEditorAction EquationEditorActionMake(String enumValue) {
    // Matching is exact and case-sensitive on the name: "Clear" returns Clear, while "clear" or
    // null matches nothing.
    for (int i = 0; i < swigValues.length; i++)
      if ( (swigValues[i].swigName.equals(enumValue)) )
        return swigValues[i];
    IllegalArgumentThrower.raise("No enum ", EquationEditorAction.class, " with value ", enumValue);
    return null;
  }
  
  public final int swigValue() {
    return swigValue;
  }
  
  /**
   * The fast path indexes the array when the value is in range and matches; otherwise a linear
   * scan runs. For example, 5 returns NewLine directly, while 7 or -1 reaches
   * IllegalArgumentThrower5.raise and returns null if raise returns.
   */
  public static EquationEditorAction swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.raise("No enum ", EquationEditorAction.class, " with value ", swigValue);
    return null;
  }
  
  @Override
  public String toString() {
    return swigName;
  }
  
  public final int toInteger() {
    return this.swigValue();
  }
  
  private EquationEditorAction(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }
  
  private EquationEditorAction(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }
  
  private EquationEditorAction(String swigName, EquationEditorAction swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }
  
}
