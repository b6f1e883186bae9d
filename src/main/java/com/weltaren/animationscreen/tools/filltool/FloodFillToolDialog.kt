/*
 * Anchored popup that edits the flood fill tolerance as a 0 to 100 percent slider. onCreateView
 * loads the stored tolerance from ApplicationPreferences into the slider and sets its label,
 * tooltip and content description. Each slider change refreshes the tooltip and description
 * through onValueChange. onDismiss writes the slider value back, so the preference changes only
 * when the popup closes.
 */
package com.weltaren.animationscreen.tools.filltool

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.PopupFillToolBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.persistentparams.ApplicationPreferences
import com.google.android.material.slider.Slider

/**
 * Popup with a slider for the flood fill tolerance, which is kept in the application preferences.
 */
class FloodFillToolDialog(
) : BaseCustomDialog(), Slider.OnChangeListener {

    override fun getLayoutId() = R.layout.q2
    override fun getContentWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getDefaultWidth() = AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.o)

    override fun getArrowPosition() = CustomBaseDialogLayout.ArrowPosition.LEFT

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The popup points at an anchor with its arrow on the left; with no anchor it closes at
        // once.
        if (anchorView == null) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = PopupFillToolBinding.inflate(inflater, container, false)
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val slider = binding.slider
        val tolerance = ApplicationPreferences.getInstance().fillTolerance
        slider.addOnChangeListener(this)
        // Sets the upper limit so the slider reads as a percentage; the stored tolerance must fall
        // within this range for the Material slider to accept it.
        slider.valueTo = 100f
        slider.value = tolerance.toFloat()
        // The drag label uses the same whole-percent text as the tooltip, e.g. 37.6 shows as
        // "37%".
        slider.setLabelFormatter { value -> formatPercent(value) }
        updateValueLabel(tolerance)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Skipped once the dialog has no context, leaving the stored tolerance unchanged.
        if (context != null) {
            // toInt truncates, so a slider value of 42.7 is saved as 42.
            ApplicationPreferences.getInstance().fillTolerance = binding.slider.value.toInt()
        }
        super.onDismiss(dialog)
    }

    /**
     * Only valid after onCreateView has assigned viewBinding; before that the cast fails.
     */
    private val binding get() = viewBinding as PopupFillToolBinding

    private fun updateValueLabel(value: Int) {
        // Guards against slider callbacks arriving when no binding exists.
        if (viewBinding != null) {
            // "%%" emits a literal percent sign, so 25 becomes "25%".
            val label = String.format("%d%%", value)
            binding.slider.contentDescription = label
            TooltipCompat.setTooltipWithDefaults(binding.slider, label)
        }
    }

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        updateValueLabel(value.toInt())
    }

    companion object {
        const val TICK_SPACING = 8
        private fun formatPercent(value: Float) =  String.format("%d%%", value.toInt())
    }
}
