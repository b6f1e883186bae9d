/*
 * A custom-colors adapter for the shape border picker that differs from its base only by inflating
 * each row from layout M into the base ViewHolder.
 */
package com.weltaren.animationscreen.objectcontextmenu

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.evnenor.gui.colorpicker.ColorPickerCustomColorsAdapter

class ColorPickerCustomShapeBorderColorsAdapter : ColorPickerCustomColorsAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.M,
                parent,
                false
            )
        )
    }
}
