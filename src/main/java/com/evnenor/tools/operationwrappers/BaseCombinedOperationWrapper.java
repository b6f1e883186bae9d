/*
 * Base for wrappers that apply several child operations as one combined operation. canApply asks
 * createOperation for the combined operation and lets the subclass's buildChildPayloads register
 * objects and assets on it and return child payloads. It then wraps those children in a payload
 * named "Fill", prepares the operation and executes it. The static helpers build add and remove
 * child payloads and register on the operation each object whose unique ID the child refers to.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.AddGraphicObjectOperation;
import com.evnenor.operations.CombinedOperation;
import com.evnenor.operations.OperationType;
import com.evnenor.operations.RemoveGraphicObjectOperation;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCombinedOperationWrapper implements IAtomicOperationWrapper {
    /**
     * Held as Object, though it is always assigned from an IMCObject constructor argument;
     * createOperation casts it back.
     */
    public final Object object;

    public BaseCombinedOperationWrapper(IMCObject object) {
        this.object = object;
    }

    /**
     * A puppet family contributes each member's thumbnail as an asset and its main asset as a
     * template asset. Any other object must be an IGraphicPuppet, or the cast throws
     * ClassCastException.
     */
    public static void addPuppetsToOperation(CombinedOperation operation, IMCObject object) {
        if (object instanceof MCGraphicPuppetFamily) {
            for (IGraphicPuppet puppet : ((MCGraphicPuppetFamily) object).getPuppetsList()) {
                operation.addAsset(puppet.getThumbnailAsset());
                operation.addTemplateAsset(puppet.getMainAsset());
            }

        } else {
            operation.addAsset(((IGraphicPuppet) object).getThumbnailAsset());
            operation.addTemplateAsset(((IGraphicPuppet) object).getMainAsset());
        }
    }

    public static CombinedOperation.Payload.ChildPayload createAddChildPayload(CombinedOperation operation,
                                                                               IMCObject object,
                                                                               MCPuppetFamily family,
                                                                               List<Integer> puppetIndices,
                                                                               MCCanvas canvas) {
        // The added object is recorded as a result of the combined operation before its assets and
        // the three objects whose IDs appear below are registered.
        operation.addResultObject(object);

        addPuppetsToOperation(operation, object);

        operation.registerObject(object);
        operation.registerObject(family);
        operation.registerObject(canvas);

        AddGraphicObjectOperation.Payload ggoPayload = new AddGraphicObjectOperation.Payload(puppetIndices,
                object.getUniqueID(),
                family.getUniqueID());

        // The child is targeted at the canvas ID, while its payload carries the puppet indices,
        // the object's ID and the family's ID.
        return new CombinedOperation.Payload.ChildPayload(OperationType.AddGraphicObject,
                ggoPayload,
                canvas.getUniqueID());
    }

    public static CombinedOperation.Payload.ChildPayload createRemoveChildPayload(CombinedOperation operation,
                                                                                  IGraphicPuppet removed,
                                                                                  MCCanvas canvas) {
        // Both are registered because the payload names the removed puppet's ID and the child
        // targets the canvas ID.
        operation.registerObject(removed);
        operation.registerObject(canvas);

        final RemoveGraphicObjectOperation.Payload payload = new RemoveGraphicObjectOperation.Payload(removed.getUniqueID());

        return new CombinedOperation.Payload.ChildPayload(OperationType.RemoveGraphicObject,
                payload,
                canvas.getUniqueID());
    }

    /**
     * Subclasses register what their children need on the given operation and return the children
     * in the order they should appear in the payload.
     */
    public abstract ArrayList<CombinedOperation.Payload.ChildPayload> buildChildPayloads(CombinedOperation operation);

    /**
     * Overridable: subclasses call this and then rename the result.
     */
    public CombinedOperation createOperation() {
        return new CombinedOperation((IMCObject) object, true);
    }

    @Override
    public final boolean canApply() {
        final CombinedOperation operation = createOperation();

        final ArrayList<CombinedOperation.Payload.ChildPayload> childPayloads = buildChildPayloads(operation);
        final CombinedOperation.Payload payload = new CombinedOperation.Payload(0);
        payload.operationName = "Fill";
        payload.childPayloads = childPayloads;

        // execute runs only when prepareWithPayload succeeds, and a false from either step makes
        // canApply return false.
        return operation.prepareWithPayload(payload) &&
                operation.execute();
    }
}
