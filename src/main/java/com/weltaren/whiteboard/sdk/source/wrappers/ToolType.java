/*
 * Defines a fixed set of tool identifiers as a type-safe enum class, each constant pairing a name
 * with an int. Constants are numbered in declaration order, and swigValues lists them in that same
 * order so swigToEnum can map an int back by index, falling back to a scan. ToolTypeMake resolves
 * either an int or a name, toString gives the name and toInteger the number.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

/** The types that WhiteboardTools can be identified by. */
public final class ToolType {
  /**
   * Each constant takes the next counter value, so AddObject is 0, Draw is 7 and Zoom, the
   * twenty-ninth, is 28.
   */
  public static final ToolType AddObject = new ToolType("AddObject");
  public static final ToolType Animation = new ToolType("Animation");
  public static final ToolType BrowserSnapshotting = new ToolType("BrowserSnapshotting");
  public static final ToolType Browser = new ToolType("Browser");
  public static final ToolType CanvasManager = new ToolType("CanvasManager");
  public static final ToolType Camera = new ToolType("Camera");
  public static final ToolType CutOut = new ToolType("CutOut");
  public static final ToolType Draw = new ToolType("Draw");
  public static final ToolType DrawingInstruments = new ToolType("DrawingInstruments");
  public static final ToolType EquationEditor = new ToolType("EquationEditor");
  public static final ToolType Eraser = new ToolType("Eraser");
  public static final ToolType Fill = new ToolType("Fill");
  public static final ToolType FloodFill = new ToolType("FloodFill");
  public static final ToolType Hand = new ToolType("Hand");
  public static final ToolType InfiniteScrolling = new ToolType("InfiniteScrolling");
  public static final ToolType Model3D = new ToolType("Model3D");
  public static final ToolType MultimediaPlayer = new ToolType("MultimediaPlayer");
  public static final ToolType MultimediaRecorder = new ToolType("MultimediaRecorder");
  public static final ToolType Link = new ToolType("Link");
  public static final ToolType Pointer = new ToolType("Pointer");
  public static final ToolType RecordingEditor = new ToolType("RecordingEditor");
  public static final ToolType Resize = new ToolType("Resize");
  public static final ToolType Rotate = new ToolType("Rotate");
  public static final ToolType ScenesManager = new ToolType("ScenesManager");
  public static final ToolType Select = new ToolType("Select");
  public static final ToolType SoundtrackManager = new ToolType("SoundtrackManager");
  public static final ToolType Text = new ToolType("Text");
  public static final ToolType TimelineEditor = new ToolType("TimelineEditor");
  public static final ToolType Zoom = new ToolType("Zoom");

  private final int swigValue;
  private final String swigName;
  public static ToolType ToolTypeMake(int swigValue) {
    return swigToEnum(swigValue);
  }

  /**
   * The order here must equal declaration order so that swigValues[i] has value i and the fast
   * path in swigToEnum hits.
   */
  private static ToolType[] swigValues = {
    AddObject,
    Animation,
    BrowserSnapshotting,
    Browser,
    CanvasManager,
    Camera,
    CutOut,
    Draw,
    DrawingInstruments,
    EquationEditor,
    Eraser,
    Fill,
    FloodFill,
    Hand,
    InfiniteScrolling,
    Model3D,
    MultimediaPlayer,
    MultimediaRecorder,
    Link,
    Pointer,
    RecordingEditor,
    Resize,
    Rotate,
    ScenesManager,
    Select,
    SoundtrackManager,
    Text,
    TimelineEditor,
    Zoom
  };
  /**
   * This initializer runs after the constants above in static initialization order, so they were
   * numbered from the field's default of 0 and the counter is set back to 0 afterwards.
   */
  private static int swigNext = 0;

  /**
   * Linear search by exact, case-sensitive name: "Draw" returns Draw while "draw" reaches the
   * raise call; the null return is reached only if raise returns normally.
   */
  public static ToolType ToolTypeMake(String swigKey) {
    for (int i = 0; i < swigValues.length; i++) if (swigValues[i].toString().equals(swigKey)) return swigValues[i];
    IllegalArgumentThrower.raise("No enum ", ToolType.class, " with value ", swigKey);
    return null;
  }

  /**
   * Takes the current counter value and advances it, giving consecutive numbers in declaration
   * order.
   */
  private ToolType(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Assigns an explicit number and moves the counter past it, so a constant built next with the
   * name-only constructor gets swigValue + 1.
   */
  private ToolType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue + 1;
  }

  /**
   * Copies another constant's number, producing an alias with the same int, and continues the
   * counter after it.
   */
  private ToolType(String swigName, ToolType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue + 1;
  }

  /**
   * Fast path uses the int as an index when the slot holds that value, e.g. 7 gives swigValues[7],
   * Draw; otherwise every entry is scanned, and a negative value or one of 29 or more falls
   * through to the raise call.
   */
  public static ToolType swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.raise("No enum ", ToolType.class, " with value ", swigValue);
    return null;
  }

  public final int toInteger() { return this.swigValue(); }
  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

}
