/*
 * Base list of toggleable formatting options, each row showing a label and a checkbox that mirrors
 * an Item's checked flag. A click finds the Item at the holder's position and lets toggle update
 * the checked flags in the shared items list. toggle redraws the whole list, and then the
 * ClickListener is told which item changed. Subclasses replace createViewHolder and toggle to
 * change the row look and the checking rule.
 */
package com.evnenor.tools.texttool.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.tools.texttool.model.enums.TextFormatType;

import java.util.ArrayList;

public class FormattingOptionsAdapter extends RecyclerView.Adapter<FormattingOptionsAdapter.FormattingViewHolder>
{
    public ArrayList<Item> items;

    public ClickListener clickListener;

    /**
     * The type parameter T is used by no member; type holds the enum constant that identifies the
     * option.
     */
    public static class Item<T>
    {
        public final String label;
        public final Enum type;
        /**
         * The only source of the checkbox state: bind copies it, so it must be changed before the
         * list is redrawn.
         */
        public boolean checked;

        public Item(String label, Enum type)
        {
            this.label = label;
            this.type = type;
        }
    }

    /**
     * Base rows have no icon, so the image view is set to GONE and takes no space.
     */
    public FormattingViewHolder createViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.formatting_item, parent, false);
        View imageView = view.findViewById(R.id.image);
        imageView.setVisibility(View.GONE);
        return new FormattingViewHolder(view);
    }

    @NonNull
    @Override
    public FormattingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull FormattingViewHolder holder, int position)
    {
        FormattingOptionsAdapter.Item item = items.get(position);
        holder.bind(item);
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    public class FormattingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final TextView labelView;
        public final CheckBox checkBox;
        public final View separator;

        public FormattingViewHolder(View view)
        {
            super(view);
            this.labelView = view.findViewById(R.id.name);
            this.checkBox = view.findViewById(R.id.tick);
            this.separator = view.findViewById(R.id.separator);
            view.setOnClickListener(this);
        }

        public void bind(FormattingOptionsAdapter.Item item)
        {
            String name = item.label;
            labelView.setText(name);
            // The option's enum is stored as the label's tag, so the row view carries it.
            labelView.setTag(item.type);

            boolean isChecked = item.checked;
            checkBox.setChecked(isChecked);
            // Only the last row hides its separator: with 5 items, only the holder bound at
            // position 4 matches items.size() - 1.
            if (items.size() - 1 == getBindingAdapterPosition() && separator.getVisibility() != View.INVISIBLE)
            {
                separator.setVisibility(View.INVISIBLE);
            }

        }

        public void toggle(Item item)
        {
            // The flag flips first and only then is the opposite script cleared. Turning Subscript
            // on while Superscript is checked leaves only Subscript checked, while turning either
            // one off leaves the other as it was.
            item.checked = !item.checked;

            // superscript and subscript exclude each other
            TextFormatType typeToCheck = null;
            if (item.type == TextFormatType.Superscript)
            {
                typeToCheck = TextFormatType.Subscript;
            }
            else if (item.type == TextFormatType.Subscript)
            {
                typeToCheck = TextFormatType.Superscript;
            }

            if (typeToCheck != null)
            {
                for (int i = 0; i < items.size(); i++)
                {
                    Item it = items.get(i);
                    if (it.type == typeToCheck)
                    {
                        it.checked = false;
                    }
                }
            }
            // The whole list is redrawn because the cleared opposite row can be at any position.
            notifyDataSetChanged();
        }

        @Override
        public final void onClick(View v)
        {
            // Without a listener, a click neither toggles nor notifies.
            if (clickListener != null)
            {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION)
                {
                    return;
                }
                Item item = items.get(position);
                // toggle runs before the listener, so the listener receives the item with its new
                // checked value.
                toggle(item);
                clickListener.onItemClicked(item);
            }
        }
    }


    public interface ClickListener
    {
        void onItemClicked(FormattingOptionsAdapter.Item item);
    }
}
