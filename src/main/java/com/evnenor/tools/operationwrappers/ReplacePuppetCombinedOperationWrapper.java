/*
 * Builds the child payloads of a combined operation that adds a target to a layer and then removes
 * a placeholder. A family target is added in one payload carrying the whole indexes list, while
 * any other target is cast to IGraphicPuppet and added at the first index only. The remove payload
 * always comes last, after the add.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.IMCObject;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.interfaces.IPlaceholderPuppet;
import com.evnenor.core.types.puppetsfamilies.IMCPuppetFamily;
import com.evnenor.core.types.puppetsfamilies.MCCanvas;
import com.evnenor.core.types.puppetsfamilies.MCLayer;
import com.evnenor.operations.CombinedOperation;

import java.util.ArrayList;
import java.util.Collections;

public class ReplacePuppetCombinedOperationWrapper extends BaseCombinedOperationWrapper
{
    public final IMCObject target;
    public final IPlaceholderPuppet placeholder;
    public final MCCanvas canvas;
    public final MCLayer layer;
    public final ArrayList<Integer> indexes;

    public ReplacePuppetCombinedOperationWrapper(MCCanvas canvas, IMCObject target, IPlaceholderPuppet placeholder, MCLayer layer, ArrayList<Integer> indexes)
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
        ArrayList<CombinedOperation.Payload.ChildPayload> childPayloads = new ArrayList<>();

        if (target instanceof IMCPuppetFamily)
        {
            // The full indexes list goes with the family; for indexes [2, 5] the single payload
            // carries [2, 5].
            CombinedOperation.Payload.ChildPayload addChildPayload = createAddChildPayload(combinedOperation, (IMCPuppetFamily) target, layer, indexes, canvas);
            childPayloads.add(addChildPayload);
        }
        else
        {
            // Only the first index is used: with indexes [2, 5] the puppet goes to [2], and an
            // empty list throws IndexOutOfBoundsException.
            CombinedOperation.Payload.ChildPayload addChildPayload = createAddChildPayload(combinedOperation, (IGraphicPuppet) target, layer, Collections.singletonList(indexes.get(0)), canvas);
            childPayloads.add(addChildPayload);
        }

        childPayloads.add(createRemoveChildPayload(combinedOperation, placeholder, canvas));

        return childPayloads;
    }
}
