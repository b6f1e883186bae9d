package com.evnenor.gui.activities;

/**
 * Represents a listener for a set of floating toolbar actions.
 *
 */
public interface OnFloatingToolbarActionsListener
{
    /**
     * buttonId identifies the toolbar button; value carries the new tool size.
     */
    void onToolSelected(int buttonId);
    void onToolAction(int buttonId);
    void onToolSizeChanged(int value);
}
