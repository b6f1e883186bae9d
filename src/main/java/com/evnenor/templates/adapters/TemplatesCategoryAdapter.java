/*
 * Shows a single-choice list of labelled categories, with each row showing an Item's label and
 * optional dividers between rows. The chosen item is shown bold and in selected state. A click
 * asks the OnItemClickListener whether to accept it; if it does, that item becomes the only
 * selected one and the list redraws. Rows are inflated from the layout given to this adapter's
 * constructor. A static field also keeps the most recently supplied layout for holders built
 * without one.
 */
package com.evnenor.templates.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;

import java.util.ArrayList;
import java.util.List;

public class TemplatesCategoryAdapter extends RecyclerView.Adapter<TemplatesCategoryAdapter.SimpleListViewHolder> {

    /**
     * Shared by all instances. Each constructor call replaces it; each adapter inflates its rows
     * from its own layout.
     */
    public static int layoutResId = R.layout.q3;
    /**
     * Per-instance layout used by onCreateViewHolder, so adapters built with different layouts
     * each keep their own.
     */
    private final int rowLayoutResId;
    public OnItemClickListener itemClickListener;
    public List<Item> items = new ArrayList<>();
    public boolean showDividers = true;

    public TemplatesCategoryAdapter(int layoutResId) {
        TemplatesCategoryAdapter.layoutResId = layoutResId;
        this.rowLayoutResId = layoutResId;
    }

    public static int getLayoutResId() {
        return layoutResId;
    }

    public void setShowDividers(boolean showDividers) {
        this.showDividers = showDividers;
    }
    public final void onItemClicked(Item item, View view) {
        // The listener must be set before the first click, and the selection changes only when it
        // returns true.
        if (itemClickListener.onItemClick(item)) {
            selectItem(item);
        }
    }

    @Override
    public void onBindViewHolder(SimpleListViewHolder holder, int position) {
        Item item = items.get(position);
        holder.textView.setText(item.label);
        holder.itemView.setTag(item.id);

        if (showDividers) {
            // The last row hides its divider, so dividers appear only between rows.
            holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        }

        // The listener is replaced on every bind so it captures the item shown now, not the one a
        // recycled holder showed before.
        holder.itemView.setOnClickListener(view -> onItemClicked(item, view));

        holder.textView.setSelected(item.selected);
        // Selection is shown both through the view's selected state and through bold type.
        holder.textView.setTypeface(Typeface.defaultFromStyle(item.selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    @Override
    public SimpleListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SimpleListViewHolder(LayoutInflater.from(parent.getContext()), parent, rowLayoutResId);
    }

    public final void selectItem(Item item) {
        // Other entries are compared by reference, so only this object stays selected. An item not
        // in the list leaves every listed item unselected.
        item.selected = true;
        for (Item otherItem : items) {
            if (otherItem != item) {
                otherItem.selected = false;
            }
        }
        // Every row may have changed its selection state, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        boolean onItemClick(Item item);
    }

    public static class Item {
        public final int id;
        public final String label;
        public boolean selected = false;

        public Item(int id, String label) {
            this.id = id;
            this.label = label;
        }
    }

    public static class SimpleListViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final View divider;
        public SimpleListViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // Falls back to the static layout, which is the one given to the most recently
            // constructed adapter.
            this(inflater, parent, getLayoutResId());
        }

        public SimpleListViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutResId) {
            super(inflater.inflate(layoutResId, parent, false));
            textView = itemView.findViewById(R.id.dq);
            divider = itemView.findViewById(R.id.yd);
            // Dividers start hidden, and onBindViewHolder shows them only when dividers are on.
            divider.setVisibility(View.GONE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<Item> items) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not reach it. The Item objects themselves are shared.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
