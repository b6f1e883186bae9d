/*
 * Operation form of SerializedData. The constructor nests params into the given map and sets
 * operation to true.
 */
package com.evnenor.collab.dataTransfer;

import com.evnenor.operations.OperationType;

import java.util.Map;

public class SerilizedOperationData extends SerializedData
{
    public final OperationType operationType;
    public final MessageTypes.OperationSubtype subtype;

    public SerilizedOperationData(Map map, Map params, OperationType operationType, MessageTypes.OperationSubtype subtype, byte[] payload, String recipient)
    {
        super(map, payload, recipient);
        // Writes into the caller's map under key p. That map is changed in place, so it must
        // accept puts.
        map.put("p", params);
        this.operationType = operationType;
        this.subtype = subtype;

        operation = true;
    }
}
