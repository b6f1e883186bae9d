/*
 * Base for operations that run asynchronously over time: isAsync is true, and the prepare, start,
 * cancel and finish steps are final pass-throughs to the parent, so subclasses cannot change them.
 */
package com.evnenor.operations;

import java.util.Map;

import javax.annotation.Nullable;

public abstract class OperationContinuous<T extends Operation.Payload> extends Operation<T> {
  public boolean executed = false;

  @Override
  public final boolean isAsync() {
    return true;
  }

  public OperationContinuous(OperationType type, boolean isRemote, boolean isAddedToStack) {
    super(type, isRemote, isAddedToStack);
  }

  public OperationContinuous(OperationType type, boolean isRemote) {
    super(type, isRemote, true);
  }

  public OperationContinuous(Map data, byte[] objectUuid, OperationType type) {
    super(data, objectUuid, type);
  }

  @Override
  public final boolean prepareWithPayload(@Nullable T payload) {
    return super.prepareWithPayload(payload);
  }

  @Override
  public final boolean startWithPayload(@Nullable T payload) {
    return super.startWithPayload(payload);
  }

  @Override
  public final boolean cancelWithPayload(@Nullable T payload, boolean finishing) {
    return super.cancelWithPayload(payload, finishing);
  }

  @Override
  public final boolean finishWithPayload(@Nullable T payload) {
    return super.finishWithPayload(payload);
  }

  public boolean hasExecuted() {
    return executed;
  }

  @Override
  public final boolean executeWithPayload(@Nullable T payload) {
    // The flag is set before the parent runs, so hasExecuted reports true once execution was
    // attempted, even if the parent returns false or throws.
    executed = true;
    return super.executeWithPayload(payload);
  }
}
