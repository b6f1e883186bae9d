/*
 * A popup with two choices, which the base class draws with its arrow at the top on the end side.
 * Each button posts true to a different event of the activity-scoped HomeScreenViewModel and then
 * dismisses the popup, leaving the action to whatever observes that event.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.NewProjectOrFolderDialogLayoutBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.utility.ScreenUtility
import kotlin.math.min

class NewProjectOrFolderDialog : BaseCustomDialog() {
    override fun getDefaultWidth(): Int
        = AppThemeUtility.resolveThemeAttr(
            requireContext(),
            com.google.android.material.R.attr.o
        )

    override fun getContentWidth(): Int
        {
            // The width is the smaller of a dimension resource and the activity's content width;
            // for example, 480 against 360 px gives 360.
            val maxWidth = resources.getDimensionPixelSize(R.dimen.I0)
            val screenWidth = ScreenUtility.getContentSize(requireActivity()).width.toInt()
            return min(maxWidth, screenWidth)
        }

    override fun getContentHeight(): Int
        = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getDefaultArrowSide(): CustomBaseDialogLayout.ArrowSidePosition
        = CustomBaseDialogLayout.ArrowSidePosition.END

    override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition
        = CustomBaseDialogLayout.ArrowPosition.TOP

    private fun requireBinding() = viewBinding!! as NewProjectOrFolderDialogLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = NewProjectOrFolderDialogLayoutBinding.inflate(inflater, container, false)
        // The model is scoped to the activity, so the observers of these events share this
        // instance; the factory from getInstance() is asserted non-null and throws if it is
        // missing.
        val model: HomeScreenViewModel =
            ViewModelProvider(
                requireActivity(),
                ViewModelFactory.getInstance()!!
            )[HomeScreenViewModel::class.java]

        // The binding is assigned before the base onCreateView, whose returned view is the one
        // shown.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        requireBinding().run {
            buttonNewProject.setOnClickListener {
                // postValue delivers on the main thread later, so dismiss runs first; the event
                // still arrives because the model outlives this dialog.
                model.optionsEvent.postValue(true)
                dismiss()
            }

            buttonNewFolder.setOnClickListener {
                model.selectionChangedEvent.postValue(true)
                dismiss()
            }
        }
        return view
    }
}
