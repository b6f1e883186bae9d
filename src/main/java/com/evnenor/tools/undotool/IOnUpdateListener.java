/*
 * Callback the undo/redo manager uses to show, hide or disable its control.
 */
package com.evnenor.tools.undotool;

public interface IOnUpdateListener {
	
	void setVisibility(int v);
	
	void setEnabled(boolean b);
	
}
