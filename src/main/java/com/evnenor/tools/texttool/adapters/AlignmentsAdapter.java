/*
 * Shows text alignment choices as rows with an icon, a label and a tick, reusing the
 * formatting-options list. Rows are drawn by the inherited binding plus this holder's icon step. A
 * click goes through the inherited click handler into this holder's toggle, which leaves one row
 * checked and redraws the list.
 */
package com.evnenor.tools.texttool.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.evnenor.evnenor.R;
import com.evnenor.tools.texttool.model.enums.AlignmentType;

public class AlignmentsAdapter extends FormattingOptionsAdapter
{
    /**
     * Unlike the base version, the inflated image view stays visible, because alignment rows show
     * their icon.
     */
    @Override
    public final FormattingViewHolder createViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.formatting_item, parent, false);
        return new AlignmentsViewHolder(view);
    }

    @NonNull
    @Override
    public final FormattingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createViewHolder(parent);
    }

    public static class AlignmentItem<T> extends Item<T>
    {
        /**
         * Drawable resource id that bind puts into the row's image view.
         */
        public final int iconRes;

        public AlignmentItem(String label, AlignmentType type, int iconRes)
        {
            super(label, type);
            this.iconRes = iconRes;
        }
    }

    public class AlignmentsViewHolder extends FormattingViewHolder
    {
        public final ImageView image;

        public AlignmentsViewHolder(View view)
        {
            super(view);
            image = view.findViewById(R.id.image);
        }

        @Override
        public final void bind(Item item)
        {
            super.bind(item);
            // The cast assumes every item in the list is an AlignmentItem; a plain Item here
            // throws ClassCastException.
            AlignmentItem alignmentItem = (AlignmentItem) item;
            image.setImageResource(alignmentItem.iconRes);
        }

        @Override
        public final void toggle(Item item)
        {
            // Works like a radio group: the clicked item is set checked even if it already was, so
            // clicking the current choice keeps it selected. Every other row is cleared, so with
            // the first row checked, clicking the third leaves only the third checked.
            item.checked = true;
            for(int i = 0; i < items.size(); i++)
            {
                AlignmentItem alignmentItem = (AlignmentItem) items.get(i);
                if(alignmentItem != item)
                {
                    alignmentItem.checked = false;
                }
            }
            notifyDataSetChanged();
        }
    }
}
