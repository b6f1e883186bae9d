/*
 * Lists fonts, each row showing the font's display name drawn in its own typeface, and tracks one
 * highlighted row by position. A row click is routed through the callback's owner, which must be
 * the FontsPageFragment holding this adapter. If the view model reports the font as available, it
 * is applied, the highlight moves to the clicked row and changes are applied; otherwise a message
 * naming the font is shown.
 */
package com.evnenor.tools.texttool.adapters;

import callbacks.FragmentCallback;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.dialogs.DialogFactory;
import com.evnenor.tools.texttool.fragments.FontsPageFragment;
import com.evnenor.tools.texttool.model.FontsDefinitions;

import java.util.ArrayList;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.FontViewHolder>
{
    public ArrayList<FontSettings> items;
    public FragmentCallback callback;

    /**
     * Index into items of the highlighted row; -1 means none, since no bound position equals it.
     */
    public int selectedPosition = -1;

    /**
     * Pairs a font definition with the typeface used to draw its name in the list.
     */
    public static class FontSettings {
        public final FontsDefinitions definition;
        public final Typeface typeface;

        public FontSettings(FontsDefinitions definition, Typeface typeface) {
            this.definition = definition;
            this.typeface = typeface;
        }
    }

    @NonNull
    @Override
    public final FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.simple_fonts_item_file, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull FontViewHolder holder, int position)
    {
        FontSettings font = items.get(position);
        // The highlight is recomputed from the position at every bind, so a recycled row only
        // shows it if its new position is the selected one.
        boolean isSelected = selectedPosition == position;
        holder.bind(font, isSelected);
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    public class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final View view;
        public final TextView nameText;

        public FontViewHolder(View view) {
            super(view);
            this.view = view;
            this.nameText = view.findViewById(R.id.name_font);
            this.view.setOnClickListener(this);
        }

        public void bind(FontSettings item, boolean isSelected)
        {
            nameText.setText(item.definition.getFontDisplayName());
            nameText.setTypeface(item.typeface, Typeface.NORMAL);
            view.setSelected(isSelected);
        }

        @Override
        public final void onClick(View v)
        {
            // Read on every click, so while the callback is null the rows ignore clicks.
            FragmentCallback callback = FontsAdapter.this.callback;
            if (callback != null)
            {
                // NO_POSITION means the holder is not bound to a current adapter position, for
                // example while its removal is pending, and the click is dropped.
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The cast assumes the callback's owner is a FontsPageFragment; the adapter and
                // view model are then taken from that fragment rather than from this adapter's own
                // fields.
                FontsPageFragment fragment = (FontsPageFragment) callback.owner;
                FontsAdapter adapter = fragment.fontsAdapter;
                FontsDefinitions font = adapter.items.get(position).definition;
                if (fragment.viewModel.isFontAvailable(font))
                {
                    fragment.viewModel.applyFont(font);
                    // Both the previous and the new row are redrawn so the highlight moves from
                    // one to the other.
                    int oldSelectedPosition = adapter.selectedPosition;
                    adapter.selectedPosition = position;
                    adapter.notifyItemChanged(oldSelectedPosition);
                    adapter.notifyItemChanged(position);
                    fragment.viewModel.applyChanges();
                }
                else if (fragment.isAdded())
                {
                    // Reached only when the fragment is attached, because getResources throws on a
                    // detached fragment.
                    DialogFactory.showCurrentActivityMessage(fragment.getResources()
                            .getString(R.string.rtf_this_font_is_not_available_with_this_style,
                            font.getFontDisplayName()));
                }
            }
        }
    }

    public interface ClickListener
    {
    }
}
