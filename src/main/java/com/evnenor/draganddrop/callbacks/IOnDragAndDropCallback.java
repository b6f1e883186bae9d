/*
 * Lets a RecyclerView drag-and-drop owner veto moves or drops between positions and be told about
 * item moves and selections.
 */
package com.evnenor.draganddrop.callbacks;

import androidx.recyclerview.widget.RecyclerView;

public interface IOnDragAndDropCallback {
    boolean canDropItem(int fromPosition, int toPosition);

    boolean canMoveItem(int fromPosition, int toPosition);

    void onItemMoved(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition);

    void onItemSelected(RecyclerView.ViewHolder viewHolder, int position);
}
