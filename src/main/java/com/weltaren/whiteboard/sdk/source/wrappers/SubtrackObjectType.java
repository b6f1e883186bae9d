/*
 * Represents a fixed set of object kinds as singleton objects that pair a name with an integer
 * code, with conversions from either one back to the object. Codes come from a static counter
 * advanced by each constructor in declaration order, giving None 0, Text 5 and Canvas 10. The
 * swigValues array repeats that order, which is what lets the integer lookup index it directly.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class SubtrackObjectType {
  public final static SubtrackObjectType None = new SubtrackObjectType("None");
  public final static SubtrackObjectType Drawing = new SubtrackObjectType("Drawing");
  public final static SubtrackObjectType Audio = new SubtrackObjectType("Audio");
  public final static SubtrackObjectType Pointer = new SubtrackObjectType("Pointer");
  public final static SubtrackObjectType Shape = new SubtrackObjectType("Shape");
  public final static SubtrackObjectType Text = new SubtrackObjectType("Text");
  public final static SubtrackObjectType Soundtrack = new SubtrackObjectType("Soundtrack");
  public final static SubtrackObjectType Video = new SubtrackObjectType("Video");
  public final static SubtrackObjectType CustomShape = new SubtrackObjectType("CustomShape");
  public final static SubtrackObjectType Eraser = new SubtrackObjectType("Eraser");
  public final static SubtrackObjectType Canvas = new SubtrackObjectType("Canvas");

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() {
    return this.swigValue();
  }

  @Override
  public String toString() {
    return swigName;
  }

  public static SubtrackObjectType SubtrackObjectTypeMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  public static SubtrackObjectType SubtrackObjectTypeMake(String swigName) {
    // Names are matched by content, so any equal string matches;
    // an unknown name causes the throw.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigName.equals(swigName))
        return swigValues[i];
    IllegalArgumentThrower.throwIllegalArgument("No enum ", SubtrackObjectType.class, " with value ", swigName);
    return null;
  }

  /**
   * The direct index test works only while array position and code agree; for 10 it returns Canvas
   * at once, and a code like 11 or -1 scans all eleven entries before reaching the thrower.
   */
  public static SubtrackObjectType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", SubtrackObjectType.class, " with value ", swigValue);
    return null;
  }

  private SubtrackObjectType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private SubtrackObjectType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Takes the code of an existing constant, so two names would share one number and both convert
   * to the same integer, and the counter continues after it.
   */
  private SubtrackObjectType(String swigName, SubtrackObjectType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static SubtrackObjectType[] swigValues = { None, Drawing, Audio, Pointer, Shape, Text, Soundtrack, Video, CustomShape, Eraser, Canvas };
  /**
   * Initialized after the constants in textual order, so this 0 only resets the counter once they
   * have taken codes 0 to 10.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
