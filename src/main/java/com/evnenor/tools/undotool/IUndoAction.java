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

	/**
	 * Called on an action that is being replaced and will not run again. A plain action holds
	 * nothing beyond its own fields, so by default there is nothing to let go of.
	 */
	public default void release() {
	}

}
