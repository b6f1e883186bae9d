/*
 * Declares a selection context-menu view model that builds LongClickSelectionObject values from an
 * MCRange and text, exposes the current one, and pairs copyText with LiveEvent getters for copy,
 * paste, cut and delete.
 */
package com.evnenor.tools.texttool.interfaces;

import com.evnenor.core.recording.mcie2.tracktypes.MCRange;
import com.evnenor.gui.activities.LiveEvent;
import com.evnenor.tools.texttool.model.LongClickSelectionObject;

public interface ITextContextViewModel {
    void showContextMenu();

    void hideContextMenu();

    LongClickSelectionObject createSelection(MCRange mcRange, String text);

    LongClickSelectionObject getCurrentSelection();

    LiveEvent getCopyEvent();

    void copyText(String selectedText);

    LiveEvent getPasteEvent();

    LiveEvent getCutEvent();

    void clearSelection();

    void selectAll();

    LiveEvent getDeleteEvent();

    /**
     * Takes the text before the range, unlike createSelection, plus the active flag that the
     * four-field LongClickSelectionObject constructor stores.
     */
    LongClickSelectionObject createLongClickSelection(String str, MCRange mcRange, boolean selectionActive);
}
