package com.evnenor.tools.undotool;

import androidx.lifecycle.Observer;

/**
 * Observer of the workspace type change: the new workspace brings its own toolbar, so the undo
 * manager shows or hides the redo button again for the redo actions it holds.
 */
public final class RenderStateListener implements Observer<Object> {
    private final UndoRedoManager manager;

    public RenderStateListener(UndoRedoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged(Object workspaceType) {
        manager.updateVisibility();
    }
}
