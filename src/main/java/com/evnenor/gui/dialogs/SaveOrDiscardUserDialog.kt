/*
 * Shows a save-or-discard choice as a dialog fragment and reports the pressed button to one
 * optional DialogInterface.OnClickListener as a standard button constant. A caller creates and
 * shows it through show, then passes its listener through setClickListener. Once the view exists,
 * the layout is first fitted to whether the UploadToDriveOnExit feature is on, and then the
 * buttons are wired: secondButton gives BUTTON_POSITIVE, thirdButton gives BUTTON_NEUTRAL,
 * firstButton gives BUTTON_NEGATIVE, and iconImage only closes the dialog.
 */
package com.evnenor.gui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SaveOrDiscardUserDialogLayoutBinding
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.utility.ScreenUtility
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SaveOrDiscardUserDialog : Hilt_SaveOrDiscardUserDialog() {
    companion object {
        fun show(fragmentManager: FragmentManager): SaveOrDiscardUserDialog {
            val dialog = SaveOrDiscardUserDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            dialog.show(fragmentManager, null)
            return dialog
        }

    }

    /**
     * Stays null until setClickListener is called; button presses then still dismiss the dialog
     * but notify no one.
     */
    private var clickListener: DialogInterface.OnClickListener? = null

    @Inject
    lateinit var featureAccessProvider: IFeatureAccessProvider

    /**
     * The handlers take the clicked View through method references but ignore it.
     */
    private fun bindButtonListeners() {
        dialogBinding.secondButton.setOnClickListener(::onPositiveClick)
        dialogBinding.thirdButton.setOnClickListener(::onNeutralClick)
        dialogBinding.iconImage.setOnClickListener(::onDismissClick)
        dialogBinding.firstButton.setOnClickListener(::onNegativeClick)
    }

    /**
     * With the feature on, thirdButton is shown and firstButton's end is pinned to the parent with
     * no margin and its sibling links cleared. With it off, thirdButton is GONE and firstButton
     * ends at secondButton's start with the C dimension as margin. Reassigning the params at the
     * end is what applies the changed constraints.
     */
    fun applyFeatureLayout() {
        val isDriveUploadSupported = featureAccessProvider.isFeatureEnabled(Feature.UploadToDriveOnExit)
        if (isDriveUploadSupported) {
            dialogBinding.thirdButton.visibility = View.VISIBLE
        } else {
            dialogBinding.thirdButton.visibility = View.GONE
        }
        val layoutParams = dialogBinding.firstButton.layoutParams as ConstraintLayout.LayoutParams
        if (isDriveUploadSupported) {
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET
            layoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.marginEnd = 0
        } else {
            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams.endToStart = dialogBinding.secondButton.id
            layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.C)
        }
        dialogBinding.firstButton.layoutParams = layoutParams
    }

    /**
     * The binding is assigned before super.onCreateView so it already exists while the inherited
     * view creation runs; dialogBinding casts this same field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = SaveOrDiscardUserDialogLayoutBinding.inflate(inflater, container, false)
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        setTitleBarVisible(true)
        dismissOnOutsideTouch = true
        // Attaches a tooltip to the close icon so that it has a text label.
        TooltipCompat.setTooltipWithDefaults(dialogBinding.iconImage, getString(R.string.o8))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls read dialogBinding, so they can only run after onCreateView has set it.
        applyFeatureLayout()
        bindButtonListeners()
    }

    private fun onNegativeClick(view: View) {
        clickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
        dismiss()
    }

    private fun onNeutralClick(view: View) {
        clickListener?.onClick(dialog, DialogInterface.BUTTON_NEUTRAL)
        dismiss()
    }

    private fun onPositiveClick(view: View) {
        clickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
        dismiss()
    }

    /**
     * Closing through the icon reports nothing to the listener.
     */
    private fun onDismissClick(view: View) {
        dismiss()
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * Width is the J dimension capped at the activity's content width. For example, 600 px wanted
     * on a 480 px wide content area gives 480.
     */
    override fun getDialogWidth(): Int {
        val screenDimensions = ScreenUtility.getContentSize(requireActivity())
        val desiredWidth = resources.getDimensionPixelSize(R.dimen.J)
        return desiredWidth.coerceAtMost(screenDimensions.width.toInt())
    }

    fun setClickListener(listener: DialogInterface.OnClickListener) {
        clickListener = listener
    }

    /**
     * Reads the binding that onCreateView assigns, so it is only usable after that point.
     */
    val dialogBinding: SaveOrDiscardUserDialogLayoutBinding
        get() = binding as SaveOrDiscardUserDialogLayoutBinding
}
