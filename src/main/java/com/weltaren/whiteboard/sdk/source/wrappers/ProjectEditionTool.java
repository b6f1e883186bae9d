/*
 * Fixed set of editing tools, each pairing a name with an int that is exchanged with the editor
 * bindings. The fourteen constants get values 0 to 13 in declaration order from a static counter.
 * Lookups by int or name return the shared instance, and misses are handed to the
 * IllegalArgumentThrower helpers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower4;
import unnamed.IllegalArgumentThrower5;

public final class ProjectEditionTool {
  public final static ProjectEditionTool None = new ProjectEditionTool("None");
  public final static ProjectEditionTool Hand = new ProjectEditionTool("Hand");
  public final static ProjectEditionTool Zoom = new ProjectEditionTool("Zoom");
  public final static ProjectEditionTool Camera = new ProjectEditionTool("Camera");
  public final static ProjectEditionTool Pen = new ProjectEditionTool("Pen");
  public final static ProjectEditionTool Pencil = new ProjectEditionTool("Pencil");
  public final static ProjectEditionTool Highlighter = new ProjectEditionTool("Highlighter");
  public final static ProjectEditionTool LocalEraser = new ProjectEditionTool("LocalEraser");
  public final static ProjectEditionTool GlobalEraser = new ProjectEditionTool("GlobalEraser");
  public final static ProjectEditionTool Shape = new ProjectEditionTool("Shape");
  public final static ProjectEditionTool Text = new ProjectEditionTool("Text");
  public final static ProjectEditionTool Pointer = new ProjectEditionTool("Pointer");
  public final static ProjectEditionTool CutOut = new ProjectEditionTool("CutOut");
  public final static ProjectEditionTool FloodFill = new ProjectEditionTool("FloodFill");

  /**
   * The int sent to the bindings, e.g. Pen gives 4 and FloodFill 13.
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
  public static ProjectEditionTool ProjectEditionToolMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  /**
   * Linear scan over all fourteen entries by name; a miss goes to IllegalArgumentThrower4.
   */
  public static ProjectEditionTool ProjectEditionToolMake(String swigName) {
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigName == swigName)
        return swigValues[i];
    IllegalArgumentThrower4.throwIllegalArgument("No enum ", ProjectEditionTool.class, " with value ", swigName);
    return null;
  }

  /**
   * Fast path: an in-range value whose entry matches, e.g. 7, is returned directly as LocalEraser.
   * Other values fall to a full scan, so 14 or -1 goes to IllegalArgumentThrower5. Null comes back
   * only if that call returns.
   */
  public static ProjectEditionTool swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", ProjectEditionTool.class, " with value ", swigValue);
    return null;
  }

  /**
   * Auto-numbering: each constant takes the current counter value, then the counter advances by
   * one.
   */
  private ProjectEditionTool(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Explicit value; the next auto-numbered constant would get value + 1.
   */
  private ProjectEditionTool(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Alias constructor: copies another constant's value, and numbering continues after it.
   */
  private ProjectEditionTool(String swigName, ProjectEditionTool swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Filled after all fourteen constants because static initializers run top to bottom, so index i
   * holds the constant with value i.
   */
  private static ProjectEditionTool[] swigValues = { None, Hand, Zoom, Camera, Pen, Pencil, Highlighter, LocalEraser, GlobalEraser, Shape, Text, Pointer, CutOut, FloodFill };
  /**
   * The counter was still at its default 0 when the constants were built, so None is 0. This line
   * only resets it afterwards.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
