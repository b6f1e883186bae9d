/*
 * Keeps the ordered list of collaboration operations for a project and routes incoming event
 * subtypes to the matching step of an operation. deserializeOperation turns an event map and bytes
 * into an Operation, falling back to a placeholder for unsupported types. prepareOperation rolls
 * back later operations that conflict with the new one, then puts it at its index in operations
 * or, when it adds an audio puppet, in deferredOperations. padOperations fills gaps so that an
 * index past the end can be inserted. The three lists and operationCache are shared mutable state,
 * and clearAllListenersAndCaches empties all of them together.
 */
package com.evnenor.operations;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.collab.CollaborationController;
import com.evnenor.collab.dataTransfer.MessageTypes;
import com.evnenor.collab.interfaces.IOperationsListener;
import com.evnenor.core.MCObject;
import com.evnenor.core.interfaces.IProject;
import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.utility.ByteArray;
import com.evnenor.utility.ExecutionQueue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;

public class OperationsHelper implements IOperationsListener
{
    // utility
    public final OperationUIDGenerator uidGenerator = new OperationUIDGenerator();
    /**
     * Passed to OperationsDeserializer both when deserializing and when objects are resolved again
     * during a retried prepare.
     */
    public final HashMap operationCache = new HashMap<>();

    // context
    public CollaborationController collaborationController;
    /**
     * Must be set before dispatchOperation is used, since dispatchOperation returns false while it
     * is null; it is also handed to resolveObjects.
     */
    public IProject project;
    public final ExecutionQueue executionQueue;
    public ByteArray buffer;

    // internal data
    public final ArrayList<Operation> pendingOperations = new ArrayList<>();
    /**
     * Positions match operation indexes: insertOperation adds each operation at getIndex(), and
     * padOperations fills any gap below that index.
     */
    public final ArrayList<Operation> operations = new ArrayList<>();
    /**
     * Operations that add an audio puppet are held here instead of being inserted into operations.
     */
    public final ArrayList<Operation> deferredOperations = new ArrayList<>();

    public OperationsHelper(ExecutionQueue executionQueue, CollaborationController collaborationController)
    {
        this.executionQueue = executionQueue;

        this.collaborationController = collaborationController;
    }

    /**
     * Returns true only for an AddMemberOperation whose objects include at least one IAudioPuppet;
     * any other operation type returns false without its objects being looked at.
     */
    public static boolean containsAudioPuppet(Operation operation)
    {
        if (!(operation instanceof AddMemberOperation))
        {
            return false;
        }

        // an added member may be of any kind; look for an audio puppet among them
        ArrayList<MCObject> members = new ArrayList<>(operation.getObjects());
        for (MCObject member : members)
        {
            if (member instanceof IAudioPuppet)
            {
                return true;
            }
        }

        return false;
    }

    public void insertOperation(Operation operation)
    {
        // ArrayList.add(index, element) throws IndexOutOfBoundsException when the index is greater
        // than the size, so padOperations must run first for an index past the end.
        operations.add(operation.getIndex(), operation);
    }

    public void padOperations(Operation operation)
    {
        // Example: with 3 operations and an index of 5, placeholders are added at positions 3 and
        // 4, so the size becomes 5 and inserting at index 5 appends.
        if (operation.getIndex() > operations.size())
        {
            // diagnostic values, evaluated but not reported
            operation.getIndex();
            Objects.toString(operation.getType());
            operations.size();
            Objects.toString((!operations.isEmpty()) ? operations.get(operations.size() - 1).getType() : "");
            int length = operations.size();
            for (int i = length; i < operation.getIndex(); ++i)
            {
                // fill the gap with placeholder operations
                operations.add(new UnsupportedOperation(false));
            }
        }
    }

    /**
     * Scans from position index to the end, last first; each operation that conflicts is
     * cancelled, collected and removed, and returns true when at least one was removed.
     */
    public final boolean rollbackOperations(Operation operation, int index)
    {
        // nothing to roll back at or after the end of the list
        if (index >= operations.size())
        {
            return false;
        }
        ArrayList<Operation> overwritten = new ArrayList<>();
        // The scan runs over a copy, so removals done by the recursive calls do not disturb this
        // iteration.
        ArrayList<Operation> previous = new ArrayList<>(operations.subList(index, operations.size()));
        ListIterator<Operation> reversed = previous.listIterator(previous.size());
        // cache is one past the position of the operation being visited. Example: with index 2 and
        // five operations, positions 4, 3 and 2 are visited with cache 5, 4 and 3, so a conflict
        // at position 3 recurses from position 4.
        int cache = operations.size();
        while (reversed.hasPrevious())
        {
            Operation cached = reversed.previous();
            if (operation.conflictsWith(cached))
            {
                overwritten.add(cached);
                cached.cancel(true);
                // also roll back later operations conflicting with it
                rollbackOperations(cached, cache);
            }
            --cache;
        }
        if (!overwritten.isEmpty())
        {
            overwritten.size();
            // remove the overwritten operations
            pendingOperations.removeAll(overwritten);
            operations.removeAll(overwritten);
            return true;
        }
        return false;
    }

    /**
     * Returns a placeholder operation for an unsupported type, and null when deserializing throws
     * IllegalArgumentException or NullPointerException.
     */
    public Operation deserializeOperation(Map eventMap, byte[] payload)
    {
        Operation operation = null;

        try
        {
            operation = OperationsDeserializer.deserialize(eventMap, payload, operationCache);
        }
        catch (OperationsDeserializer.UnsupportedOperationException ex)
        {
            ex.getMessage();
            operation = createUnsupportedOperation(eventMap, payload);
        }
        catch (IllegalArgumentException | NullPointerException ex)
        {
            ex.getMessage();
        }

        return operation;
    }

    /**
     * Walks from the last operation to the first, finishing each remote asynchronous operation
     * that is executable with its own payload; local or synchronous ones are skipped.
     */
    public final void finalizeOperations()
    {
        if (operations.isEmpty())
        {
            return;
        }
        // finalize remaining operations in reverse
        ArrayList<Operation> remaining = new ArrayList<>(operations);
        ListIterator<Operation> reversed = remaining.listIterator(remaining.size());
        while (reversed.hasPrevious())
        {
            Operation operation = reversed.previous();
            if (operation.isLocal() || !operation.isAsync())
            {
                continue;
            }

            if (operation.isExecutable())
            {
                operation.finishWithPayload(operation.getPayload());
            }
        }
    }

    /**
     * Drops every operation this helper holds and its operation cache, when the controller that
     * owns it is released.
     */
    public final void clearAllListenersAndCaches()
    {
        operationCache.clear();
        pendingOperations.clear();
        operations.clear();
        deferredOperations.clear();
    }

    /**
     * Both strings are built and then discarded; payload must be non-null because its bytes field
     * is read.
     */
    public void logOperationMessage(MessageTypes.OperationSubtype eventSubtype, ByteArray payload)
    {
        Objects.toString(eventSubtype);
        Arrays.toString(payload.bytes);
    }

    public Operation createUnsupportedOperation(Map eventMap, byte[] payload)
    {
        return new UnsupportedOperation(eventMap, payload);
    }

    /**
     * retry suppresses only the re-prepare: the rollback is evaluated before retry is checked, so
     * it still runs on a retry.
     */
    public void prepareOperation(Operation.Payload payload, Operation operation, boolean retry)
    {
        // operations adding an audio puppet are not rolled back
        if (!containsAudioPuppet(operation) && rollbackOperations(operation, operation.getIndex()) && !retry)
        {
            String info = "Retrying prepare operation for operation id: " + Arrays.toString(operation.getNonce()) + " and hash: " + operation.hashCode();
            Exception ex = new Exception(info);
            DebugExceptionsUtility.reportException("", ex);
            // After a rollback the operation's objects are resolved again from the project and
            // cache, and its children are cleared so that preparing again starts with none.
            OperationsDeserializer.resolveObjects(operation, project, operationCache);
            operation.children.clear();
            operation.prepareWithPayload(payload);
        }

        // Cleared on every prepare, whichever branch is taken below.
        pendingOperations.clear();

        // operations adding an audio puppet are kept apart instead of being inserted
        if (containsAudioPuppet(operation))
        {
            deferredOperations.add(operation);
        }
        else
        {
            insertOperation(operation);
        }
    }

    /**
     * Returns false when no project is set or the subtype is not one of the five handled;
     * otherwise returns the result of the matching step. Cancel is called with false as its second
     * argument.
     */
    public final boolean dispatchOperation(MessageTypes.OperationSubtype eventType, Operation.Payload payload, Operation operation)
    {
        IProject project = this.project;
        if (project == null)
        {
            // no project to dispatch to
            return false;
        }
        Objects.toString(operation.getType());
        Objects.toString(eventType);
        boolean success = false;
        switch (eventType)
        {
            case Prepare:
                success = operation.prepareWithPayload(payload);
                break;
            case Start:
                success = operation.startWithPayload(payload);
                break;
            case Finish:
                success = operation.finishWithPayload(payload);
                break;
            case Cancel:
                success = operation.cancelWithPayload(payload, false);
                break;
            case Execute:
                success = operation.executeWithPayload(payload);
                break;
            default:
                break;
        }
        return success;
    }
}
