package com.evnenor.tools.undotool;

/**
 * One reversible step; execute returns whether it took effect.
 */
public interface IUndoAction {

	public boolean execute();

}
