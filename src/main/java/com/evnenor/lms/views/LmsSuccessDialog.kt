/*
 * Shows a dialog that cannot be cancelled; its one button sets navigationEvent on the
 * activity-scoped LMS view model and closes the dialog. Callers use the companion show, which sets
 * the rounded theme before showing. onCreateView inflates the binding and wires the button, and
 * the width and height overrides size the window.
 */
package com.evnenor.lms.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.LmsSuccessDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.lms.ILmsViewModel
import com.evnenor.lms.LmsViewModel

class LmsSuccessDialog : RoundedBaseDialog() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Must be assigned before the binding getter is used, because that getter casts this
		// field.
		viewBinding = LmsSuccessDialogLayoutBinding.inflate(inflater, container, false)
		val ret = super.onCreateView(inflater, container, savedInstanceState)
		setTitleBarVisible(true)
		setDismissOnOutsideTouch(false)
		// Back presses and outside touches cannot close the dialog, so the button is the user's
		// way out.
		isCancelable = false
		binding.button.setOnClickListener {
			viewModel.navigationEvent.value = true
			dismiss()
		}
		return ret
	}

	/**
	 * Looked up on each access, but because it is keyed to the activity, every lookup returns the
	 * same LmsViewModel instance.
	 */
	private val viewModel: ILmsViewModel
		get() = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[LmsViewModel::class.java]

	val binding: LmsSuccessDialogLayoutBinding
		get() = viewBinding as LmsSuccessDialogLayoutBinding

	override fun getDialogWidth(): Int {
		return resources.getDimensionPixelSize(R.dimen.lms_success_dialog_width)
	}

	override fun getDialogHeight(): Int {
		return WindowManager.LayoutParams.WRAP_CONTENT
	}

	companion object {
		fun show(fragmentManager: FragmentManager): LmsSuccessDialog {
			val lmsSuccessDialog = LmsSuccessDialog()
			// Must be set before show, because the dialog takes its theme from the style when it
			// is created.
			lmsSuccessDialog.setStyle(STYLE_NORMAL, R.style.RoundedDialogTheme)
			lmsSuccessDialog.show(fragmentManager, null)

			return lmsSuccessDialog
		}
	}
}
