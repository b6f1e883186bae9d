/*
 * RecyclerView adapter for rows that each have an optional icon, a string resource and a tag
 * object. setItems replaces the contents and rebinds every row. Each bound row uses the adapter
 * itself as its click listener. A click passes the tag stored on the row view to the item
 * listener.
 */
package com.evnenor.gui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleListAdapter<ItemType> extends RecyclerView.Adapter<SimpleListAdapter.SimpleListViewHolder> implements View.OnClickListener {

    /**
     * Static and mutable: changing it affects the view holders that every adapter instance creates
     * afterwards.
     */
    public static int layoutResId = R.layout.q3;

    public interface OnItemClickListener<ItemType> {
        void onItemClick(ItemType tag);
    }

    static public class Item<ItemType> {
        public final int iconResId;
        /**
         * String resource id, handed to TextView.setText(int).
         */
        public final int text;
        public final ItemType tag;

        public Item(int iconResId, int text, ItemType tag) {
            this.iconResId = iconResId;
            this.text = text;
            this.tag = tag;
        }

    }

    public static class SimpleListViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView icon;
        public final TextView title;
        public final View divider;

        /**
         * The layout must contain the title and divider views, which are used without null checks;
         * the icon view may be absent.
         */
        public SimpleListViewHolder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater.inflate(getLayoutResId(), parent, false));
            icon = itemView.findViewById(R.id.eq);
            title = itemView.findViewById(R.id.dq);
            divider = itemView.findViewById(R.id.yd);
        }

    }

    static public int getLayoutResId() {
        return layoutResId;
    }

    public final List<Item> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    @NonNull
    @Override
    public SimpleListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleListViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleListViewHolder holder, int position) {
        Item item = items.get(position);

        holder.title.setText(item.text);
        if (holder.icon != null) {
            holder.icon.setImageResource(item.iconResId);
        }

        holder.itemView.setTag(item.tag);
        holder.itemView.setOnClickListener(this);
        // The last row hides its divider: with 3 items, position 2 gets GONE. Because setItems
        // rebinds all rows, the divider moves when the list changes.
        holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        // Items with a null tag produce no callback, and nothing happens until a listener is set.
        Object tag = v.getTag();
        if (tag != null && itemClickListener != null) {
            itemClickListener.onItemClick(tag);
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    public void setItems(List<Item<ItemType>> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
