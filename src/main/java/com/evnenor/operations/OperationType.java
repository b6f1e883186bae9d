/*
 * Lists every operation kind with the integer code read from an operation's "t" key; codes are
 * grouped by hundreds. fromValue turns a code back into a constant through EnumValueHelper, while
 * getValue returns the code. The two name strings at the end are plain constants.
 */
package com.evnenor.operations;

import com.evnenor.utility.EnumValueHelper;

public enum OperationType implements EnumValueHelper.IEnum<Integer> {
  Undefined(0),

  Undo(1),
  AddScene(100),
  RemoveScene(101),
  InsertScene(102),
  AddDocument(103),

  AddMember(200),
  RemoveMember(201),
  MoveMember(202),
  MoveMembers(203),
  MoveMembersToNewFamily(204),
  AddLayer(205),
  ShiftLayer(206),
  RemoveLayer(207),
  AddGraphicObject(208),
  AddGraphicObjects(209),
  ShiftGraphicObject(210),
  RemoveGraphicObject(211),
  Zoom(212),
  ReplaceGraphicPuppet(213),
  Erase(214),

  TransformGraphicPuppet(300),
  DrawShape(301),
  InfiniteScrolling(302),
  Draw(303),
  Type(304),
  Resize(305),
  Point(306),
  Browse(307),
  EditEquation(308),
  EraserSnapshot(309),
  EditDrawing(310),
  SnapshotBrowser(311),

  Playback(400),
  Seek(401),
  RecordMultimedia(402),

  PropertyChange(500),
  ContinuousPropertyChange(501),
  LockObjects(502),
  RecordingEdition(503),
  RecordingEditionProxy(504),
  TransformGraphicPuppets(505),
  HideGraphicPuppets(506),
  ContinuousLock(507),
  TimeMarkersEdition(508),
  Combined(1000);
  /**
   * Built from values() during class initialisation, after all constants exist, so every lookup
   * goes through this single helper.
   */
  private static final EnumValueHelper<Integer, OperationType> mHelper = new EnumValueHelper<>(values());
  private final int mValue;

  @Override
  public Integer getValue() {
    return mValue;
  }

  OperationType(int mValue) {
    this.mValue = mValue;
  }

  /**
   * Codes are not contiguous, so lookup is by code rather than by ordinal; e.g. 303 yields Draw.
   */
  public static OperationType fromValue(int value) {
    return mHelper.fromValue(value);
  }

  public static final String MATCH_OPERATION_NAME = "Match";
  public static final String FILL_OPERATION_NAME = "Fill";
}
