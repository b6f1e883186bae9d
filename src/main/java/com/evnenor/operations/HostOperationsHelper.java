/*
 * Host-side ordering and acceptance of incoming operations. prepareOperation finds the parent
 * operation by nonce and clamps the index to just after that parent. When convert is set, it
 * checks the operation against each later logged operation from another process, newest first, and
 * rejects and cancels it on a conflict or a missing process id. Accepted operations clear the
 * pending list, are deferred if they contain an audio puppet or are appended otherwise, and the
 * controller is flushed. Without convert, the operation is rejected.
 */
package com.evnenor.operations;

import com.evnenor.collab.dataTransfer.MessageTypes;
import com.evnenor.utility.ByteArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

public class HostOperationsHelper extends OperationsHelper
{
	@Override
	public final void prepareOperation(Operation.Payload payload, Operation operation, boolean convert)
	{
		int operationIndex = operation.getIndex();
		byte[] parentNonce = operation.getParentNonce();

		ArrayList<Operation> operations = this.operations;
		Operation parentOperation = null;
		for (Operation op : operations)
		{
			if (Arrays.equals(op.getNonce(), parentNonce))
			{
				parentOperation = op;
				break;
			}
		}
		if (parentOperation != null)
		{
			int parentIndex = parentOperation.getIndex();
			// For example, with a parent at index 3 and a requested index 7, the index becomes 4;
			// without a found parent it is left unchanged.
			if (operationIndex > parentIndex + 1)
			{
				operationIndex = parentIndex + 1;
			}
		}

		if (convert)
		{
			// An index at or past the log size means nothing follows it, so no conflict check
			// runs.
			if (operationIndex < operations.size())
			{
				String processId = operation.getProcessId();
				if (processId == null)
				{
					Objects.toString(operation.getType());
					collaborationController.rejectOperation(operation.getProcessId(), operation.getNonce());
					operation.cancel(true);
					return;
				}

				// The tail from the index onward is copied and walked from the end toward the
				// index.
				ArrayList<Operation> operationsToConflictCheck = new ArrayList<Operation>(operations.subList(operationIndex, operations.size()));
				ListIterator<Operation> operationsIterator = operationsToConflictCheck.listIterator(operationsToConflictCheck.size());
				while (operationsIterator.hasPrevious())
				{
					Operation oth = operationsIterator.previous();
					String otherProcessId = oth.getProcessId();
					if (otherProcessId == null)
					{
						Objects.toString(operation.getType());
						collaborationController.rejectOperation(operation.getProcessId(), operation.getNonce());
						operation.cancel(true);
						return;
					}
					if (otherProcessId.equals(processId))
					{
						// Operations from the same process are never tested for conflict.
						continue;
					}
					if (operation.conflictsWith(oth))
					{
						collaborationController.rejectOperation(operation.getProcessId(), operation.getNonce());
						operation.cancel(true);
						return;
					}
				}
			}

			// Pending operations are cleared only once the operation has passed the checks.
			pendingOperations.clear();

			if (OperationsHelper.containsAudioPuppet(operation))
			{
				deferredOperations.add(operation);
			}
			else
			{
				insertOperation(operation);
			}

			collaborationController.flushOperations();
			return;
		}
		else
		{
			collaborationController.rejectOperation(operation.getProcessId(), operation.getNonce());
			operation.cancel(true);
		}
	}
	
	@Override
	public final Operation deserializeOperation(Map metadata, byte[] payload)
	{
		Operation operation = super.deserializeOperation(metadata, payload);
		if (operation != null && operation.getTargetObject() == null)
		{
			// An operation whose target object cannot be resolved is dropped like an unsupported
			// one.
			return null;		}
		else
		{
			return operation;
		}
	}
	
	@Override
	public final Operation createUnsupportedOperation(Map metadata, byte[] payload)
	{
		return null;
	}

	@Override
	public final void insertOperation(Operation operation)
	{
		ArrayList<Operation> operations = this.operations;
		operations.add(operation);
		// The index is set to the operation's position in the log; after a plain append that is
		// size minus 1.
		operation.setIndex(operations.indexOf(operation));
	}

	@Override
	public final void logOperationMessage(MessageTypes.OperationSubtype subtype, ByteArray message)
	{

	}

	@Override
	public final void padOperations(Operation insertOperation)
	{

	}

	protected HostOperationsHelper()
	{
		super(null, null);
	}
}
