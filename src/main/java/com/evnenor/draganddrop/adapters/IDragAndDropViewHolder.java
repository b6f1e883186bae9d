/*
 * Contract for drag-and-drop list rows, covering inflation, item type and view access, and attach,
 * bind, unbind and selection notifications.
 */
package com.evnenor.draganddrop.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IDragAndDropViewHolder {
    IDragAndDropViewHolder inflate(LayoutInflater layoutInflater, ViewGroup viewGroup);

    int getItemType();

    View getItemView();

    void onAttached();

    void onBind();

    void onUnbind();

    void setSelected(boolean selected);
}
