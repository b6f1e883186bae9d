/*
 * Shows a progress dialog that the user cannot cancel by touch or back, and that closes itself
 * when one of five activity-scoped view models (save, close, export, templates, cliparts) reports
 * that it is done. show packs a hide-cancel flag and a string resource id into the fragment
 * arguments. onCreateView reads those arguments, wires the cancel button, observes the view
 * models' LiveData under the view lifecycle and subscribes to conversion progress notifications.
 * Progress notifications switch the circular indicator from indeterminate to a percentage. The
 * cancel button stops the export through the shared export view model and then dismisses.
 */
package com.evnenor.gui.dialogs

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.weltaren.animationscreen.cliparts.viewmodel.MyClipartsViewModel
import com.weltaren.animationscreen.project.close.viewmodel.CloseProjectViewModel
import com.weltaren.animationscreen.project.close.viewmodel.ICloseProjectViewModel
import com.weltaren.animationscreen.project.export.viewmodel.ExportProjectViewModel
import com.weltaren.animationscreen.project.export.viewmodel.IExportProjectViewModel
import com.weltaren.animationscreen.project.save.viewmodel.ISaveProjectViewModel
import com.weltaren.animationscreen.project.save.viewmodel.SaveProjectViewModel
import com.weltaren.common.templates.viewmodel.MyTemplatesViewModel
import com.weltaren.whiteboard.sdk.api.notifications.ConversionNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidChangeProgressValue
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SaveProjectProgressDialog : Hilt_SaveProjectProgressDialog(), View.OnClickListener {

    /**
     * Scoped to the activity, so cancelExport reaches the same instance that the export screen
     * drives.
     */
    val exportViewModel: IExportProjectViewModel by activityViewModels<ExportProjectViewModel>()

    @Inject
    lateinit var notifications: INotifications

    companion object {
        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            hideCancelButton: Boolean,
            @StringRes message: Int,
        ): SaveProjectProgressDialog {
            // Arguments survive fragment recreation, so the flag and message are read back from
            // here rather than kept in fields.
            val args = Bundle()
            args.putBoolean(ArgumentsHideCancelButton, hideCancelButton)
            args.putInt(ArgumentsMessageId, message)
            val dialog = SaveProjectProgressDialog()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            dialog.arguments = args
            // Neither outside touches nor back close the dialog; only the view model events or the
            // cancel button do.
            dialog.setDismissOnOutsideTouch(false)
            dialog.isCancelable = false
            // show can throw, for instance once the fragment manager has saved its state. The
            // exception is only printed, and the dialog instance is still returned even though it
            // was not shown.
            try {
                dialog.show(fragmentManager, null)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return dialog
        }

        private const val ArgumentsHideCancelButton = "HideCancelButton"
        private const val ArgumentsMessageId = "MessageId"

        /**
         * ViewModelProvider with the activity returns the activity-scoped instances, the same ones
         * other screens update. Observing with viewLifecycleOwner ends the observers when this
         * dialog's view is destroyed.
         */
        private fun SaveProjectProgressDialog.observeViewModels() {
            val closeProjectViewModel: ICloseProjectViewModel =
                ViewModelProvider(requireActivity()).get<CloseProjectViewModel>(CloseProjectViewModel::class.java)

            val saveProjectViewModel: ISaveProjectViewModel =
                ViewModelProvider(requireActivity()).get(SaveProjectViewModel::class.java)

            val myTemplatesViewModel =
                ViewModelProvider(requireActivity()).get(MyTemplatesViewModel::class.java)

            val myClipartsViewModel =
                ViewModelProvider(requireActivity()).get(MyClipartsViewModel::class.java)

            // The first idle signal from any source dismisses the dialog. LiveData delivers its
            // current value on subscribe, so a source that already holds false closes the dialog
            // at once.
            saveProjectViewModel.getSaveResult().observe(viewLifecycleOwner) { onSaveFinished(it) }
            closeProjectViewModel.busyState
                .observe(viewLifecycleOwner) { onCloseFinished(it) }
            exportViewModel.loadingEvent.observe(viewLifecycleOwner) { onExportResultChanged(it) }
            myTemplatesViewModel.loadingEvent
                .observe(viewLifecycleOwner) { onTemplatesSaved(it) }
            myClipartsViewModel.loading
                .observe(viewLifecycleOwner) { onClipartsSaved(it) }
        }

        /**
         * dismissAllowingStateLoss lets these callbacks close the dialog even after the host has
         * saved its state, where plain dismiss would throw. The same applies to the three handlers
         * below.
         */
        private fun SaveProjectProgressDialog.onClipartsSaved(loading: Boolean) {
            if (!loading) {
                dismissAllowingStateLoss()
            }
        }

        private fun SaveProjectProgressDialog.onTemplatesSaved(loading: Boolean) {
            if (!loading) {
                dismissAllowingStateLoss()
            }
        }

        private fun SaveProjectProgressDialog.onCloseFinished(loading: Boolean) {
            if (!loading) {
                dismissAllowingStateLoss()
            }
        }

        private fun SaveProjectProgressDialog.onSaveFinished(loading: Boolean) {
            if (!loading) {
                dismissAllowingStateLoss()
            }
        }

        /**
         * Export uses a different signal from the others: a null format dismisses, and any
         * non-null value keeps the dialog open.
         */
        private fun SaveProjectProgressDialog.onExportResultChanged(format: Int?) {
            format ?: dismissAllowingStateLoss()
        }

    }

    @LayoutRes
    override fun getContentLayoutId(): Int {
        return R.layout.U2
    }

    /**
     * Only the A6 view, the cancel button wired in onCreateView, is handled; other ids are
     * ignored.
     */
    override fun onClick(clickedView: View) {
        when (clickedView.id) {
            R.id.A6 -> {
                exportViewModel.cancelExport()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            @ColorInt val color = requireContext().getColor(R.color.I)
            setBackgroundDrawable(ColorDrawable(color))
        }
        return dialog
    }

    /**
     * Returns false when there are no arguments or the key is absent; the returns inside run leave
     * the whole function.
     */
    fun isCancelButtonHidden(): Boolean {
        return arguments?.run {
            if (containsKey(ArgumentsHideCancelButton)) {
                return getBoolean(ArgumentsHideCancelButton)
            }
            return false
        } ?: false
    }

    /**
     * A message id of -1 leaves the layout's own text unchanged, and missing arguments or a
     * missing key do nothing. It looks the view up in rootView, so it must run after
     * super.onCreateView.
     */
    fun showMessageFromArguments() = arguments?.run {
        if (containsKey(ArgumentsMessageId)) {
            val messageId = getInt(ArgumentsMessageId)
            if (messageId != -1) {
                val messageView = rootView.findViewById<TextView>(R.id.fi)
                messageView?.setText(messageId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        rootView.findViewById<View>(R.id.A6)?.apply {
            setOnClickListener(this@SaveProjectProgressDialog)
            // INVISIBLE instead of GONE keeps the button's space in the layout.
            if (isCancelButtonHidden()) {
                visibility = View.INVISIBLE
            }
        }
        showMessageFromArguments()
        setTitleBarVisible(true)
        observeViewModels()
        registerCompressionProgressNotifications()
        return view
    }

    /**
     * For each Conversion DidChangeProgress notification, the indicator becomes determinate and
     * shows the raw value scaled by 100 and truncated, so 0.375 becomes 37. A notification without
     * a progress value sets 0. A null progressBar just skips the updates.
     */
    fun registerCompressionProgressNotifications() {
        val progressBar = rootView.findViewById<View>(R.id.nl) as CircularProgressIndicator?
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Conversion,
            Notifications.ConversionNotificationType.DidChangeProgress.swigValue()
        ) {
            (it as? ConversionNotification)?.let { notification ->
                progressBar?.isIndeterminate = false
                val progress = (notification.value as? DidChangeProgressValue)?.progress
                    ?.let { rawProgress -> (100.0 * rawProgress).toInt() } ?: 0
                progressBar?.progress = progress
            }
        }

    }


    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    /**
     * This width is the J dimension as is, without the screen-width cap that
     * SaveOrDiscardUserDialog applies.
     */
    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelSize(R.dimen.J)
    }
}
