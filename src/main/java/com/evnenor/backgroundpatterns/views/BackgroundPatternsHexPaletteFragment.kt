/*
 * A hex color editor that seeds its input from the "BackgroundColor" argument, falling back to
 * white. Each color change is written into the template through the activity-scoped view model,
 * followed by the close event. The "SetBackgroundOrBackgroundPatternColor" flag defaults to true
 * and selects the second updateTemplate argument. False selects the third argument instead.
 */
package com.evnenor.backgroundpatterns.views

import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider

import com.evnenor.backgroundpatterns.viewmodel.ChangeBackgroundPatternViewModel
import com.evnenor.backgroundpatterns.viewmodel.IChangeBackgroundPatternViewModel
import com.evnenor.core.types.MCColor
import com.evnenor.gui.colorpicker.fragments.ColorPickerHexEditor
import com.evnenor.gui.ViewModels.ViewModelFactory

class BackgroundPatternsHexPaletteFragment: ColorPickerHexEditor() {

    var viewModel: IChangeBackgroundPatternViewModel? = null

    /**
     * The routing and defaults are the same as in the custom palette fragment: true, or a missing
     * argument, sets the second updateTemplate argument and false sets the third.
     */
    override fun notifyColorChanged(color: Int) {
        val setBackgroundOrBackgroundPatternColor =
            if (arguments != null && requireArguments().containsKey("SetBackgroundOrBackgroundPatternColor")) {
                requireArguments().getBoolean("SetBackgroundOrBackgroundPatternColor")
            } else {
                true
            }

        if(setBackgroundOrBackgroundPatternColor) {
            viewModel?.updateTemplate(null, MCColor(color), null)
        } else {
            viewModel?.updateTemplate(null, null, MCColor(color))
        }

        viewModel?.getCloseEvent()?.setValue(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ChangeBackgroundPatternViewModel::class.java)

        // Any exception while seeding is caught, leaving the editor with whatever state the
        // superclass set up.
        try {
            val backgroundColor = if ((arguments != null) && requireArguments().containsKey("BackgroundColor")) {
                BundleCompat.getParcelable(requireArguments(), "BackgroundColor", MCColor::class.java)?.mColor ?: Color.WHITE
            } else {
                Color.WHITE
            }

            updateColor(backgroundColor)

            val red = Color.red(backgroundColor)
            val green = Color.green(backgroundColor)
            val blue = Color.blue(backgroundColor)

            // The hex text holds only RGB, as six lowercase digits, and drops alpha. For example,
            // 0xFF3366CC becomes "3366cc".
            val hexString = String.format("%02x%02x%02x", red, green, blue)
            m_hexInput.setText(hexString)
        } catch (e: Exception) {
            e.message
        }
    }

}
