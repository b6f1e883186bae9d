package com.weltaren.whiteboard.sdk.source.wrappers;

import unnamed.IllegalArgumentThrower;
import unnamed.IllegalArgumentThrower5;

/**
 * This enum enumerates all possible reasons of collaboration suspension.
 */
public final class CollaborationSuspensionReason {
  /** The collaboration is not currently suspended. */
  public final static CollaborationSuspensionReason NotSuspended = new CollaborationSuspensionReason("NotSuspended");
  /** A user is joining the collaboration. */
  public final static CollaborationSuspensionReason UserJoining = new CollaborationSuspensionReason("UserJoining");
  /** A media recording of the collaboration is about to begin. */
  public final static CollaborationSuspensionReason BeginningRecording = new CollaborationSuspensionReason("BeginningRecording");
  /** A media recording of the collaboration is about to finish. */
  public final static CollaborationSuspensionReason FinishingRecording = new CollaborationSuspensionReason("FinishingRecording");
  /** A media recording of the collaboration is about to start playing. */
  public final static CollaborationSuspensionReason BeginningPlaying = new CollaborationSuspensionReason("BeginningPlaying");
  /** A media recording of the collaboration is about to stop playing. */
  public final static CollaborationSuspensionReason FinishingPlaying = new CollaborationSuspensionReason("FinishingPlaying");
  /** A media recording of the collaboration is seeking for position. */
  public final static CollaborationSuspensionReason SeekingRecording = new CollaborationSuspensionReason("SeekingRecording");
  /** Unknown reason. */
  public final static CollaborationSuspensionReason Unknown = new CollaborationSuspensionReason("Unknown", Bindings_CollaborationJNI.CollaborationSuspensionReason_Unknown_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

/**
 * This function creates CollaborationSuspensionReason enum by [int]
 */
  public static CollaborationSuspensionReason CollaborationSuspensionReasonMake(int instance) {
    return swigToEnum(instance);
  }

/**
 * This function creates CollaborationSuspensionReason enum by [String]
 */
  public static CollaborationSuspensionReason CollaborationSuspensionReasonMake(String instance) {
    for (int i = 0; i < swigValues.length; i++) {
      if (swigValues[i].swigName.equals(instance)) {
        return swigValues[i];
      }
    }
    // Name match is exact and case-sensitive, and a null name raises as well, because equals is
    // called on each stored name.
    IllegalArgumentThrower.raise("No enum ", CollaborationSuspensionReason.class, " with value ", instance);
    return null;
  }

  /**
   * Auto-numbers in declaration order, so the first six constants take 0, 1, 2 and so on.
   */
  private CollaborationSuspensionReason(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * This function returns the int representation
   * of given CollaborationSuspensionReason enum value
   */
  public final int toInteger() {
    return swigValue();
  }

  private CollaborationSuspensionReason(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Later constants built with the one-argument constructor continue numbering from the native
    // value plus one.
    swigNext = swigValue+1;
  }

  private CollaborationSuspensionReason(String swigName, CollaborationSuspensionReason swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Array order must match declaration order: swigToEnum's fast path indexes this array by value,
   * so NotSuspended through SeekingRecording (0 to 6) sit at their own index.
   */
  private static CollaborationSuspensionReason[] swigValues = { NotSuspended, UserJoining, BeginningRecording, FinishingRecording, BeginningPlaying, FinishingPlaying, SeekingRecording, Unknown };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;

  /**
   * Tries the direct index first and falls back to a linear scan, which covers Unknown, whose
   * value comes from native code and need not equal its index.
   */
  public static CollaborationSuspensionReason swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Raises on a value no constant carries; the null return is reached only if raise does not
    // throw.
    IllegalArgumentThrower5.raise("No enum ", CollaborationSuspensionReason.class, " with value ", swigValue);
    return null;
  }

}
