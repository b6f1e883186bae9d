package com.evnenor.lms.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.LmsProjectAssignmentLayoutBinding
import com.evnenor.evnenor.databinding.LmsRecordVideoAssignmentLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.lms.ILmsViewModel
import com.evnenor.lms.LmsViewModel
import com.evnenor.lms.model.enums.LmsFragmentType

/**
 * Shows the LMS assignment that a deep link opened: the project assignment or the video recording
 * assignment. Its start button closes it and tells the activity-scoped view model, through
 * closeEvent, that the assignment begins.
 */
class LmsProjectDialog : RoundedBaseDialog() {

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// The binding is assigned before calling super, which reads viewBinding while building the
		// dialog's view.
		val startButton: Button
		when (getFragmentType()) {
			LmsFragmentType.ProjectAssignment -> LmsProjectAssignmentLayoutBinding.inflate(inflater, container, false).also {
				viewBinding = it
				startButton = it.assignmentStartButton
			}
			LmsFragmentType.RecordVideoAssignment -> LmsRecordVideoAssignmentLayoutBinding.inflate(inflater, container, false).also {
				viewBinding = it
				startButton = it.assignmentStartButton
			}
		}
		val ret = super.onCreateView(inflater, container, savedInstanceState)
		setTitleBarVisible(true)
		setDismissOnOutsideTouch(false)
		// The start button is the only way out, as in the success dialog.
		isCancelable = false
		startButton.setOnClickListener {
			viewModel.closeEvent.value = true
			dismiss()
		}
		return ret
	}

	/**
	 * Scoped to the activity rather than the dialog, so the value outlives this fragment.
	 */
	private val viewModel: ILmsViewModel
		get() = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance())[LmsViewModel::class.java]

	private fun getFragmentType(): LmsFragmentType =
		arguments?.getString(ARG_FRAGMENT_TYPE)?.let { LmsFragmentType.valueOf(it) }
			?: LmsFragmentType.ProjectAssignment

	override fun getDialogWidth(): Int {
		return resources.getDimensionPixelSize(R.dimen.lms_success_dialog_width)
	}

	override fun getDialogHeight(): Int {
		return WindowManager.LayoutParams.WRAP_CONTENT
	}

	companion object {
		private const val ARG_FRAGMENT_TYPE = "LmsFragmentType"

		fun showDialog(fragmentManager: FragmentManager, type: LmsFragmentType): LmsProjectDialog {
			val dialog = LmsProjectDialog()
			dialog.arguments = Bundle().apply { putString(ARG_FRAGMENT_TYPE, type.name) }
			dialog.setStyle(STYLE_NORMAL, R.style.RoundedDialogTheme)
			dialog.show(fragmentManager, null)
			return dialog
		}
	}
}
