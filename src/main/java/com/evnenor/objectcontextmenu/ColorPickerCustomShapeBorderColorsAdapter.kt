/*
 * Supplies the color-picker grid with buttons inflated from the shape-border color button layout
 * instead of the base adapter's layout.
 */
package com.evnenor.objectcontextmenu

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.evnenor.gui.colorpicker.ColorPickerCustomColorsAdapter

class ColorPickerCustomShapeBorderColorsAdapter : ColorPickerCustomColorsAdapter() {
    fun inflateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the holder's view itself.
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.color_picker_defined_shape_border_color_button, parent, false
        )
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return inflateViewHolder(parent)
    }
}
