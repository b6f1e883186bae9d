/*
 * Assembles the ordered child payloads of a combined operation that places a target, either a
 * puppet family or a single graphic puppet, into a layer in place of a placeholder.
 * buildChildPayloads first registers the target's puppets, then emits one add payload per puppet,
 * then two move-member payloads that swap target and placeholder between the placeholder's layer
 * and the given layer, and finally a remove payload for the placeholder. buildMoveMemberPayload
 * flattens families into their puppets both when registering objects and when collecting ids, so
 * the two passes cover the same puppets.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCLayer;
import com.evnenor.core.types.puppetsfamilies.MCPuppetFamily;
import com.evnenor.operations.CombinedOperation;
import com.evnenor.operations.MoveMemberOperation;
import com.evnenor.operations.OperationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class ReplaceGroupedPuppetCombinedOperationWrapper extends BaseCombinedOperationWrapper
{
    public final IMCObject target;
    public final IPlaceholderPuppet placeholder;
    public final MCCanvas canvas;
    public final MCLayer layer;
    /**
     * One insertion index per added puppet, read by position: puppet i of a family takes
     * indexes.get(i), while a single puppet takes only the first entry.
     */
    public final ArrayList<Integer> indexes;

    public ReplaceGroupedPuppetCombinedOperationWrapper(MCCanvas canvas, IMCObject target, IPlaceholderPuppet placeholder, MCLayer layer, ArrayList<Integer> indexes)
    {
        super(canvas);

        this.target = target;
        this.placeholder = placeholder;
        this.layer = layer;
        this.indexes = indexes;
        this.canvas = canvas;
    }

    @Override
    public final ArrayList<CombinedOperation.Payload.ChildPayload> buildChildPayloads(CombinedOperation combinedOperation)
    {
        addPuppetsToOperation(combinedOperation, target);

        ArrayList<CombinedOperation.Payload.ChildPayload> childPayloads = new ArrayList<>();

        if (target instanceof MCGraphicPuppetFamily)
        {
            List<IGraphicPuppet> puppetsList = ((MCGraphicPuppetFamily) target).getPuppetsList();
            for (int i = 0; i < puppetsList.size(); i++)
            {
                // Each puppet gets its own one-element index list; with three puppets and indexes
                // [4, 7, 9] this yields add payloads at [4], [7] and [9]. An index list shorter
                // than the puppet list throws IndexOutOfBoundsException from get.
                CombinedOperation.Payload.ChildPayload addChildPayload = createAddChildPayload(combinedOperation, puppetsList.get(i), layer, Collections.singletonList(indexes.get(i)), canvas);
                childPayloads.add(addChildPayload);
            }
        }
        else
        {
            // A non-family target must be an IGraphicPuppet or the cast throws ClassCastException;
            // only indexes.get(0) is used, so indexes must not be empty.
            CombinedOperation.Payload.ChildPayload addChildPayload = createAddChildPayload(combinedOperation, (IGraphicPuppet) target, layer, Collections.singletonList(indexes.get(0)), canvas);
            childPayloads.add(addChildPayload);
        }




        ArrayList<CombinedOperation.Payload.ChildPayload> childPayloadList = new ArrayList<>(childPayloads);

        // The placeholder's layer is the family of its root puppet when it has one, otherwise the
        // placeholder's own family.
        MCGraphicPuppetFamily placeholderLayer = placeholder.getFamily();
        if (placeholder.getRootPuppet() != null)
        {
            placeholderLayer = placeholder.getRootPuppet().getFamily();
        }

        // The target moves from the placeholder's layer into layer, the placeholder moves the
        // opposite way, and only then is the placeholder removed, so the remove follows every add
        // and move; a three-puppet family ends up with six payloads.
        childPayloadList.add(buildMoveMemberPayload(combinedOperation, Collections.singletonList(target), placeholderLayer, layer));
        childPayloadList.add(buildMoveMemberPayload(combinedOperation, Collections.singletonList(placeholder), layer, placeholderLayer));
        childPayloadList.add(createRemoveChildPayload(combinedOperation, placeholder, canvas));

        return childPayloadList;
    }

    /**
     * Returns one MoveMembers child payload addressed to targetLayer, whose inner payload names
     * the moved ids with currentLayer as their source. A family among children contributes its
     * puppets' ids, not its own: children [family with A, B] gives ids [A, B].
     */
    public final CombinedOperation.Payload.ChildPayload buildMoveMemberPayload(CombinedOperation combinedOperation, List<? extends IMCObject> children, MCPuppetFamily currentLayer, MCPuppetFamily targetLayer)
    {
        for (IMCObject object : children)
        {
            if (object instanceof MCGraphicPuppetFamily)
            {
                List<IGraphicPuppet> puppetsList = ((MCGraphicPuppetFamily) object).getPuppetsList();
                for (IGraphicPuppet puppet : puppetsList)
                {
                    combinedOperation.registerObject(puppet);
                }
            }
            else
            {
                combinedOperation.registerObject(object);
            }
        }

        // Both layers are registered with the operation besides the moved objects, since the
        // returned payload carries their ids.
        combinedOperation.registerObject(currentLayer);
        combinedOperation.registerObject(targetLayer);

        ArrayList<UUID> ids = new ArrayList<>();
        for (IMCObject child : children)
        {
            if (child instanceof MCGraphicPuppetFamily)
            {
                List<IGraphicPuppet> puppetsList = ((MCGraphicPuppetFamily) child).getPuppetsList();
                for (IGraphicPuppet puppet : puppetsList)
                {
                    ids.add(puppet.getUniqueID());
                }
            }
            else
            {
                ids.add(child.getUniqueID());
            }
        }

        MoveMemberOperation.Payload moveMemberPayload = new MoveMemberOperation.Payload(ids, currentLayer.getUniqueID());

        return new CombinedOperation.Payload.ChildPayload(OperationType.MoveMembers, moveMemberPayload, targetLayer.getUniqueID());
    }
}
