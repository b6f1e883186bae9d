/*
 * Maps native session-notification hint codes to a fixed set of Java constants and back. Five
 * constants take their integer from the native bindings when the class loads, and Unknown takes
 * the next integer after the last of them. Lookups by integer or by name search the swigValues
 * table and report a miss through an illegal-argument helper.
 */
package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

public final class SessionNotificationHint {
  public final static SessionNotificationHint None = new SessionNotificationHint("None", Bindings_CollaborationJNI.SessionNotificationHint_None_get());
  public final static SessionNotificationHint RejectedClientJoinRequest = new SessionNotificationHint("RejectedClientJoinRequest", Bindings_CollaborationJNI.SessionNotificationHint_RejectedClientJoinRequest_get());
  public final static SessionNotificationHint SessionEndsSoon = new SessionNotificationHint("SessionEndsSoon", Bindings_CollaborationJNI.SessionNotificationHint_SessionEndsSoon_get());
  public final static SessionNotificationHint StartRecordingPaywall = new SessionNotificationHint("StartRecordingPaywall", Bindings_CollaborationJNI.SessionNotificationHint_StartRecordingPaywall_get());
  public final static SessionNotificationHint PlayRecordingPaywall = new SessionNotificationHint("PlayRecordingPaywall", Bindings_CollaborationJNI.SessionNotificationHint_PlayRecordingPaywall_get());
  /**
   * Built with the one-argument constructor, so its value is swigNext at this point: one more than
   * PlayRecordingPaywall's native value (5 if that value is 4), because static initializers run in
   * textual order.
   */
  public final static SessionNotificationHint Unknown = new SessionNotificationHint("Unknown");

  public final int swigValue() {
    return swigValue;
  }

  public final int toInteger() { return swigValue(); }

  @Override
  public String toString() {
    return swigName;
  }

  public static SessionNotificationHint SessionNotificationHintMake(int enumLabel) { return swigToEnum(enumLabel); }

  /**
   * Tries the value as an index first, which hits when values run 0,1,2,… in table order: 2
   * returns swigValues[2] at once if that constant's value is 2. Otherwise, as with sparse native
   * codes, the whole table is scanned, and a value that matches nothing goes to the thrower.
   */
  public static SessionNotificationHint swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    IllegalArgumentThrower5.throwIllegalArgument("No enum ", SessionNotificationHint.class, " with value ", swigValue);
    // Reached only if the thrower call returns normally.
    return null;
  }

  /**
   * Matches the exact, case-sensitive name given to the constructor; a null label matches nothing
   * and goes to the thrower.
   */
  public static SessionNotificationHint SessionNotificationHintMake(String enumLabel) {
    for (int i = 0; i < swigValues.length; i++) {
      if (swigValues[i].swigName.equals(enumLabel)) {
        return swigValues[i];
      }
    }
    IllegalArgumentThrower.throwIllegalArgument("No enum ", SessionNotificationHint.class, " with value ", enumLabel);
    return null;
  }

  private SessionNotificationHint(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private SessionNotificationHint(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Reuses another constant's value under a new name; an integer lookup then returns whichever of
   * the two comes first in swigValues.
   */
  private SessionNotificationHint(String swigName, SessionNotificationHint swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private final int swigValue;
  private final String swigName;
  private static SessionNotificationHint[] swigValues = { None, RejectedClientJoinRequest, SessionEndsSoon, StartRecordingPaywall, PlayRecordingPaywall, Unknown };
  /**
   * Its initializer runs after every constant above is built, so during class loading those
   * constants read and advance the default value before this reset.
   */
  private static int swigNext = 0;
}
