/*
 * Presents a wrap-content popup, drawn on the theme's surface color with a left arrow, that holds
 * a slider for the fill tool's tolerance. Each view creation seeds the slider from
 * ApplicationPreferences.fillTolerance. Every value change refreshes the slider's content
 * description and tooltip as a percentage. When the dialog is dismissed while still attached, the
 * final value is written back to preferences.
 */
package com.evnenor.tools.filltool

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R as AppResources
import com.evnenor.evnenor.databinding.PopupFillToolBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.persistentparams.ApplicationPreferences
import com.google.android.material.R
import com.google.android.material.slider.Slider
import formatters.SliderLabelFormatter

class FloodFillToolDialog : BaseCustomDialog(), Slider.OnChangeListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val layoutResId: Int
        protected get() = AppResources.layout.popup_fill_tool

    protected override val width: Int
        protected get() = ViewGroup.LayoutParams.WRAP_CONTENT

    protected override val height: Int
        protected get() = ViewGroup.LayoutParams.WRAP_CONTENT

    protected override val surfaceColor: Int
        protected get() = AppThemeUtility.resolveThemeAttr(requireContext(), R.attr.colorSurface)
    protected override val arrowPosition: CustomBaseDialogLayout.ArrowPosition
        protected get() = CustomBaseDialogLayout.ArrowPosition.LEFT

    /**
     * A dialog whose base layout is missing is dismissed at once instead of being shown.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (null == dialogLayout) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PopupFillToolBinding.inflate(inflater, container, false)
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The base class keeps binding untyped, so it is cast to the popup binding to reach the
        // slider.
        val binding = binding as PopupFillToolBinding?

        //If a brand new dialog is created reload the last saved value.
        val currentValue = ApplicationPreferences.getInstance().fillTolerance
        // The listener is attached before the value is set, and updateLabel is also called
        // directly below, so the initial description is set either way.
        binding!!.toleranceSeekbar.addOnChangeListener(this)
        // The maximum is raised to 100 before the stored value is applied, so a saved tolerance
        // such as 80 lies inside the slider's range.
        binding!!.toleranceSeekbar.setValueTo(100f)
        binding!!.toleranceSeekbar.value = currentValue.toFloat()
        binding!!.toleranceSeekbar.setLabelFormatter(SliderLabelFormatter(1))
        updateLabel(currentValue)
        return view
    }

    fun updateLabel(newValue: Int) {
        if (null != binding) {
            // For 35 this yields "35%"; the doubled percent sign is a literal percent.
            val text = String.format("%d%%", newValue)
            (binding as PopupFillToolBinding?)!!.toleranceSeekbar.setContentDescription(text)
            TooltipCompat.setTooltip((binding as PopupFillToolBinding?)!!.toleranceSeekbar, text)
        }
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Fractions are truncated, so 42.9 is shown as 42%.
        updateLabel(value.toInt())
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (null != context) { //If when the dialog is dismissed and it hasn't been detached yet, save the current slider value in shared prefs.
            // Stores the truncated slider value, which the next onCreateView reads back as the
            // starting position.
            ApplicationPreferences.getInstance().setFillTolerance((binding as PopupFillToolBinding?)!!.toleranceSeekbar.value.toInt())
        }
        super.onDismiss(dialog)
    }
}
