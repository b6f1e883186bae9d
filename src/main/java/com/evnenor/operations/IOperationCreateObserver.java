/*
 * Listener interface whose single callback receives a newly created Operation.
 */
package com.evnenor.operations;

public interface IOperationCreateObserver
{
	public void onOperationCreated(Operation op);
}
