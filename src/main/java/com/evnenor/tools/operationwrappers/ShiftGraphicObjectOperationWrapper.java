/*
 * Tries a shift of graphic objects between two puppet families by building and running a
 * ShiftGraphicObjectOperation on the canvas. canApply registers the base object and both families,
 * fills a payload with their ids and the shifted ids, and reports whether preparing and executing
 * both succeeded.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.IMCObject;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.ShiftGraphicObjectOperation;

import java.util.ArrayList;
import java.util.UUID;

public class ShiftGraphicObjectOperationWrapper implements IAtomicOperationWrapper
{
    public final IMCObject baseObject;
    /**
     * Raw list passed into the payload's i field unchanged.
     */
    public final ArrayList shiftedIds;
    public final MCPuppetFamily sourceFamily;
    public final MCPuppetFamily targetFamily;
    public final MCCanvas canvas;

    public ShiftGraphicObjectOperationWrapper(IMCObject baseObject, ArrayList shiftedIds, MCPuppetFamily sourceFamily, MCPuppetFamily targetFamily, MCCanvas canvas) {
        this.baseObject = baseObject;
        this.shiftedIds = shiftedIds;
        this.sourceFamily = sourceFamily;
        this.targetFamily = targetFamily;
        this.canvas = canvas;
    }

    @Override
    public final boolean canApply() {
        // A new operation is built on every call, so no operation state carries over between
        // canApply calls.
        ShiftGraphicObjectOperation operation = new ShiftGraphicObjectOperation(canvas, true);
        operation.registerObject(baseObject);
        operation.registerObject(sourceFamily);
        operation.registerObject(targetFamily);
        UUID groupUuid = baseObject.getUniqueID();
        UUID sourceFamilyUuid = sourceFamily.getUniqueID();
        UUID targetFamilyUuid = targetFamily.getUniqueID();
        // Payload fields: g holds the base object's id, l the source family's id, cl the target
        // family's id, and i the shifted ids.
        ShiftGraphicObjectOperation.Payload payload = new ShiftGraphicObjectOperation.Payload(0);
        payload.g = groupUuid;
        payload.l = sourceFamilyUuid;
        payload.cl = targetFamilyUuid;
        payload.i = shiftedIds;
        // Short-circuit order: execute only runs if prepareWithPayload accepts the payload, and the result
        // is true only when both succeed.
        return operation.prepareWithPayload(payload) && operation.execute();
    }
}
