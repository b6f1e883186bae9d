/*
 * Bundles several undo actions and runs them as one step, returning true only when every member
 * succeeds. Actions built from a list run in reverse list order.
 */
package com.evnenor.tools.undotool.operationsundo;

import com.evnenor.tools.undotool.IUndoAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class UndoCompositeOperation implements IUndoAction
{
    public ArrayList operations;
    public boolean reversed;

    public UndoCompositeOperation()
    {
        this.operations = new ArrayList();
        this.reversed = false;
    }

    public UndoCompositeOperation(List list)
    {
        this.operations = new ArrayList();
        this.reversed = false;
        // The caller's list is copied, so the in-place reverse in undo works on this copy and
        // leaves the caller's list alone.
        this.operations = new ArrayList(list);
        this.reversed = true;
    }

    @Override // com.evnenor.tools.undotool.IUndoAction
    public boolean undo()
    {
        if (this.reversed)
        {
            Collections.reverse(this.operations);
        }
        Iterator it = this.operations.iterator();
        boolean result = true;
        while (it.hasNext())
        {
            // The non-short-circuit &= keeps running later actions after one fails. An empty list
            // yields true.
            result &= ((IUndoAction) it.next()).undo();
        }
        return result;
    }

    public UndoCompositeOperation(int i)
    {
    }
}
