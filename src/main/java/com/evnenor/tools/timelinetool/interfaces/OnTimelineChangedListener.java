package com.evnenor.tools.timelinetool.interfaces;

/**
 * Listener class for timeline data, views and controls
 */
public interface OnTimelineChangedListener
{
    /**
     * Callbacks of the timeline's editing bar and edit dialog: the timeline changed, the selection
     * ends (and the timeline hides), frames of the selection are deleted, the selection starts,
     * the playhead splits, the selection is edited or exported.
     */
    void onChanged();

    void onDeleteSelectedItems(boolean hide);

    void onDeleteSlideFrames(boolean compact);

    void beginSelection(boolean selecting);

    void onSplit();

    void editSelection(boolean selectionOnly);

    void exportSelection(boolean asGif);
}
