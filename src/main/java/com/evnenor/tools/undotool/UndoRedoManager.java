/*
 * Keeps the undo and redo history as two stacks of entries, with the newest at index 0. An
 * observer of operation creation records finished local operations as entries and drops entries
 * whose operation is restored. It also clears all history when a remote operation touches an
 * object locked by any entry. undo and redo move the top entry between the stacks only when it
 * executes successfully, and may show a message when they do. Stack changes end in postUpdate,
 * which posts a refresh of the listener's visibility, based on the size of the redo stack, to the
 * main looper.
 */
package com.evnenor.tools.undotool;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.evnenor.collab.interfaces.IUnavailableOperationsMarkedListener;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.evnenor.R;
import com.evnenor.gui.UndoRedoNotifier;
import com.evnenor.gui.ViewModels.ViewModelFactory;
import com.evnenor.operations.DrawOperation;
import com.evnenor.operations.IOperationCreateObserver;
import com.evnenor.operations.IOperationStateObserver;
import com.evnenor.operations.Operation;
import com.evnenor.operations.OperationState;
import com.evnenor.operations.OperationType;
import com.evnenor.operations.UndoOperation;
import com.evnenor.workspaces.WorkspaceViewModel;
import com.weltaren.whiteboard.sdk.wrappers.MCLineType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class UndoRedoManager {

	public IOnUpdateListener updateListener;

	public UndoRedoNotifier notifier;
		
	public static UndoRedoManager instance;

	/**
	 * The first call builds the manager, and construction registers the creation observer, so
	 * operations are tracked from then on.
	 */
	public static UndoRedoManager getInstance() {
		if (instance == null) {
			instance = new UndoRedoManager();
		}
		return instance;
	}

	/**
	 * Removes each entry whose getType equals type; type must be non-null, and entries with a null
	 * type are never removed. Matches are collected first and then passed to removeAll, so the
	 * list is not modified while it is being iterated.
	 */
	public static void removeOperationsOfType(String type, ArrayList operations) {
		ArrayList toRemove = new ArrayList();
		Iterator iterator = operations.iterator();
		while (iterator.hasNext()) {
			IUndoOperation operation = (IUndoOperation) iterator.next();
			if (type.equals(operation.getType())) {
				toRemove.add(operation);				
			}
		}
		operations.removeAll(toRemove);
	}

	/**
	 * Index 0 is the newest entry on both stacks; undo and redo always take from the front and
	 * push onto the front.
	 */
	public final ArrayList undoActions = new ArrayList();

	public final ArrayList redoActions = new ArrayList();

	public Handler handler = new Handler(Looper.getMainLooper());
	public OperationsObserver operationsObserver;

	public final UnavailableOperationsMarkedObserver unavailableOperationsObserver;

	public class OperationsObserver implements IOperationCreateObserver {

		/**
		 * Adapts an Operation to an undo entry; equality goes by the operation's nonce, so a
		 * freshly built wrapper can find and remove a stored one.
		 */
		public class UndoWithOperation implements IUndoOperation {

			public final Operation operation;

			public UndoWithOperation(Operation operation) {
				this.operation = operation;
			}

			@Override
			public final boolean isValid() {
				return operation.isValid();
			}
			
			@Override
			public final boolean equals(Object obj) {
				if (obj instanceof Operation) {
					return Arrays.equals(operation.getNonce(), ((Operation) obj).getNonce());
				} else if (obj instanceof UndoWithOperation) {
					return Arrays.equals(operation.getNonce(), ((UndoWithOperation) obj).operation.getNonce());
				} else {
					return false;
				}						
			}
			
			@Override
			public final int hashCode() {
				return Objects.hash(operation);
			}
			
			@Override
			public final boolean undo() {
				// Undo is done by a new UndoOperation that holds this operation and is aimed at
				// its target object; its execute result decides whether the manager moves the
				// entry.
				UndoOperation undo = new UndoOperation(true);
				undo.setTargetObject(operation.getTargetObject());
				undo.addOperation(operation);
				return undo.execute();
			}

			@Override
			public final String getName() {
				if (operation != null) {
					if (operation instanceof DrawOperation) {
						DrawOperation op = (DrawOperation) operation;
						DrawOperation.Payload payload = op.getPayload();
						// Drawing with the eraser line type is named Erase, so its message is
						// looked up under Erase rather than under the draw name.
						if (payload.getProperties().getLineType() == MCLineType.MCLineTypeEraser) {
							return OperationType.Erase.name();
						}
					}
					return operation.getName();
				} else {				
					return "NoOperation";
				}
			}
			
			@Override
			public final String getType() {
				if (operation != null) {
					return operation.getType().name();
				} else {
					return null;
				}
			}

			@Override
			public final List getLockedObjects() {
				return operation.getLockedObjects();
			}
			
			@Override
			public final String toString() {
				return getName();
			}
			
		}
		
		@Override
		@SuppressWarnings("unchecked")
		public final void onOperationCreated(final Operation operation) {
			// Operations of type Undo get no observer here, so performing an undo is not recorded
			// as an entry of its own.
			if (operation.isLocal() && operation.getType() != OperationType.Undo) {
				// Local operations are recorded on the undo stack
				operation.addStateObserver(new IOperationStateObserver() {
					
					@Override
					public void onOperationExecuted(Operation operation, Operation.Payload payload) {
						// Remote operations and sub-operations detach this observer at their first
						// callback; only top-level local operations are recorded.
						if (!operation.isLocal() || operation.isSubOperation()) {
							operation.removeStateObserver(this);
							return;
						}
						
						// Async operations are not recorded on execution; synchronous ones with an
						// undo action go on top of undo and empty the redo stack.
						if (operation.isAsync() == false) {
							if (operation.hasUndoAction()) {
								IUndoOperation undoWith = (IUndoOperation) new UndoWithOperation(operation);
								undoActions.add(0, undoWith);
								redoActions.clear();
								postUpdate();
								
							}
						}				
					}
					
					@Override
					public void onOperationRestored(Operation.Payload payload, Operation operation, boolean isLocal) {
						// The nonce match removes a restored operation's entry from both stacks.
						IUndoOperation undoWith = new UndoWithOperation(operation);
						undoActions.remove(undoWith);
						redoActions.remove(undoWith);
						postUpdate();							
					}
					
					@Override
					public void onOperationUndone(Operation operation, Operation.Payload selector) {
						if (!operation.isLocal() || operation.isSubOperation()) {
							operation.removeStateObserver(this);
							return;
						}
						
						boolean finished = operation.isFinished();

						// A finished operation is pushed as a new undo entry when it has an undo
						// action; the control is refreshed in either case.
						if (finished) {								
							if (operation.hasUndoAction()) {
								IUndoOperation undoWith = (IUndoOperation) new UndoWithOperation(operation);
								undoActions.add(0, undoWith);
								redoActions.clear();
								postUpdate();
							} else {
								postUpdate();
							}
						} else if (operation.isAsync()) {
							if (operation.getState().equals(OperationState.Ready)) {
								if (updateListener != null) {
									updateListener.setVisibility(View.GONE);
									updateListener.setEnabled(false);
								}
							}
					
						}
					}
					
				});
			} else if (!operation.isLocal()) {
				// Remote operations touching objects held by undo/redo entries invalidate the history
				operation.addStateObserver(new IOperationStateObserver() {

					// True when any object the remote operation touches is among the locked
					// objects of any undo or redo entry; a single shared object is enough.
					public boolean isAffected(Operation operation) {
						List objects = operation.collectObjects();
						ArrayList operationsToCheck = new ArrayList(undoActions);
						operationsToCheck.addAll(redoActions);
						Iterator redoIter = operationsToCheck.iterator();
						while (redoIter.hasNext()) {
							IUndoOperation undoOperation = (IUndoOperation) redoIter.next();
							List locked = undoOperation.getLockedObjects();
							boolean disjoint = Collections.disjoint(objects, locked);
							if (!disjoint) {
								return true;
							}
						}
						return false;
					}

					@Override
					public void onOperationRestored(Operation.Payload payload, Operation operation, boolean isLocal) {
						
					}
					
					@Override
					public void onOperationExecuted(Operation operation, Operation.Payload payload) {
						if (operation.isSubOperation()) {
							return;
						}
						// Any overlap empties both stacks and refreshes the control.
						if (isAffected(operation)) {
							clear();
						}
					}
					
					@Override
					public void onOperationUndone(Operation operation, Operation.Payload selector) {
						if (operation.isSubOperation()) {
							return;
						}
						if (isAffected(operation)) {
							clear();
						}
					}
					
				});
			}
		}
	}
	
	public class UnavailableOperationsMarkedObserver implements IUnavailableOperationsMarkedListener {

		/**
		 * Finds the first entry, scanning from index 0, whose isValid is false, and cuts the list
		 * from that index to the end, which drops that entry and every older one. For example, [A,
		 * B invalid, C] becomes [A]. Returns whether an invalid entry was found.
		 */
		public static boolean removeFromFirstInvalid(ArrayList a) {
			boolean first = false;
			int index = -1;
			Iterator iterator = a.listIterator();
			for (; iterator.hasNext(); ) {
		    	IUndoOperation operation = (IUndoOperation) iterator.next();
		    	if (!operation.isValid()) {
		    		index = a.indexOf(operation);
		    		first = true;
		    		break;
		    	}
			}
			if ((index > -1) && (index < a.size())) {
				List subList = a.subList(index, a.size());
				subList.clear();
			} 
			return first;
		}

		@Override
		public final void onOperationsMarked() {
			// If redo held any invalid entry, the whole redo stack is emptied; undo keeps the
			// newer entries above its cut.
			boolean removeRedo = removeFromFirstInvalid(redoActions);
			if (removeRedo) {
				redoActions.clear();
			}
			removeFromFirstInvalid(undoActions);
			postUpdate();
		}
	}
	
	private UndoRedoManager() {
		operationsObserver = new OperationsObserver();
		Operation.addCreateObserver(operationsObserver);
		unavailableOperationsObserver = new UnavailableOperationsMarkedObserver();
		
		// Workspace type changes are observed only when the current activity is a
		// FragmentActivity.
		Activity activity = ActivityInterfaceProvider.getInstance().getActivity();
		if(activity instanceof FragmentActivity){
			FragmentActivity fragmentActivity = (FragmentActivity) activity;
			WorkspaceViewModel workspaceViewModel = new ViewModelProvider(fragmentActivity, ViewModelFactory.getInstance()).get(WorkspaceViewModel.class);
			workspaceViewModel.getWorkspaceTypeChangedEvent().observe(fragmentActivity, new RenderStateListener(this));
		}
	}

	public final void clear() {
		if (undoActions != null) {
			undoActions.clear();
		}
		if (redoActions != null) {
			redoActions.clear();
		}
		postUpdate();
	}

	/**
	 * Takes the newest undo entry; only when execute returns true is it moved to the top of redo.
	 * If a notifier is set and operationMessages maps the entry's name to a resource, the undo
	 * message is shown. A failed entry stays where it is, and the control is refreshed either way.
	 */
	public final void undo() {
		IUndoOperation action = null;
		ArrayList undo = undoActions;
		if (undo.size() > 0) {
			action = (IUndoOperation) undo.get(0);
		}
		if (action != null) {
			
			ArrayList redo = redoActions;
			
			if (action.getType() != null) {
				action.getType();
			}

			boolean execute = action.execute();
			if (execute) {
				undo.remove(action);
				redo.add(0, action);

				if (notifier != null) {
					String type_name = action.getName();
					Integer resourceId = (Integer) ((HashMap) UndoRedoNotifier.operationMessages).get(type_name);
					if (resourceId != null) {
						notifier.showUndoMessage(R.string.undo_info_undo, resourceId);
					}
				}
			}
		}
		postUpdate();
	}

	/**
	 * The mirror of undo: the newest redo entry runs again (an undone operation's cancel restores
	 * the state it replaced) and, if that succeeds, goes back on top of undo.
	 */
	public final void redo() {
		IUndoOperation action = null;
		ArrayList redo = redoActions;
		if (redo.size() > 0) {
			action = (IUndoOperation) redo.get(0);
		}
		if (action != null && action.execute()) {
			redo.remove(action);
			undoActions.add(0, action);

			if (notifier != null) {
				Integer resourceId = (Integer) ((HashMap) UndoRedoNotifier.operationMessages).get(action.getName());
				if (resourceId != null) {
					notifier.showUndoMessage(R.string.undo_info_redo, resourceId);
				}
			}
		}
		postUpdate();
	}

	/**
	 * Only visibility is set here: shown while redo holds entries and gone when it is empty; the
	 * enabled state is left as it is.
	 */
	public final void updateVisibility() {
		if (redoActions != null) {
			if (updateListener != null) {
				if (redoActions.size() > 0) {
					updateListener.setVisibility(View.VISIBLE);
				} else {
					updateListener.setVisibility(View.GONE);
				}
			}
		}
	}

	class CompletionAction implements Runnable {

	    public CompletionAction(UndoRedoManager manager) {}
	    
	    public void run() {
			updateVisibility();
	    }
	}

	/**
	 * Visibility is recomputed later on the main thread rather than inside the caller; nothing is
	 * posted when handler is null.
	 */
	public final void postUpdate() {
		if (handler != null) {
			handler.post(new CompletionAction(this));
		}
	}

}
