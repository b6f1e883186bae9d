/*
 * Colour picker page for the shape context menu that adds a border-width slider. Slider moves
 * update a preview icon and post ShapeBorderData to the activity-scoped ShapeToolViewModel, as
 * Continue while dragging and Stop when the touch ends. Other sliders go to the base class. The
 * width comes from preferences or from setBorderWidth, and restoreSelectionState applies it to the
 * slider.
 */
package com.weltaren.animationscreen.objectcontextmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.ColorPicker.SliderAction
import com.evnenor.gui.colorpicker.fragments.ColorPickerMainPage
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.DeviceUtility
import com.google.android.material.slider.Slider
import com.weltaren.animationscreen.tools.shapetool.ShapeBorderData
import com.weltaren.animationscreen.tools.shapetool.viewmodel.ShapeToolViewModel
import com.weltaren.animationscreen.tools.shapetool.views.ShapeRectangleIconView

import java.util.Locale

class ShapeContextMenuColorPickerMainPage : ColorPickerMainPage() {

    /**
     * Read from preferences when the page is created. setBorderWidth replaces it, but the slider
     * only shows the new value at the next restoreSelectionState.
     */
    private var borderWidth: Float = ApplicationPreferences.getInstance().shapeToolBorderWidth

    override fun getLayoutId(): Int {
        return R.layout.X2
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        m_customColorsAdapter =
            ColorPickerCustomShapeBorderColorsAdapter()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Only the border-width slider is handled here, and every other slider falls through to
        // the base class.
        if (slider.id == R.id.zr) {
            val shapeView: ShapeRectangleIconView = m_rootView.findViewById(R.id.np)
            shapeView.setBorderWidth(value)
            // Scoped to the activity, so every holder using the same activity and factory gets
            // this same ViewModel instance.
            val shapeViewModel = ViewModelProvider(
                requireActivity(),
                ViewModelFactory.getInstance()
            )[ShapeToolViewModel::class.java]
            // Updates made while dragging are sent as Continue. The final value is sent as Stop
            // from onStopTrackingTouch.
            shapeViewModel.liveEvent.value = ShapeBorderData(value, SliderAction.Continue)
        } else {
            super.onValueChange(slider, value, fromUser)
        }
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // Applies the slider's final value to the preview again, so observers can tell the
        // committed width from values sent while dragging.
        if (slider.id == R.id.zr) {
            val shapeView: ShapeRectangleIconView = m_rootView.findViewById(R.id.np)
            shapeView.setBorderWidth(slider.getValue())
            val shapeViewModel = ViewModelProvider(
                requireActivity(),
                ViewModelFactory.getInstance()
            )[ShapeToolViewModel::class.java]
            shapeViewModel.liveEvent.value = ShapeBorderData(slider.getValue(), SliderAction.Stop)
        } else {
            super.onStopTrackingTouch(slider)
        }
    }

    override fun restoreSelectionState() {
        super.restoreSelectionState()
        val slider: Slider = m_rootView.findViewById(R.id.zr)
        // The value range is raised first because a Material Slider rejects a value above valueTo.
        // For example, a width of 12.0 with valueTo 10 moves valueTo to 12.
        if (borderWidth > slider.getValueTo()) {
            slider.setValueTo(borderWidth)
        }
        slider.setValue(borderWidth)
        // Listeners are added after setValue, so the initial value is not reported as a change.
        slider.addOnChangeListener(this)
        slider.addOnSliderTouchListener(this)
        if (!DeviceUtility.isHarmonyOs()) {
            slider.setLabelFormatter { value -> formatOneDecimal(value) }
        } else {
            // On Harmony devices no formatter is installed, and label behavior 2 is used instead.
            slider.setLabelBehavior(2)
        }
    }

    // Rounds the width to one decimal place.
    fun setBorderWidth(width: Float) {
        // Math.rint rounds halves to even. For example, 2.345 becomes 23.45, then 23, then 2.3,
        // and 0.25 becomes 2.5, then 2, then 0.2.
        borderWidth = Math.rint((width * 10.0f).toDouble()).toFloat() / 10.0f
    }

    companion object {
        fun formatOneDecimal(value: Float): String {
            // Uses the device locale, so the decimal separator varies; 2.5 may show as "2.5" or
            // "2,5".
            return String.format(Locale.getDefault(), "%.1f", value)
        }
    }
}
