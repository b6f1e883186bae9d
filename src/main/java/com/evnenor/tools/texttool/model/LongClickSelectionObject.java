/*
 * Immutable selection value holding start and end positions, the selected text and an active flag;
 * the three-argument constructor always leaves the flag false, while the four-argument one sets
 * it.
 */
package com.evnenor.tools.texttool.model;

public class LongClickSelectionObject {
    public final int start;
    public final int end;
    public final String text;
    public final boolean isSelectionActive;

    public LongClickSelectionObject(int start, int end, String text) {
        this.isSelectionActive = false;
        this.start = start;
        this.end = end;
        this.text = text;
    }

    public LongClickSelectionObject(boolean isSelectionActive, String text, int start, int end) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.isSelectionActive = isSelectionActive;
    }
}
