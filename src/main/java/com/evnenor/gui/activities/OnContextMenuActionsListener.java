package com.evnenor.gui.activities;

/**
* Represents a listener for a set of contextual menu actions.
*/
public interface OnContextMenuActionsListener
{
    /**
     * No callback receives the item, so implementers must track which item the menu acts on.
     */
    void onOpen();
    void onRename();
    void onDuplicate();
    void onMove();
    void onShare();
    void onDelete();
}
