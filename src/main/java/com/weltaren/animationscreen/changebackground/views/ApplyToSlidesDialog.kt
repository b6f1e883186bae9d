/*
 * Shows an anchored popup whose toggle group decides whether applying a background also updates
 * the default one, and writes that choice to the shared view model's updateDefaultEvent.
 * showDialog stores the starting choice in the fragment arguments. onCreateView inflates the
 * binding before the base class builds the view. onViewCreated registers the listener and then
 * checks the button that matches the argument. The listener is added before check is called, so
 * the initial selection is also pushed to updateDefaultEvent.
 */
package com.weltaren.animationscreen.changebackground.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ApplyToSlidesDialogLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.google.android.material.button.MaterialButtonToggleGroup
import com.weltaren.animationscreen.changebackground.viewmodel.ChangeBackgroundPatternViewModel
import com.weltaren.animationscreen.changebackground.viewmodel.IChangeBackgroundPatternViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ApplyToSlidesDialog : Hilt_ApplyToSlidesDialog(),
    MaterialButtonToggleGroup.OnButtonCheckedListener {

    val viewModel: IChangeBackgroundPatternViewModel by activityViewModels<ChangeBackgroundPatternViewModel>()

    override fun getContentWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDefaultWidth(): Int =
        AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.o
        )
    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition =
        CustomBaseDialogLayout.ArrowPosition.BOTTOM
    /**
     * Casts the base class field that onCreateView assigns, so it is only usable from onCreateView
     * onward.
     */
    val binding: ApplyToSlidesDialogLayoutBinding
        get() = viewBinding as ApplyToSlidesDialogLayoutBinding
    override fun getDefaultArrowSide(): CustomBaseDialogLayout.ArrowSidePosition =
        CustomBaseDialogLayout.ArrowSidePosition.CENTER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Stores the inflated layout in the base class field before delegating, because the
        // binding getter casts this field and super.onCreateView produces the view that is
        // returned.
        viewBinding = ApplyToSlidesDialogLayoutBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toggleGroup.addOnButtonCheckedListener(this)

        // A missing bundle or key gives false, so the dialog then opens with the f1 button
        // checked.
        val shouldUpdateDefaultBackground = arguments
            ?.getBoolean(ShouldUpdateDefaultBackground) ?: false
        binding.toggleGroup.check(
            when {
                shouldUpdateDefaultBackground -> R.id.e1
                else -> R.id.f1
            }
        )
    }

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // Uncheck callbacks are ignored, so only the newly checked button writes a value, and any
        // id other than e1 writes false.
        if (isChecked) {
            // R.id.e1 is the option that also updates the default background
            viewModel.updateDefaultEvent.value = checkedId == R.id.e1
        }
    }

    companion object {
        /**
         * Argument key that showDialog writes and onViewCreated reads back to pick the starting
         * button.
         */
        private const val ShouldUpdateDefaultBackground = "ShouldUpdateDefaultBackground"

        fun showDialog(
            fragmentManager: FragmentManager,
            anchor: View,
            shouldUpdateDefaultBackground: Boolean
        ) {
            val dialog = ApplyToSlidesDialog()
            val bundle = Bundle()
            bundle.putBoolean(ShouldUpdateDefaultBackground, shouldUpdateDefaultBackground)
            dialog.arguments = bundle
            dialog.setAnchorView(anchor)
            // show can throw, for example when the fragment manager has already saved its state.
            // The exception is printed and the popup is simply not shown.
            try {
                dialog.show(fragmentManager, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
