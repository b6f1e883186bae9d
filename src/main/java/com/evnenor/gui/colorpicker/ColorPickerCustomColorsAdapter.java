/*
 * Shows a row of colour swatches from the colors array and tracks one selected index. A first tap
 * on a swatch selects it and reports it through colorClickListener. A tap on the already selected
 * swatch goes to editListener for editing instead. Selection changes go through
 * setSelectedPosition, which notifies the old and new positions so that onBindViewHolder redraws
 * them from selectedIndex.
 */
package com.evnenor.gui.colorpicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnenor.evnenor.R;
import com.evnenor.gui.colorpicker.interfaces.OnDefinedColorClickListener;
import com.evnenor.gui.colorpicker.interfaces.OnEditCustomColorListener;
import com.evnenor.gui.views.ColorPickerDefinedColorButton;

import java.util.List;

public class ColorPickerCustomColorsAdapter extends RecyclerView.Adapter<ColorPickerCustomColorsAdapter.ViewHolder>
{
    public int[] colors;
    public OnDefinedColorClickListener colorClickListener;
    public OnEditCustomColorListener editListener;
    /**
     * -1 means no swatch is selected.
     */
    public int selectedIndex = -1;

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public final ColorPickerDefinedColorButton colorButton;
        public ViewHolder(View view)
        {
            super(view);
            view.setOnClickListener(this);
            colorButton = (ColorPickerDefinedColorButton) view;
        }

        public void bindColor(int color)
        {
            colorButton.setColor(color);
        }

        public void setItemSelected(boolean selected)
        {
            itemView.setSelected(selected);
        }

        @Override
        public void onClick(View v)
        {
            // With no editListener set, a tap does nothing, not even select. The select path also
            // needs colorClickListener to be set.
            if (editListener != null) {
                if (itemView.isSelected()) {
                    // edit colour
                    editListener.onEditCustomColor(colorButton.getColor(), getBindingAdapterPosition());
                }
                else {
                    // selected only
                    final int newPos = getBindingAdapterPosition();
                    setSelectedPosition(newPos);

                    colorClickListener.onDefinedColorClick(colorButton, newPos);
                }
            }
        }
    }

    /**
     * Each matching entry is selected in turn, so with duplicate colours the last match ends up
     * selected. When nothing matches, any existing selection is cleared.
     */
    public void selectColor(int color) {
        boolean colorRefreshed = false;

         // find the matching colour and select it
        for (int i = 0; i < colors.length; i++) {
            if (colors[i] == color) {
                setSelectedPosition(i);

                colorRefreshed = true;
            }
        }

        if (!colorRefreshed && selectedIndex != -1) {
            setSelectedPosition(-1);
            notifyItemChanged(selectedIndex, "selection_change");
        }

    }

    /**
     * Notifies the old position so it rebinds as unselected, and the new position so it rebinds as
     * selected. A position of -1 only clears the selection.
     */
    public void setSelectedPosition(int position) {
        // clear current selection
        if (selectedIndex > -1) {
            notifyItemChanged(selectedIndex);
        }

        // refresh only when correct position is passed
        selectedIndex = position;
        if (position > -1) {
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        holder.bindColor(colors[position]);
        if (selectedIndex == position) {
            holder.setItemSelected(true);
        }
        else {
            holder.setItemSelected(false);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads)
    {
        // A selection_change payload only clears the selected state and keeps the bound colour.
        // Any other payload, or none, does a full bind.
        if (payloads.contains("selection_change")) {
            holder.setItemSelected(false);
        }
        else {
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.L, parent, false);

        return new ViewHolder(contactView);
    }

    public void setColors(int[] newColors) {
        // Only swaps the array and notifies nothing. colors must be set before the adapter is
        // queried, since getItemCount and binding read it directly.
        colors = newColors;
    }

    public void setColorClickListener(OnDefinedColorClickListener clickListener) {
        colorClickListener = clickListener;
    }

    public void setEditListener(OnEditCustomColorListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public int getItemCount()
    {
        return colors.length;
    }
}
