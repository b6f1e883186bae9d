/*
 * An undo entry the manager can validate, label, filter by type and check for object conflicts.
 */
package com.evnenor.tools.undotool;

import java.util.List;

public interface IUndoOperation extends IUndoAction {

	public boolean isValid();
	
	public String getName();

	public String getType();

	@SuppressWarnings("rawtypes")
	public List getLockedObjects();

}
