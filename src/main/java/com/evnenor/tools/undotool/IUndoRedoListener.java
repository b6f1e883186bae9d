/*
 * An empty marker interface that declares no methods.
 */
package com.evnenor.tools.undotool;

public interface  IUndoRedoListener {
	
}
