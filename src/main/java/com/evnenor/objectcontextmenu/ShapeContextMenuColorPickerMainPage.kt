/*
 * Main page of the shape border color picker, adding a border-width slider to the base color page.
 * Each width change updates the ShapeIconView preview and is posted as ShapeBorderData to the
 * activity-scoped ShapeToolViewModel: Continue while dragging, Stop on release. Events from other
 * sliders fall through to ColorPickerMainPage. The width is read from preferences at construction
 * and may be overwritten by the owning dialog before the view is built.
 */
package com.evnenor.objectcontextmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ColorPicker.SliderAction
import com.evnenor.gui.ColorPicker.fragments.ColorPickerMainPage
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.shapetool.ShapeBorderData
import com.evnenor.tools.shapetool.handleRadius
import com.evnenor.tools.shapetool.viewmodel.ShapeToolViewModel
import com.evnenor.tools.shapetool.views.ShapeIconView
import com.evnenor.utility.DeviceUtility
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import formatters.SliderLabelFormatter

@Suppress("ConstantConditionIf")
class ShapeContextMenuColorPickerMainPage : ColorPickerMainPage() {

    /**
     * Read by initSliderView, so any change must happen before the view is created.
     */
    var shapeBorderWidth = 0.0f;

    init {
        ApplicationPreferences.getInstance()
        shapeBorderWidth = ApplicationPreferences.sharedPreferences.getFloat("ShapeToolBorderWidth", handleRadius)
    }

    override fun getLayoutResId(): Int {
        return R.layout.shape_border_color_picker_main_page
    }

    override fun onSliderTouchStop(slider: Slider) {
        // Only the border slider is handled here; a release posts the final width with
        // SliderAction.Stop.
        if (slider.id == R.id.stroke_seekbar) {
            val shape = this.rootView.findViewById<ShapeIconView>(R.id.shape_border_stroke)
            shape.setBorderWidth(slider.value)
            val shapeToolViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ShapeToolViewModel::class.java)
            shapeToolViewModel.messageEvent.value = ShapeBorderData((slider.value), SliderAction.Stop)
        } else {
            super.onSliderTouchStop(slider)
        }
    }

    override fun onSliderValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Every value change, including programmatic ones, updates the preview and posts
        // SliderAction.Continue.
        if (slider.id == R.id.stroke_seekbar) {
            val shape = rootView.findViewById<ShapeIconView>(R.id.shape_border_stroke)
            shape.setBorderWidth(value);
            val shapeToolViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ShapeToolViewModel::class.java)
            shapeToolViewModel.messageEvent.value = ShapeBorderData(value, SliderAction.Continue)
        } else {
            super.onSliderValueChange(slider, value, fromUser)
        }
    }

    override fun initSliderView() {
        super.initSliderView()

        val borderSlider = rootView.findViewById<Slider>(R.id.stroke_seekbar)
        // Material Slider rejects a value above valueTo, so the range is widened when the stored
        // width exceeds the layout's maximum.
        if(shapeBorderWidth > borderSlider.valueTo) {
            borderSlider.setValueTo(shapeBorderWidth)
        }
        borderSlider.value = shapeBorderWidth
        // Listeners are added after the value is set, so setting the initial width posts no
        // ShapeBorderData.
        borderSlider.addOnChangeListener(this)
        borderSlider.addOnSliderTouchListener(this)
        // HarmonyOS devices show no value label; elsewhere SliderLabelFormatter formats it.
        if (!DeviceUtility.isHarmonyOs()) {
            borderSlider.setLabelFormatter(SliderLabelFormatter(3))
        } else {
            borderSlider.setLabelBehavior(LabelFormatter.LABEL_GONE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Replaced before super.onCreateView runs so the page is built with border-style color
        // buttons.
        colorsAdapter = ColorPickerCustomShapeBorderColorsAdapter()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
