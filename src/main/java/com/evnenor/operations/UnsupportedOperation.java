/*
 * Stands in for an operation of Undefined type: its payload is ignored and every phase, from
 * prepare through finish and cancel, returns false, so it never takes effect. It still declares a
 * lock on all properties and reports itself as synchronous.
 */
package com.evnenor.operations;

import com.evnenor.operations.enums.LockChangePropertyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.msgpack.value.Value;

class UnsupportedOperation extends Operation
{
    public UnsupportedOperation(boolean isLocal)
    {
        super(OperationType.Undefined, isLocal, true);
    }

    public UnsupportedOperation(Map map, byte[] nonce)
    {
        super(map, nonce, OperationType.Undefined);
    }

    @Override
    public final Operation.Payload parsePayload(Value value)
    {
        return new Payload();
    }

    @Override
    public boolean doCancel()
    {
        return false;
    }

    @Override
    public boolean doExecute()
    {
        return false;
    }

    @Override
    public boolean doPrepare()
    {
        return false;
    }

    @Override
    public final List getLockTypes()
    {
        List lockTypes = new ArrayList();
        lockTypes.add(LockChangePropertyType.All);
        return lockTypes;
    }

    @Override
    public boolean doStart()
    {
        return false;
    }

    @Override
    public boolean doFinish()
    {
        return false;
    }

    @Override
    public boolean isAsync()
    {
        return false;
    }
}
