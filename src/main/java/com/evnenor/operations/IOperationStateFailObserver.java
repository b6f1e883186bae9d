package com.evnenor.operations;

/**
 * Notified when an operation or one of its states fails.
 */
public interface IOperationStateFailObserver
{
	/**
	 * Informs potential listener about Operation failed.
	 */
	public void onOperationFailed(Operation op);

	/**
	 * Informs potential listeners about state failed
	 */
	public void onStateFailed(OperationState state, Operation subOperation, Operation.Payload payload);
}
