/*
 * Shows a color wheel with four views of the inherited layout hidden, and forwards each picked
 * color to an activity-scoped ChangeBackgroundPatternViewModel. The dialog's arguments decide
 * which of the two pattern colors a pick sets. After the color is stored, applyEvent is set to
 * true.
 */
package com.weltaren.animationscreen.changebackground.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.evnenor.evnenor.R
import com.evnenor.gui.colorpicker.fragments.ColorPickerColorWheelPage
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel
import com.weltaren.animationscreen.changebackground.viewmodel.IChangeBackgroundPatternViewModel

class BackgroundPatternsCustomPaletteFragment : ColorPickerColorWheelPage() {

    lateinit var viewModel: IChangeBackgroundPatternViewModel

    /**
     * Routes through applyColor so the base wheel behavior still runs before the view model is
     * updated.
     */
    override fun onColorSelected(color: Int) {
        applyColor(color)
    }

    override fun getLayoutId(): Int = R.layout.K

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            findViewById<View>(R.id.w2)?.visibility = View.GONE
            findViewById<View>(R.id.G4)?.visibility = View.GONE
            findViewById<View>(R.id.Ko)?.visibility = View.GONE
            findViewById<View>(R.id.Za)?.visibility = View.GONE
        }
    }

    /**
     * Defaults to true when there are no arguments or no flag key.
     */
    fun shouldSetBackground(): Boolean {
        val arguments = this.arguments ?: return true
        return if (arguments.containsKey(BackgroundPatternsCustomAndHexPaletteDialog.ARG_CHANGE_BACKGROUND_OR_PATTERN))
            arguments.getBoolean(BackgroundPatternsCustomAndHexPaletteDialog.ARG_CHANGE_BACKGROUND_OR_PATTERN)
        else
            true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Activity scope shares this instance with other fragments of the same activity;
        // applyColor needs this assignment to have run first.
        viewModel = requireActivity().viewModels<ChangeBackgroundPatternViewModel>().value
    }

    fun applyColor(color: Int) {
        super.onColorSelected(color)

        val setBackground = shouldSetBackground()

        // true sets the pattern foreground color, false the pattern background color.
        if(setBackground)
            viewModel.setPatternForegroundColor(color)
        else
            viewModel.setPatternBackgroundColor(color)

        viewModel.applyEvent.value = true
    }
}
