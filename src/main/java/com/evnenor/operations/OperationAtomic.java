/*
 * Base for operations that run in one synchronous step: isAsync is false, and the start and finish
 * phases, both the payload forms and doStart/doFinish, return false without calling the parent.
 * The executed flag records whether lockIfFree took the locks, and executeWithPayload reads it
 * afterwards to decide whether to release them, so lockIfFree must run before execution for the
 * locks to be freed.
 */
package com.evnenor.operations;

import java.util.Map;

import javax.annotation.Nullable;

public abstract class OperationAtomic<T extends Operation.Payload> extends Operation<T> {
  /**
   * Set only by lockIfFree; true means this operation holds locks that executeWithPayload must
   * release after running.
   */
  public boolean executed;

  @Override
  public final boolean isAsync() {
    return false;
  }

  public OperationAtomic(OperationType type, boolean isRemote, boolean isAddedToStack) {
    super(type, isRemote, isAddedToStack);
  }

  public OperationAtomic(OperationType type, boolean isRemote) {
    super(type, isRemote, true);
  }

  public OperationAtomic(Map data, byte[] objectUuid, OperationType type) {
    super(data, objectUuid, type);
  }

  @Override
  public boolean prepareWithPayload(@Nullable T payload) {
    return super.prepareWithPayload(payload);
  }

  @Override
  public final boolean lockIfFree() {
    executed = super.lockIfFree();
    return executed;
  }

  @Override
  public final boolean startWithPayload(@Nullable T payload) {
    getType().name();
    return false;
  }

  @Override
  public final boolean doStart() {
    getType().name();
    return false;
  }

  @Override
  public boolean executeWithPayload(@Nullable T payload) {
    boolean result = super.executeWithPayload(payload);

    if(executed) {
      removeLocks();
    }
    return result;
  }

  @Override
  public final boolean cancelWithPayload(@Nullable T payload, boolean finishing) {
    return super.cancelWithPayload(payload, finishing);
  }

  @Override
  public final boolean finishWithPayload(@Nullable T payload) {
    getType().name();
    return false;
  }

  @Override
  public final boolean doFinish() {
    getType().name();
    return false;
  }

}
