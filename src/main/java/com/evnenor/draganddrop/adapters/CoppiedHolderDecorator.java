package com.evnenor.draganddrop.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps the copy of a dragged view holder that the stack overlay shows. The copy answers with the
 * id of the holder it was copied from, so the stack can tell which item of the list it stands
 * for; everything else goes to the copy. It is a view holder of the copy's view, so the drag
 * callback can draw it like any item of the list.
 */
public class CoppiedHolderDecorator extends RecyclerView.ViewHolder implements IDragAndDropViewHolder {

    private final IDragAndDropViewHolder holder;
    private final int id;

    public CoppiedHolderDecorator(IDragAndDropViewHolder holder, int id) {
        super(holder.getItemView());
        this.holder = holder;
        this.id = id;
    }

    @Override
    public IDragAndDropViewHolder inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return holder.inflate(layoutInflater, viewGroup);
    }

    @Override
    public int getItemType() {
        return id;
    }

    @Override
    public View getItemView() {
        return holder.getItemView();
    }

    @Override
    public void onAttached() {
        holder.onAttached();
    }

    @Override
    public void onBind() {
        holder.onBind();
    }

    @Override
    public void onUnbind() {
        holder.onUnbind();
    }

    @Override
    public void setSelected(boolean selected) {
        holder.setSelected(selected);
    }
}
