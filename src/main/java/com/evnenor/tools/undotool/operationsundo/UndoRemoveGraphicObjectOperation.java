/*
 * Re-adds graphic objects that were removed from a slide, either one IGraphicPuppet or every
 * puppet of an MCGraphicPuppetFamily, each at a recorded index. The constructor only stores its
 * arguments. undo() picks a branch by the target's runtime type and adds each puppet back through
 * addPuppetWithParams with the stored uuid and the puppet's matrix2. It clears read-only on each
 * puppet the slide accepted, then refreshes the timeline.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.IMCObject;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.AddPuppetParams;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.tools.undotool.IUndoAction;

import java.util.List;
import java.util.UUID;

/**
 * Undo for :
 * Remove object {@link IGraphicPuppet}
 * Remove object family {@link MCGraphicPuppetFamily}
 */
public class UndoRemoveGraphicObjectOperation implements IUndoAction
{
    public final IProject project;
    public final ISlide slide;
    public final IActivityServices services;
    public final IMCObject target;
    public final UUID uuid;
    /**
     * Raw list whose entries are unboxed to int, so each must be an Integer. For a family, entry i
     * belongs to the i-th puppet of getPuppetsList().
     */
    public final List indexes;

    public UndoRemoveGraphicObjectOperation(IProject project, ISlide slide, IActivityServices services, IMCObject target, UUID uuid, List indexes)
    {
        this.project = project;
        this.slide = slide;
        this.services = services;
        this.target = target;
        this.uuid = uuid;
        this.indexes = indexes;
    }

    @Override
    public final boolean undo()
    {
        // A missing target or index list reports failure and changes nothing.
        if (target == null || indexes == null)
        {
            return false;
        }
        // Any target that is not an IGraphicPuppet is cast to MCGraphicPuppetFamily below, so any
        // other type throws ClassCastException.
        if (target instanceof IGraphicPuppet)
        {
            if (indexes.size() > 0)
            {
                IGraphicPuppet puppet = (IGraphicPuppet) target;
                // Only the first entry is used: with indexes [3, 7] the puppet goes back at index
                // 3.
                int index = (int) indexes.get(0);
                EE4AMatrix matrix2 = puppet.getMatrix2();
                AddPuppetParams params = new AddPuppetParams(uuid, index, true);
                params.matrix = matrix2;
                // The puppet is unlocked and told it is detached only when the slide accepted it.
                if (slide.addPuppetWithParams(puppet, params))
                {
                    puppet.setReadOnly(false);
                    puppet.onDetached();
                }
            } else
            {
                throw new IllegalArgumentException("Size of indexes list must be at least 1");
            }
        } else
        {
            MCGraphicPuppetFamily puppetFamily = (MCGraphicPuppetFamily) target;
            // A size mismatch throws instead of pairing puppets with the wrong indexes.
            if (indexes.size() == puppetFamily.getPuppetsList().size())
            {
                int i = 0;
                for (IGraphicPuppet puppet : puppetFamily.getPuppetsList())
                {
                    int index = (int) indexes.get(i++);
                    EE4AMatrix matrix2 = puppet.getMatrix2();
                    AddPuppetParams params = new AddPuppetParams(uuid, index, true);
                    params.matrix = matrix2;
                    if (slide.addPuppetWithParams(puppet, params))
                    {
                        puppet.setReadOnly(false);
                        puppet.onDetached();
                    }
                }
            } else
            {
                throw new IllegalArgumentException("Size of indexes list must be equal to the number of puppets");
            }
        }
        // Reached even if some adds failed, so true means the branch ran, not that every puppet
        // was restored.
        services.getTimelineController().updateTimeline();
        return true;
    }
}
