/*
 * Removes one puppet from the slide's canvas. canApply registers the puppet with a
 * RemoveGraphicObjectOperation on that canvas, prepares it with the puppet's id and executes it,
 * returning false if either step fails.
 */
package com.evnenor.tools.operationwrappers;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.operations.RemoveGraphicObjectOperation;

public class RemoveGraphicObjectOperationWrapper implements IAtomicOperationWrapper {
    public final ISlide slide;
    public final IGraphicPuppet puppet;

    public RemoveGraphicObjectOperationWrapper(ISlide slide, IGraphicPuppet puppet) {
        this.slide = slide;
        this.puppet = puppet;
    }

    @Override
    public final boolean canApply() {
        RemoveGraphicObjectOperation effect = new RemoveGraphicObjectOperation(slide.getCanvas(), true);

        IGraphicPuppet removedPuppet = puppet;
        // Registered before prepare, whose payload names the puppet only by its id.
        effect.registerObject(removedPuppet);
        if (!effect.prepareWithPayload(new RemoveGraphicObjectOperation.Payload(removedPuppet.getUniqueID()))) {
            return false;
        }

        if (!effect.execute()) return false;

        return true;
    }
}
