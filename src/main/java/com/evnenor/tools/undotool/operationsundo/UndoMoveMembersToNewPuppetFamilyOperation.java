/*
 * Reverses the moving of puppets into a new family. The saved puppets are sorted first. Each
 * puppet with content then has its eraser snapshots released, and each selected puppet without
 * content is detached from its root.
 */
package com.evnenor.tools.undotool.operationsundo;

import comparators.PuppetComparator;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.tools.undotool.IUndoAction;
import com.evnenor.utility.PuppetsUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class UndoMoveMembersToNewPuppetFamilyOperation implements IUndoAction
{
    public final ArrayList puppets;

    public UndoMoveMembersToNewPuppetFamilyOperation(ArrayList arrayList)
    {
        // This is a shallow copy, so later changes to the caller's list do not reach undo.
        this.puppets = new ArrayList(arrayList);
    }

    @Override // com.evnenor.tools.undotool.IUndoAction
    public final boolean undo()
    {
        ArrayList arrayList = this.puppets;
        // Sorting works on the stored copy in place, so the sorted order persists between calls.
        Collections.sort(arrayList, new PuppetComparator(1));
        Iterator it = arrayList.iterator();
        while (it.hasNext())
        {
            IGraphicPuppet iGraphicPuppet = (IGraphicPuppet) it.next();
            if (iGraphicPuppet.hasContent())
            {
                PuppetsUtility.releaseEraserSnapshots(iGraphicPuppet);
            } else if (iGraphicPuppet.isSelected())
            {
                PuppetsUtility.detachFromRoot(iGraphicPuppet);
            }
        }
        return true;
    }
}
