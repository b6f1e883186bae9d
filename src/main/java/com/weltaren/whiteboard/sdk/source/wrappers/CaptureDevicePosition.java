/*
 * Emulates an enum of capture-device positions as fixed instances, each pairing a name with an
 * integer value. Every constant takes its value from the native side, so the Java ordering says
 * nothing about the numbers. Integer lookup tries the array index first and then scans. Name
 * lookup scans for an exact, case-sensitive match. Unknown input goes to the lookup throwers.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.EnumLookupThrower;
import unnamed.IntEnumLookupThrower;

public final class CaptureDevicePosition {
  public final static CaptureDevicePosition Unspecified = new CaptureDevicePosition("Unspecified", Bindings_MultimediaJNI.CaptureDevicePosition_Unspecified_get());
  public final static CaptureDevicePosition Back = new CaptureDevicePosition("Back", Bindings_MultimediaJNI.CaptureDevicePosition_Back_get());
  public final static CaptureDevicePosition Front = new CaptureDevicePosition("Front", Bindings_MultimediaJNI.CaptureDevicePosition_Front_get());
  public final static CaptureDevicePosition External = new CaptureDevicePosition("External", Bindings_MultimediaJNI.CaptureDevicePosition_External_get());
  public final static CaptureDevicePosition Default = new CaptureDevicePosition("Default", Bindings_MultimediaJNI.CaptureDevicePosition_Default_get());

  public static CaptureDevicePosition CaptureDevicePositionMake(int index) {
    return swigToEnum(index);
  }

  public static CaptureDevicePosition CaptureDevicePositionMake(String val) {
    for (int i = 0; i < swigValues.length; i++) {
      if (swigValues[i].swigName.equals(val)) {
        return swigValues[i];
      }
    }
    EnumLookupThrower.throwIllegalArgument( "No enum ", CaptureDevicePosition.class," with value ", val);
    return null;
  }

  public final int toInteger() {
    return this.swigValue();
  }

  @Override public String toString() {
    return this.swigName;
  }

  public static CaptureDevicePosition swigToEnum(int swigValue) {
    // The index shortcut hits only when a native value happens to equal its array position; the
    // scan handles every other case. The scan returns the first instance with that value, so if
    // Default shares a number with another position, the earlier one wins.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue== swigValue)
        return swigValues[i];
    IntEnumLookupThrower.throwIllegalArgument("No enum ", CaptureDevicePosition.class," with value ", swigValue);
    return null;
  }

  public final int swigValue() {
    return swigValue;
  }

  private CaptureDevicePosition(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Also moves swigNext past this value, so a later name-only constructor would continue from it.
   */
  private CaptureDevicePosition(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private CaptureDevicePosition(String swigName, CaptureDevicePosition swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final String swigName;
  private final int swigValue;

  private static CaptureDevicePosition[] swigValues = { Unspecified, Back, Front, External, Default };

  private static int swigNext = 0;
}
