/*
 * Models the native shape-kind enumeration as Java constants, each pairing a name with an int;
 * ShapeAnalysisResult and ShapeMetadata use it to convert their native type fields. Values are
 * assigned during class initialization in declaration order, with three read from
 * Bindings_ToolsConfiguratorJNI. The swigValues table lists every constant so that swigToEnum and
 * the two ShapeTypeMake overloads can map ints or names back to them. Unmatched input is reported
 * through the thrower helpers, after which null is returned.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalIntArgumentThrower;

public final class ShapeType {
  /**
   * Constants built with only a name take swigNext and increment it, so Rect through BorderLine
   * get 0 to 36 in order; for example, Diamond is 12.
   */
  public static final ShapeType Rect = new ShapeType("Rect");
  public static final ShapeType Line = new ShapeType("Line");
  public static final ShapeType Elipse = new ShapeType("Elipse");
  public static final ShapeType Arrow = new ShapeType("Arrow");
  public static final ShapeType Star = new ShapeType("Star");
  public static final ShapeType RoundedRect = new ShapeType("RoundedRect");
  public static final ShapeType RoundedArrow = new ShapeType("RoundedArrow");
  public static final ShapeType IsoscelesTriangle = new ShapeType("IsoscelesTriangle");
  public static final ShapeType RightTriangle = new ShapeType("RightTriangle");
  public static final ShapeType Parallelogram = new ShapeType("Parallelogram");
  public static final ShapeType IsoscelesTrapezoid = new ShapeType("IsoscelesTrapezoid");
  public static final ShapeType RectangularTrapezoid = new ShapeType("RectangularTrapezoid");
  public static final ShapeType Diamond = new ShapeType("Diamond");
  public static final ShapeType Pentagon = new ShapeType("Pentagon");
  public static final ShapeType Hexagon = new ShapeType("Hexagon");
  public static final ShapeType Octagon = new ShapeType("Octagon");
  public static final ShapeType FourPointStar = new ShapeType("FourPointStar");
  public static final ShapeType FivePointStar = new ShapeType("FivePointStar");
  public static final ShapeType EightPointStar = new ShapeType("EightPointStar");
  public static final ShapeType TwelvePointStar = new ShapeType("TwelvePointStar");
  public static final ShapeType BlockArrow = new ShapeType("BlockArrow");
  public static final ShapeType SpeechBubble = new ShapeType("SpeechBubble");
  public static final ShapeType DecoratedRect = new ShapeType("DecoratedRect");
  public static final ShapeType Cross = new ShapeType("Cross");
  public static final ShapeType Tick = new ShapeType("Tick");
  public static final ShapeType QuarterArc = new ShapeType("QuarterArc");
  public static final ShapeType SquareArrow = new ShapeType("SquareArrow");
  public static final ShapeType RoundedSquareArrow = new ShapeType("RoundedSquareArrow");
  public static final ShapeType SmileyFace = new ShapeType("SmileyFace");
  public static final ShapeType Factory = new ShapeType("Factory");
  public static final ShapeType AnticlockwiseCurve = new ShapeType("AnticlockwiseCurve");
  public static final ShapeType ClockwiseCurve = new ShapeType("ClockwiseCurve");
  public static final ShapeType SemiCircle = new ShapeType("SemiCircle");
  public static final ShapeType ElbowConnector = new ShapeType("ElbowConnector");
  public static final ShapeType RightAngle = new ShapeType("RightAngle");
  public static final ShapeType Callout = new ShapeType("Callout");
  public static final ShapeType BorderLine = new ShapeType("BorderLine");
  /**
   * Freeform's value comes from the native getter and resets swigNext to that value plus one, so
   * LineChain and CurveChain follow it: if the getter returned 100, they would be 101 and 102.
   * Inserting a name-only constant between them shifts both.
   */
  public static final ShapeType Freeform = new ShapeType("Freeform", Bindings_ToolsConfiguratorJNI.ShapeType_Freeform_get());
  public static final ShapeType LineChain = new ShapeType("LineChain");
  public static final ShapeType CurveChain = new ShapeType("CurveChain");
  /**
   * Custom and Default both take native values directly. No name-only constant follows them, so
   * their values change no other constant.
   */
  public static final ShapeType Custom = new ShapeType("Custom", Bindings_ToolsConfiguratorJNI.ShapeType_Custom_get());
  public static final ShapeType Default = new ShapeType("Default", Bindings_ToolsConfiguratorJNI.ShapeType_Default_get());

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() {
    return this.swigValue();
  }

  public String toString() {
    return swigName;
  }

  /**
   * Delegates to swigToEnum, so it has the same hit and miss behaviour; for example, 0 gives Rect.
   */
  public static ShapeType ShapeTypeMake(int intEnum) {
    return swigToEnum(intEnum);
  }

  /**
   * Compares names by content; any string that matches no constant name raises
   * through IllegalArgumentThrower.
   */
  public static ShapeType ShapeTypeMake(String swigEnum) {
    for (int i = 0; i < ShapeType.swigValues.length; i++)
      if (ShapeType.swigValues[i].swigName.equals(swigEnum))
        return ShapeType.swigValues[i];
    IllegalArgumentThrower.raise("No enum ", ShapeType.class, " with value ", swigEnum);
    return null;
  }

  private ShapeType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ShapeType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ShapeType(String swigName, ShapeType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * A direct index hit needs the constant at that index to carry the same value, so 0 to 36 always
   * resolve this way; for example, 24 gives Tick. Freeform sits at index 37 and the two chain
   * constants at 38 and 39, so they take this path only when their native-derived values equal
   * those indices. Otherwise the linear scan finds them, as it does Custom and Default.
   */
  public static ShapeType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalIntArgumentThrower.raise("No enum ", ShapeType.class, " with value ", swigValue);
    return null;
  }

  private final String swigName;
  private final int swigValue;
  /**
   * The order must match the declaration order so that the index equals the value for the
   * name-only constants. The table must also stay declared after the constants, because static
   * initialization runs in textual order and an earlier table would be filled with nulls.
   */
  private static ShapeType[] swigValues = { Rect, Line, Elipse, Arrow, Star, RoundedRect, RoundedArrow, IsoscelesTriangle, RightTriangle, Parallelogram, IsoscelesTrapezoid, RectangularTrapezoid, Diamond, Pentagon, Hexagon, Octagon, FourPointStar, FivePointStar, EightPointStar, TwelvePointStar, BlockArrow, SpeechBubble, DecoratedRect, Cross, Tick, QuarterArc, SquareArrow, RoundedSquareArrow, SmileyFace, Factory, AnticlockwiseCurve, ClockwiseCurve, SemiCircle, ElbowConnector, RightAngle, Callout, BorderLine, Freeform, LineChain, CurveChain, Custom, Default };
  /**
   * Its initializer runs after all constants are built, so they count from the field's default 0,
   * and this assignment resets it to 0 afterwards; no constant is created later.
   */
  private static int swigNext = 0;
}
