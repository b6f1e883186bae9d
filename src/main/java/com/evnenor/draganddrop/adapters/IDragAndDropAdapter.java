/*
 * Lets drag-and-drop code ask an adapter to redraw its contents.
 */
package com.evnenor.draganddrop.adapters;

public interface IDragAndDropAdapter {
    void refresh();
}
