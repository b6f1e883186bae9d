/*
 * Listener interface whose single callback receives an undone Operation.
 */
package com.evnenor.operations;

public interface IOperationUndoObserver
{
	public void onOperationUndone(Operation op);
}
