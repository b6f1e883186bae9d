/*
 * Wraps a MoveMemberOperation as a sub-operation and forwards parsing, payload, object collection,
 * execution and locking to it. doPrepare must run before doExecute: it copies this operation's
 * target, object index and payload into the inner one, sets an undo holding the inner operation,
 * and returns the inner preparation's result.
 */
package com.evnenor.operations;

import com.evnenor.core.IMCObject;
import com.evnenor.operations.enums.LockChangePropertyType;
import com.evnenor.tools.undotool.operationsundo.UndoCompositeOperation;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.msgpack.value.Value;

public class MoveMembersOperation extends OperationAtomic<MoveMemberOperation.Payload> {

  public final MoveMemberOperation moveOperation;

  public MoveMembersOperation(boolean isBroadcast) {
    super(OperationType.MoveMembers, isBroadcast);
    this.moveOperation = new MoveMemberOperation(isBroadcast);
    moveOperation.setSubOperation(true);
  }

  public MoveMembersOperation(Map dataMap, byte[] data) {
    super(dataMap, data, OperationType.MoveMembers);
    this.moveOperation = new MoveMemberOperation(dataMap, data);
    moveOperation.setSubOperation(true);
  }

  @Override
  public final Operation.Payload parsePayload(Value p) {
    return moveOperation.parsePayload(p);
  }

  @Override
  public void setPayload(MoveMemberOperation.Payload payload) {
    super.setPayload(payload);
    // Both operations end up holding the same payload object.
    moveOperation.setPayload(payload);
  }

  @Override
  public List<IMCObject> collectObjects() {
    if (moveOperation != null) {
      return moveOperation.collectObjects();
    }
    return Collections.emptyList();
  }

  @Override
  public boolean doExecute() {
    return moveOperation.doExecute();
  }

  @Override
  public boolean doCancel() {
    // The undo is run and kept as it is; no reverse undo replaces it here.
    if (undoAction != null) {
      undoAction.execute();
      return true;
    }
    return false;
  }

  @Override
  public boolean doPrepare() {
    UndoCompositeOperation undoAction = new UndoCompositeOperation();
    undoAction.operations.add(moveOperation);
    this.undoAction = undoAction;

    // The inner doPrepare resolves member and family IDs through these, so they must be set before
    // it runs.
    moveOperation.setTargetObject(getTargetObject());
    moveOperation.setObjectsById(getObjectsById());
    moveOperation.setPayload(payload);
    return moveOperation.doPrepare();
  }

  @Override
  public final List<LockChangePropertyType> getLockTypes() {
    return moveOperation.getLockTypes();
  }

  @Override
  public final Map<IMCObject, List<LockChangePropertyType>> getLockMap() {
    return moveOperation.getLockMap();
  }

}
