/*
 * Hides a list of puppets on a slide in one step. canApply collects their unique IDs and builds a
 * HideGraphicPuppetsOperation that holds the puppets. It then prepares the operation with the
 * recording service's current position and those IDs.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.operations.HideGraphicPuppetsOperation;

import java.util.ArrayList;
import java.util.List;

public class HideGraphicPuppetsOperationWrapper implements IAtomicOperationWrapper
{
    public final Object puppets;
    public final ISlide slide;

    public HideGraphicPuppetsOperationWrapper(List puppets, ISlide slide)
    {
        this.puppets = puppets;
        this.slide = slide;
    }

    @Override
    public final boolean canApply()
    {
        ArrayList ids = new ArrayList<>();
        for (IGraphicPuppet puppet : (List<IGraphicPuppet>) puppets)
        {
            ids.add(puppet.getUniqueID());
        }

        HideGraphicPuppetsOperation operation = new HideGraphicPuppetsOperation(slide, true);
        operation.addObjects((List) puppets);

        HideGraphicPuppetsOperation.Payload payload = new HideGraphicPuppetsOperation.Payload(
                slide.getRecordingService().getCurrentPosition(), ids);
        // execute runs only if preparation succeeds, so the result is true only when both succeed.
        return operation.prepareWithPayload(payload) && operation.execute();
    }
}
