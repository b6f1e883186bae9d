/*
 * Lists font sizes as plain numbers, with one highlighted row. A click moves the highlight to the
 * clicked row, redraws both the old and the new row, and then passes the clicked Integer to the
 * ClickListener. Unlike the font list, no availability check is made before selecting.
 */
package com.evnenor.tools.texttool.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;

import java.util.ArrayList;

public class FontsSizeAdapter extends RecyclerView.Adapter<FontsSizeAdapter.FontSizeViewHolder>
{
    /**
     * Each size is displayed through Integer.toString, so 12 shows as "12".
     */
    public ArrayList<Integer> items;
    public ClickListener callback;

    /**
     * -1 means no row is highlighted.
     */
    public int selectedPosition = -1;

    @NonNull
    @Override
    public final FontsSizeAdapter.FontSizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.simple_fonts_item_file, parent, false);
        return new FontSizeViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull FontsSizeAdapter.FontSizeViewHolder holder, int position)
    {
        Integer size = items.get(position);
        boolean isSelected = selectedPosition == position;
        holder.bind(size, isSelected);
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    public class FontSizeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final View view;
        public final TextView sizeText;

        public FontSizeViewHolder(View view)
        {
            super(view);
            this.view = view;
            // Reuses the font row layout, so the size text goes into the same name_font view.
            this.sizeText = view.findViewById(R.id.name_font);
            this.view.setOnClickListener(this);
        }

        public void bind(Integer item, boolean isSelected)
        {
            sizeText.setText(item.toString());
            view.setSelected(isSelected);
        }

        @Override
        public final void onClick(View v)
        {
            // With no listener set, a click does nothing, not even move the highlight.
            ClickListener callback = FontsSizeAdapter.this.callback;
            if (callback != null)
            {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                {
                    return;
                }
                FontsSizeAdapter adapter = FontsSizeAdapter.this;
                // The selection is updated before the listener runs, so the listener already sees
                // selectedPosition pointing at the clicked size.
                int oldSelectedPosition = adapter.selectedPosition;
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(oldSelectedPosition);
                adapter.notifyItemChanged(position);
                // The size page's callback sets the picked size on the view model.
                callback.onItemClick(adapter.items.get(position));
            }
        }
    }

    public interface ClickListener
    {
        /**
         * Receives the boxed Integer from items, so implementations must cast it.
         */
        void onItemClick(Object item);
    }
}
