/*
 * Reverses the hiding of a set of graphic puppets. For each puppet, the constructor records its
 * current visibility in a map and adds a child action that snapshots its visibility track and root
 * track. Undo first restores those tracks through the group. It then puts back each recorded
 * visibility, clears read-only and calls onDetached on every puppet.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IMCGraphicTrackManager;
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack;
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack;
import com.evnenor.core.types.enums.Visibility;
import com.evnenor.tools.undotool.GroupUndoAction;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.tools.undotool.UndoTrackChangeAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class UndoHideGraphicObjectOperation extends GroupUndoAction implements IUndoAction
{
    public ArrayList puppets = null;
    public final HashMap visibilities = new HashMap();

    public UndoHideGraphicObjectOperation(ArrayList arrayList, ISlide slide)
    {
        // The list is kept by reference, so later changes to the caller's list also change what
        // undo walks.
        this.puppets = arrayList;
        Iterator it = arrayList.iterator();
        while (it.hasNext())
        {
            IGraphicPuppet iGraphicPuppet = (IGraphicPuppet) it.next();
            this.visibilities.put(iGraphicPuppet, iGraphicPuppet.getVisibility());
            MCITrack track = ((IMCGraphicTrackManager) iGraphicPuppet.getTrackManager()).getVisibilityManager().getVisibilityTrack();
            MCTrack stateTrack = ((IMCGraphicTrackManager) iGraphicPuppet.getTrackManager()).getVisibilityManager().getVisibilityRootTrack();
            // One track action is added per list entry, each holding copies taken before the hide.
            addAction(new UndoTrackChangeAction(track, new MCTrack(track), stateTrack, new MCTrack(stateTrack), slide.getRecordingService()));
        }
    }

    @Override // com.evnenor.tools.undotool.GroupUndoAction, com.evnenor.tools.undotool.IUndoAction
    public final boolean undo()
    {
        super.undo();
        ArrayList arrayList = this.puppets;
        if (arrayList == null)
        {
            // This is reached only if the public field was set to null after construction, and the
            // group's track restore has already run by then.
            return false;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext())
        {
            IGraphicPuppet iGraphicPuppet = (IGraphicPuppet) it.next();
            iGraphicPuppet.setVisibilityState((Visibility) this.visibilities.get(iGraphicPuppet));
            iGraphicPuppet.setReadOnly(false);
            iGraphicPuppet.onDetached();
        }
        if (arrayList.size() <= 0)
        {
            return true;
        }
        ((IGraphicPuppet) arrayList.get(0)).release2();
        return true;
    }
}
