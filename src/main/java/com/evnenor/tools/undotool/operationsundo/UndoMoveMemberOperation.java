/*
 * Reverses the grouping or ungrouping of graphic puppets around a root puppet. For a grouping,
 * undo puts the root back into its saved family and relinks members and other family puppets under
 * it. For an ungrouping, it sets the root's parent from each member and then runs the grouped
 * child actions. The Invalid type undoes nothing and returns false.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.types.puppetsfamilies.MCGraphicPuppetFamily;
import com.evnenor.tools.undotool.GroupUndoAction;
import com.evnenor.tools.undotool.IUndoAction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UndoMoveMemberOperation extends GroupUndoAction implements IUndoAction
{
    public final UndoMoveMemberOperationType type;
    public List members = null;
    public IGraphicPuppet root = null;
    public final MCGraphicPuppetFamily family;

    public UndoMoveMemberOperation(IGraphicPuppet iGraphicPuppet, MCGraphicPuppetFamily mCGraphicPuppetFamily, List list, UndoMoveMemberOperationType undoMoveMemberOperationType)
    {
        this.root = iGraphicPuppet;
        this.members = list;
        this.type = undoMoveMemberOperationType;
        this.family = mCGraphicPuppetFamily;
    }

    @Override // com.evnenor.tools.undotool.GroupUndoAction, com.evnenor.tools.undotool.IUndoAction
    public final boolean undo()
    {
        // The switch uses ordinals, so reordering the enum constants changes which branch each
        // type takes. A null type throws NullPointerException.
        int iOrdinal = this.type.ordinal();
        List list = this.members;
        IGraphicPuppet iGraphicPuppet = this.root;
        switch (iOrdinal)
        {
            case 0:
                // A null list or root skips the relink but still returns true. A null family would
                // throw at getPuppetsList.
                if (list != null && iGraphicPuppet != null)
                {
                    MCGraphicPuppetFamily mCGraphicPuppetFamily = this.family;
                    iGraphicPuppet.setPuppetFamily(mCGraphicPuppetFamily);
                    Iterator it = list.iterator();
                    while (it.hasNext())
                    {
                        IGraphicPuppet member = (IGraphicPuppet) it.next();
                        // Members already under this root are skipped, so none is linked twice.
                        if (member.getRootPuppet() != iGraphicPuppet)
                        {
                            iGraphicPuppet.linkChild(member);
                        }
                    }
                    List puppetsList = mCGraphicPuppetFamily.getPuppetsList();
                    List eraserSnapshots = iGraphicPuppet.getEraserSnapshots(true);
                    // Example: a family of root, a, b and e, with one eraser snapshot e, gives
                    // sizes 4 and 1. Removing e and the root leaves a and b, and each is linked
                    // unless the root is a child of it.
                    if (puppetsList.size() != eraserSnapshots.size())
                    {
                        ArrayList arrayList = new ArrayList(puppetsList);
                        arrayList.removeAll(eraserSnapshots);
                        arrayList.remove(iGraphicPuppet);
                        Iterator remainingIt = arrayList.iterator();
                        while (remainingIt.hasNext())
                        {
                            IGraphicPuppet remaining = (IGraphicPuppet) remainingIt.next();
                            if (!iGraphicPuppet.isChildOf(remaining))
                            {
                                iGraphicPuppet.linkChild(remaining);
                            }
                        }
                    }
                }
                return true;
            case 1:
                if (list != null && iGraphicPuppet != null)
                {
                    Iterator memberIt = list.iterator();
                    while (memberIt.hasNext())
                    {
                        // setParentPuppet is called on the root once per member, in list order.
                        iGraphicPuppet.setParentPuppet((IGraphicPuppet) memberIt.next());
                    }
                }
                // Only this branch runs the grouped child actions, and it runs them after the
                // parent changes.
                super.undo();
                return true;
            default:
                return false;
        }
    }

    public enum UndoMoveMemberOperationType
    {
        Group,
        UnGroup,
        Invalid
    }
}
