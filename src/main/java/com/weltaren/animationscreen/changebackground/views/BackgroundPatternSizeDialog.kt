/*
 * Shows an anchored popup for choosing a small, medium or large pattern spacing and sends the
 * choice to the shared view model's setPatternStep. On view creation it registers the toggle
 * listener and then preselects the button that matches the current background, but only if that
 * background's horizontal and vertical steps are equal within a tolerance. With no background, or
 * with unequal steps, the group is left as it is. The listener is registered first, so
 * preselecting a button also calls setPatternStep with that size's step.
 */
package com.weltaren.animationscreen.changebackground.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.BackgroundPatternSizeDialogLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.google.android.material.button.MaterialButtonToggleGroup
import com.weltaren.animationscreen.changebackground.enums.PatternSizeType
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel
import com.weltaren.animationscreen.changebackground.viewmodel.IChangeBackgroundPatternViewModel
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.abs

@AndroidEntryPoint
class BackgroundPatternSizeDialog :
    Hilt_BackgroundPatternSizeDialog(),
    MaterialButtonToggleGroup.OnButtonCheckedListener {

    lateinit var slides: ISlides

    private val viewModel: IChangeBackgroundPatternViewModel by activityViewModels<ChangeBackgroundPatternViewModel>()

    /**
     * Valid only after onCreateView has assigned viewBinding; using it earlier fails the cast.
     */
    val binding: BackgroundPatternSizeDialogLayoutBinding get() = viewBinding as BackgroundPatternSizeDialogLayoutBinding

    override fun getContentWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDefaultWidth(): Int =
        AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.o
        )

    override fun getDefaultArrowSide(): CustomBaseDialogLayout.ArrowSidePosition =
        CustomBaseDialogLayout.ArrowSidePosition.CENTER

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition =
        CustomBaseDialogLayout.ArrowPosition.BOTTOM

    /**
     * Compares the Double steps with a tolerance instead of ==. For example, 20.0 and 20.00005
     * differ by 0.00005, which is below 0.0001, so they count as equal, while 20.0 and 20.001 do
     * not.
     */
    fun isStepEqual(
        value: Double,
        other: Double,
        epsilon: Double = 0.0001
    ) = abs(value - other) < epsilon

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = BackgroundPatternSizeDialogLayoutBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        updatePatternSizeSelection()
    }

    /**
     * Reads currentBackground.value only once, so later changes to that LiveData do not move the
     * selection unless this is called again.
     */
    fun updatePatternSizeSelection() {
        val selectedBackground = viewModel.currentBackground.value

        if (selectedBackground != null &&
            isStepEqual(
                selectedBackground.patternStepX,
                selectedBackground.patternStepY
            )
        ) {
            // Only the X step is mapped, because the check above has already matched it to Y. A
            // None result clears the group, so no size appears chosen.
            when (PatternSizeType.fromStep(selectedBackground.patternStepX)) {
                PatternSizeType.Small -> binding.toggleGroup.check(R.id.Wi)
                PatternSizeType.Medium -> binding.toggleGroup.check(R.id.Vi)
                PatternSizeType.Large -> binding.toggleGroup.check(R.id.Ui)
                PatternSizeType.None -> binding.toggleGroup.clearChecked()
            }
        }
    }

    override fun onButtonChecked(
        group: MaterialButtonToggleGroup,
        checkedId: Int,
        isChecked: Boolean
    ) {
        // Uncheck callbacks are skipped, and a checked id other than the three size buttons
        // matches no branch and changes nothing.
        if (isChecked) {
            when (checkedId) {
                R.id.Wi -> viewModel.setPatternStep(PatternSizeType.Small.step)
                R.id.Vi -> viewModel.setPatternStep(PatternSizeType.Medium.step)
                R.id.Ui -> viewModel.setPatternStep(PatternSizeType.Large.step)
            }
        }
    }


    fun bindListeners() {
        binding.toggleGroup.addOnButtonCheckedListener(this)
    }

    companion object {

        fun showDialog(
            fragmentManager: FragmentManager,
            anchor: View,
        ) {
            val dialog = BackgroundPatternSizeDialog()
            dialog.setAnchorView(anchor)
            // An exception from show, such as a commit after the fragment manager has saved its
            // state, is printed and the popup is skipped.
            try {
                dialog.show(fragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
