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
    /**
     * The keyboard shortcuts for filling and for finishing the drawing in progress; each press
     * passes 0 and then 1.
     */
    void onFillDrawing(int value);
    void onFinishDrawing(int value);
}
