/*
 * A hex-entry color editor. Once its view exists, it fills itself with the start color from the
 * dialog arguments, then sends every changed color to an activity-scoped
 * ChangeBackgroundPatternViewModel. The background-or-pattern flag picks which pattern color is
 * set, and applyEvent is raised afterwards, as in the custom wheel fragment.
 */
package com.weltaren.animationscreen.changebackground.views

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.ColorInt
import androidx.core.os.BundleCompat
import com.evnenor.gui.colorpicker.fragments.ColorPickerHexEditor
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel
import com.weltaren.animationscreen.changebackground.viewmodel.IChangeBackgroundPatternViewModel
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.getPackedInt

class BackgroundPatternsHexPaletteFragment : ColorPickerHexEditor() {

    /**
     * Same lookup as the dialog's getBackgroundColorArg, returning -1 when the arguments, the key
     * or the stored color are missing.
     */
    private fun getBackgroundColorArg(): Int {
        val arguments = this.arguments ?: return -1
        if (arguments.containsKey(BackgroundPatternsCustomAndHexPaletteDialog.ARG_BACKGROUND_COLOR)) {

            val backgroundColor = BundleCompat.getParcelable(
                arguments,
                BackgroundPatternsCustomAndHexPaletteDialog.ARG_BACKGROUND_COLOR,
                Color::class.java
            )
            return backgroundColor?.getPackedInt() ?: -1
        }
        return -1
    }

    private fun shouldSetBackground(): Boolean {
        val arguments = this.arguments ?: return true
        return if (arguments.containsKey(BackgroundPatternsCustomAndHexPaletteDialog.ARG_CHANGE_BACKGROUND_OR_PATTERN))
            arguments.getBoolean(BackgroundPatternsCustomAndHexPaletteDialog.ARG_CHANGE_BACKGROUND_OR_PATTERN)
        else
            true
    }

    /**
     * Needs viewModel, which is assigned only in onViewCreated.
     */
    override fun notifyColorChanged(color: Int) {

        val setBackground = shouldSetBackground()

        if(setBackground)
            viewModel.setPatternForegroundColor(color)
        else
            viewModel.setPatternBackgroundColor(color)

        viewModel.applyEvent.value = true
    }

    lateinit var viewModel: IChangeBackgroundPatternViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = requireActivity().viewModels<ChangeBackgroundPatternViewModel>().value

        // Runs each time the view is created, reapplying the start color from the arguments.
        applyInitialColor()
    }

    fun applyInitialColor()
    {
        try {
            // With no stored color this is -1, which is still applied to both the editor and the
            // hex text.
            val initColor = getBackgroundColorArg()

            updateColor(initColor)
            updateHexText(initColor)
        } catch (e: Exception) {
            val message = e.message
            return
        }
    }

    fun updateHexText(@ColorInt colorInt: Int) {
        // Alpha is dropped: 0xFF1A2B3C yields red 26, green 43, blue 60 and the text "1a2b3c",
        // lowercase because of %02x.
        val red = android.graphics.Color.red(colorInt)
        val green = android.graphics.Color.green(colorInt)
        val blue = android.graphics.Color.blue(colorInt)

        // Each component is padded to two hex digits
        val hexText = "%02x".format(red) +
                "%02x".format(green) +
                "%02x".format(blue)
        m_hexInput.setText(hexText)
    }
}
