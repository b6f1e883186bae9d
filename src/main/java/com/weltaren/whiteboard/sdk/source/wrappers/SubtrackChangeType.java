/*
 * Represents a fixed set of change kinds as singleton objects, each pairing a name with an integer
 * code, and converts among objects, codes and names. Each constructor takes its code from a static
 * counter, so declaration order fixes the numbers: Unknown is 0, SnapshotIndex 3, MultimediaOther
 * 8. Both lookups search the swigValues array, which lists the constants in that same order so a
 * code normally equals its index.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class SubtrackChangeType {
  public final static SubtrackChangeType Unknown = new SubtrackChangeType("Unknown");
  public final static SubtrackChangeType Size = new SubtrackChangeType("Size");
  public final static SubtrackChangeType Transform = new SubtrackChangeType("Transform");
  public final static SubtrackChangeType SnapshotIndex = new SubtrackChangeType("SnapshotIndex");
  public final static SubtrackChangeType Camera3D = new SubtrackChangeType("Camera3D");
  public final static SubtrackChangeType VisibilityShow = new SubtrackChangeType("VisibilityShow");
  public final static SubtrackChangeType VisibilityHide = new SubtrackChangeType("VisibilityHide");
  public final static SubtrackChangeType MultimediaPlay = new SubtrackChangeType("MultimediaPlay");
  public final static SubtrackChangeType MultimediaOther = new SubtrackChangeType("MultimediaOther");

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

  public static SubtrackChangeType SubtrackChangeTypeMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  public static SubtrackChangeType SubtrackChangeTypeMake(String swigName) {
    // Compares names by equals, so any string equal to a constant's name is found; other strings
    // fall through to the throw.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigName.equals(swigName))
        return swigValues[i];
    IllegalArgumentThrower.throwIllegalArgument("No enum ", SubtrackChangeType.class, " with value ", swigName);
    return null;
  }

  /**
   * Tries the slot at the code's own index first and scans the whole array only if that slot's
   * code differs; 3 hits SnapshotIndex directly, while -1 or 9 match nothing and reach the
   * thrower.
   */
  public static SubtrackChangeType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", SubtrackChangeType.class, " with value ", swigValue);
    return null;
  }

  private SubtrackChangeType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Fixes the code explicitly and moves the counter past it, so any constant declared after this
   * one continues from that code plus one.
   */
  private SubtrackChangeType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private SubtrackChangeType(String swigName, SubtrackChangeType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static SubtrackChangeType[] swigValues = { Unknown, Size, Transform, SnapshotIndex, Camera3D, VisibilityShow, VisibilityHide, MultimediaPlay, MultimediaOther };
  /**
   * Static initializers run in textual order, so this reset comes after all nine constants have
   * drawn codes 0 to 8 and leaves their codes unchanged.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
