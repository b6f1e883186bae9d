package com.evnenor.tools.undotool;

/**
 * One reversible step; execute returns whether it took effect.
 * The step is written as undo; execute, the name its callers use, runs it.
 */
public interface IUndoAction {

	public boolean undo();

	public default boolean execute() {
		return undo();
	}

}
