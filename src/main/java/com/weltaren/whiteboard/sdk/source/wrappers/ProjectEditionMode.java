/*
 * Fixed set of editing modes, each pairing a name with an int that is exchanged with the editor
 * bindings. Values are numbered 0 to 9 in declaration order from a static counter. The lookups map
 * an int or a name back to the shared instance, and unmatched input is handed to the
 * IllegalArgumentThrower helpers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower4;
import unnamed.IllegalArgumentThrower5;

public final class ProjectEditionMode {
  public final static ProjectEditionMode None = new ProjectEditionMode("None");
  public final static ProjectEditionMode Select = new ProjectEditionMode("Select");
  public final static ProjectEditionMode Draw = new ProjectEditionMode("Draw");
  public final static ProjectEditionMode Erase = new ProjectEditionMode("Erase");
  public final static ProjectEditionMode Point = new ProjectEditionMode("Point");
  public final static ProjectEditionMode Fill = new ProjectEditionMode("Fill");
  public final static ProjectEditionMode CutOut = new ProjectEditionMode("CutOut");
  public final static ProjectEditionMode Camera = new ProjectEditionMode("Camera");
  public final static ProjectEditionMode AddText = new ProjectEditionMode("AddText");
  public final static ProjectEditionMode AddShape = new ProjectEditionMode("AddShape");

  /**
   * The int sent to the bindings, e.g. Draw gives 2.
   */
  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() {
    return swigValue();
  }

  public String toString() {
    return swigName;
  }

  /**
   * Int lookup by another name; it behaves the same as swigToEnum.
   */
  public static ProjectEditionMode ProjectEditionModeMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  /**
   * Linear scan over swigValues by name.
   */
  public static ProjectEditionMode ProjectEditionModeMake(String swigName) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigName == swigName)
        return swigValues[i];
    IllegalArgumentThrower4.throwIllegalArgument("No enum ", ProjectEditionMode.class, " with value ", swigName);
    return null;
  }

  /**
   * Fast path: when the value is also a valid index whose entry carries that value, e.g. 4 returns
   * Point directly. Otherwise a full scan runs, and a miss such as 10 or -1 goes to
   * IllegalArgumentThrower5. The null return is reached only if that call returns.
   */
  public static ProjectEditionMode swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", ProjectEditionMode.class, " with value ", swigValue);
    return null;
  }

  /**
   * Auto-numbering: takes the counter, then advances it.
   */
  private ProjectEditionMode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Explicit value; numbering for any later auto-numbered constant continues from value + 1.
   */
  private ProjectEditionMode(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ProjectEditionMode(String swigName, ProjectEditionMode swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static fields initialize in textual order, so this array is filled after all ten constants
   * exist. Its positions match their values 0 to 9.
   */
  private static ProjectEditionMode[] swigValues = { None, Select, Draw, Erase, Point, Fill, CutOut, Camera, AddText, AddShape };
  /**
   * The constants above already ran while this was still at its default 0, so None got 0. This
   * initializer only resets the counter afterwards.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
