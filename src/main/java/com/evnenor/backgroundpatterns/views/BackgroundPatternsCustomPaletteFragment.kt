/*
 * A color wheel page trimmed down to the wheel alone, with the brightness, preview, separator and
 * hex/pipette views hidden. Picking a color writes it into the template through the
 * activity-scoped view model and then signals the close event. The
 * "SetBackgroundOrBackgroundPatternColor" argument, copied from the hosting dialog, decides which
 * updateTemplate slot receives the color.
 */
package com.evnenor.backgroundpatterns.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.evnenor.backgroundpatterns.viewmodel.ChangeBackgroundPatternViewModel
import com.evnenor.backgroundpatterns.viewmodel.IChangeBackgroundPatternViewModel
import com.evnenor.core.types.MCColor
import com.evnenor.evnenor.R
import com.evnenor.gui.colorpicker.fragments.ColorPickerColorWheelPage
import com.evnenor.gui.ViewModels.ViewModelFactory

class BackgroundPatternsCustomPaletteFragment: ColorPickerColorWheelPage() {

    var viewModel: IChangeBackgroundPatternViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.color_picker_color_wheel_page
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The superclass view must be non-null here, or the !! throws.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!

        // The safe calls let the layout leave out any of these ids without crashing.
        view.findViewById<View>(R.id.brightness_seekbar)?.visibility = View.GONE
        view.findViewById<View>(R.id.color_preview)?.visibility = View.GONE
        view.findViewById<View>(R.id.separator)?.visibility = View.GONE
        view.findViewById<View>(R.id.hex_pipette_container)?.visibility = View.GONE

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ChangeBackgroundPatternViewModel::class.java)
    }

    override fun onColorSelected(integer: Int) {
        super.onColorSelected(integer)

        // A missing argument defaults to true, so the color goes into updateTemplate's second
        // argument. False routes it to the third argument instead.
        val setBackgroundOrBackgroundPatternColor =
            if (arguments != null && requireArguments().containsKey("SetBackgroundOrBackgroundPatternColor")) {
            requireArguments().getBoolean("SetBackgroundOrBackgroundPatternColor")
        } else {
            true
        }

        if(setBackgroundOrBackgroundPatternColor) {
            viewModel?.updateTemplate(null, MCColor(integer), null)
        } else {
            viewModel?.updateTemplate(null, null, MCColor(integer))
        }

        // The close event is set after every selection, so one pick both applies the color and
        // requests closing.
        viewModel?.getCloseEvent()?.setValue(true)
    }

}
