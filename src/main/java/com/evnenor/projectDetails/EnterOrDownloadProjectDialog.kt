/*
 * Shows a dialog that asks whether to download or enter a project, with its labels and confirm
 * action chosen by an EnterOrDownloadProjectType passed in the arguments. newInstance stores the
 * type's name under "action" and shows the dialog at once. onViewCreated then wires the buttons,
 * reads the type back through actionType and binds the labels. Confirming hands that type to the
 * activity-scoped ProjectDetailsMyDriveViewModel and dismisses, while the other button only
 * dismisses.
 */
package com.evnenor.projectDetails

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.EnterOrDownloadProjectLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.AndroidUtility

class EnterOrDownloadProjectDialog : RoundedBaseDialog() {
    private var viewModel: ProjectDetailsMyDriveViewModel? = null

    public override fun getContentLayoutId(): Int {
        return R.layout.v0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = Dialog(requireActivity(), theme)
        result.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
        AndroidUtility.setDialogNotFocusable(result)
        AndroidUtility.hideStatusBar(result.window)

        return result
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is set here, before onViewCreated runs, because layoutBinding casts this
        // field and both bindClickListeners and bindLabels read it.
        binding = EnterOrDownloadProjectLayoutBinding.inflate(inflater,container,false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        setHeaderHeight(R.dimen.j1)
        setHorizontalMargin(0)
        setVerticalMargin(0)
        setDismissOnOutsideTouch(true)
        setPositiveButtonVisible(true)
        setNegativeButtonVisible(true)
        bindLabels()
        // The view model is scoped to the activity, so the type set in confirmAction is seen by
        // anything else that holds this activity's instance.
        viewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ProjectDetailsMyDriveViewModel::class.java)
    }

    private fun bindClickListeners() {
        val binding = layoutBinding
        binding.downloadButton.setOnClickListener { confirmAction() }
        // The enter button only dismisses and never reports the type to the view model.
        binding.enterButton.setOnClickListener { cancel() }
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelOffset(R.dimen.J)
    }

    val layoutBinding: EnterOrDownloadProjectLayoutBinding
        get() = binding as EnterOrDownloadProjectLayoutBinding

    /**
     * Missing arguments, a missing key or a null value fall back to Download with a warning. A
     * name that matches no enum constant makes valueOf throw IllegalArgumentException. For
     * example, newInstance(fm, Enter) stores "Enter", which maps back to Enter.
     */
    val actionType: EnterOrDownloadProjectType
        get() {
            val arguments = arguments
            if (arguments != null) {
                if (arguments.containsKey("action")) {
                    val action = arguments.getString("action")
                    if (action != null) {
                        return EnterOrDownloadProjectType.valueOf(action)
                    }
                }
            }
            DebugExceptionsUtility.warnIf(true, "No action key in dialog arguments.")
            return EnterOrDownloadProjectType.Download
        }

    fun confirmAction() {
        // The safe call skips reporting if viewModel is not yet set, and the dialog still closes.
        viewModel?.setDownloadType(actionType)
        dismiss()
    }

    fun cancel() {
        dismiss()
    }

    fun bindLabels() {
        val actionType = actionType
        // Both branches write the same three views, so downloadButton's text changes with the type
        // while its click still calls confirmAction.
        when (actionType) {
            EnterOrDownloadProjectType.Download -> {
                layoutBinding.apply {
                    descriptionText.setText(R.string.se)
                    titleText.setText(R.string.pe)
                    downloadButton.setText(R.string.X3)
                }
            }
            EnterOrDownloadProjectType.Enter -> {
                layoutBinding.apply {
                    descriptionText.setText(R.string.te)
                    titleText.setText(R.string.qe)
                    downloadButton.setText(R.string.O1)
                }
            }
        }
    }

    companion object {

        /**
         * Also shows the dialog on the given manager with no tag, so callers only need to keep the
         * returned instance.
         */
        @JvmStatic
        fun newInstance(fragmentManager: FragmentManager, type: EnterOrDownloadProjectType): EnterOrDownloadProjectDialog {
            val result = EnterOrDownloadProjectDialog()
            val arguments = Bundle()
            arguments.putString("action", type.name)
            result.arguments = arguments
            result.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            result.show(fragmentManager, null)
            return result
        }
    }
}
