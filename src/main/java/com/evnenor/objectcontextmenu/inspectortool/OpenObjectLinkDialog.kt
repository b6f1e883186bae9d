/*
 * Shows an object's link URL in a rounded dialog and offers to open it in an external browser or
 * the insert browser, or to cancel. The URL comes from saved state when present, otherwise from
 * the fragment arguments. It is written back out on save so it survives recreation. Each open
 * button passes the URL to the activity-scoped ObjectInspectorViewModel and then dismisses the
 * dialog.
 */
package com.evnenor.objectcontextmenu.inspectortool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.OpenObjectLinkDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

class OpenObjectLinkDialog : RoundedBaseDialog() {
    companion object {
        private const val ARG_LINK_URL = "url"
    }

    /**
     * Assigned in onViewCreated; as a lateinit property, reading it before then throws.
     */
    lateinit var objectLinkUrl: String

    override val dialogHeight: Int
        get() = WindowManager.LayoutParams.WRAP_CONTENT

    override val dialogWidth: Int
        get() {
            // Fixed dialog width capped at the screen width; for example, a 600 px dimension on a
            // 480 px wide screen yields 480.
            val screenWidth = DeviceUtility.getScreenSize().mWidth.toInt()
            return resources.getDimensionPixelSize(R.dimen.default_dialog_fixed_size).coerceAtMost(screenWidth)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is set before the base onCreateView runs, and onViewCreated later casts it
        // back to this layout type.
        binding = OpenObjectLinkDialogLayoutBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // The url is read back in onViewCreated
    override fun onRestoreInstanceState(instanceState: Bundle) {
    }

    override fun onSaveInstanceState(instanceState: Bundle) {
        super.onSaveInstanceState(instanceState)
        instanceState.putString(ARG_LINK_URL, objectLinkUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDialogView()

        // Scoped to the activity, so it shares one view model instance with the activity's other
        // requesters.
        val inspectorViewModel = ViewModelProvider(requireActivity(), ViewModelFactory.getInstance()).get(ObjectInspectorViewModel::class.java)

        // Saved state wins; if it is absent or yields null, the arguments are tried, and with
        // neither the URL becomes an empty string.
        objectLinkUrl = savedInstanceState?.let { BundleCompat.b(savedInstanceState, ARG_LINK_URL, String::class.java) } ?: arguments?.let { BundleCompat.b(requireArguments(), ARG_LINK_URL, String::class.java) } ?: ""

        binding.let {
            it as OpenObjectLinkDialogLayoutBinding

            it.objectLinkUrl.text = objectLinkUrl

            it.openInExternalWebBrowser.setOnClickListener {
                inspectorViewModel.openObjectInExternalBrowser(objectLinkUrl)
                dismiss()
            }
            it.insertBrowser.setOnClickListener {
                inspectorViewModel.openObjectInInsertBrowser(objectLinkUrl)
                dismiss()
            }
            it.cancel.setOnClickListener { dismiss() }
        }
    }
}
