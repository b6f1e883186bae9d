package com.evnenor.draganddrop.callbacks;

import android.view.DragEvent;

import com.evnenor.utility.FileTypeMapper;

/**
 * Listener interface for drag and drop events.
 */
public interface OnDragAndDropListener
{
    /**
     * Pass drag and drop events further.
     * @param event Event passed further.
     * @return Returns true if the event was handled in this method, false otherwise.
     */
    boolean handleDragEvent(DragEvent event);

    /**
     * Called when a file has been dropped by the user on a view that supports drag and drop.
     * @param typeMapper The FileTypeMapper that contains the data required to import the content.
     */
    void onFileDropped(FileTypeMapper typeMapper, Runnable onFinished);
}
