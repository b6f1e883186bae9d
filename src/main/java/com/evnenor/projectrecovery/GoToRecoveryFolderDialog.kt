/*
 * Shows a non-focusable, title-less popup dialog, with its arrow at the bottom, whose single
 * button discards the stored project recovery record and closes the dialog. The view binding is
 * inflated in onCreateView before the base class builds the view. The activity-scoped recovery
 * view model is fetched in onViewCreated, so click handling works only after both steps have run.
 */
package com.evnenor.projectrecovery

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.GoToRecoveryFolderDialogBinding
import com.evnenor.gui.AppThemeUtility
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseCustomDialog
import com.evnenor.gui.views.CustomBaseDialogLayout
import com.evnenor.utility.AndroidUtility

class GoToRecoveryFolderDialog : BaseCustomDialog() {

	/**
	 * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var recoveryViewModel: IProjectRecoveryViewModel

	override fun getLayoutId(): Int = R.layout.go_to_recovery_folder_dialog

	override fun getContentWidth(): Int = resources.getDimensionPixelOffset(R.dimen.go_to_recovery_dialog_width)

	override fun getContentHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

	override fun getDefaultWidth(): Int = AppThemeUtility.resolveThemeAttr(requireContext(), com.google.android.material.R.attr.colorSurface)

	override fun getArrowPosition(): CustomBaseDialogLayout.ArrowPosition = CustomBaseDialogLayout.ArrowPosition.BOTTOM

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = Dialog(requireActivity(), theme)
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

		setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
		AndroidUtility.setDialogNotFocusable(dialog)
		AndroidUtility.hideStatusBar(dialog.window)

		return dialog
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		viewBinding = GoToRecoveryFolderDialogBinding.inflate(inflater, container, false)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Scoping to the activity returns the same view model instance that other screens of that
		// activity get for this class.
		recoveryViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[ProjectRecoveryViewModel::class.java]

		isCancelable = true

		setOnClickListeners()
	}

	private fun setOnClickListeners() {
		binding.button.setOnClickListener {
			// Because the record is cleared first, a later recoverProjectIfNeeded finds nothing to
			// reopen.
			recoveryViewModel.discardRecovery()
			dismiss()
		}
	}

	/**
	 * Valid only after onCreateView has stored a GoToRecoveryFolderDialogBinding in viewBinding.
	 */
	private val binding get() = viewBinding as GoToRecoveryFolderDialogBinding
}
