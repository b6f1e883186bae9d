/*
 * Lifecycle states of an operation, stored as ordinals, so constant order fixes each value.
 */
package com.evnenor.operations;

public enum OperationState
{
  Preparing,
  Ready,
  Started,
  Finished,
  Cancelled;

  public static OperationState fromValue(int state) {
    return OperationState.values()[state];
  }

  public int getValue() {
    return ordinal();
  }
}
