/*
 * Bundles several undo actions into one; undo runs each entry from index 0 upward, and release
 * forwards release to each entry before emptying the list.
 */
package com.evnenor.tools.undotool;

import java.util.ArrayList;
import java.util.Iterator;

public class GroupUndoAction implements IUndoAction {

	public final ArrayList actions = new ArrayList();

	public final void addAction(IUndoAction action) {
		if (action != null) {
			actions.add(action);
		}	
	}
	
	public final void addActionFirst(IUndoAction action) {
		if (action != null) {
			actions.add(0, action);
		}	
	}

	@Override
	public boolean undo() {
		boolean result = true;
		Iterator iterator = actions.iterator();
		while (iterator.hasNext()) {
			IUndoAction action = (IUndoAction) iterator.next();
			// &= does not short-circuit, so later entries still run after one fails; the group
			// reports true only if all succeed.
			result &= action.execute();
		}
		return result;
	}

	@Override
	public void release() {
		for (Object action : actions) {
			((IUndoAction) action).release();
		}
		actions.clear();
	}

}
