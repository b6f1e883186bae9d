/*
 * Shows a rounded dialog with an object's link URL and three buttons that close the dialog, open
 * the link or copy it. The URL arrives in the arguments under "url" and is saved under the same
 * key when state is saved. On recreation the saved value takes priority over the arguments. The
 * open and copy handlers pass the URL to the activity-scoped inspector view model by setting one
 * of its event fields, then dismiss the dialog.
 */
package com.weltaren.animationscreen.objectcontextmenu.inspectortool

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.OpenObjectLinkDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.ScreenUtility

class OpenObjectLinkDialog : RoundedBaseDialog() {
    /**
     * Assigned in onViewCreated, then read by onSaveInstanceState and by the button handlers.
     */
    private lateinit var objectLinkUrl: String

    private val linkBinding: OpenObjectLinkDialogLayoutBinding
        get() {
            return binding as OpenObjectLinkDialogLayoutBinding
        }

    /**
     * This is left empty, so nothing extra is written here.
     */
    override fun saveKillFlag(instanceState: Bundle) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        setBinding(OpenObjectLinkDialogLayoutBinding.inflate(inflater, container, false))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onSaveInstanceState(instanceState: Bundle) {
        super.onSaveInstanceState(instanceState)
        // Using the same "url" key as the arguments lets onViewCreated read both sources with one
        // lookup.
        instanceState.putString("url", objectLinkUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleBarVisible(true)
        val viewFactory = ViewModelFactory.getInstance()
        // The view model is resolved against the activity with the shared factory, so the event
        // fields set below belong to the activity's instance, not to this dialog.
        val model = ViewModelProvider(requireActivity(), viewFactory).get(
            ObjectInspectorViewModel::class.java,
        )
        // Saved state wins: the arguments are read only when no URL was saved. If neither source
        // holds a URL, an empty string is shown and passed on.
        var objectLinkUrlArg = savedInstanceState?.let {
            BundleCompat.getSerializable(
                savedInstanceState,
                "url",
                String::class.java,
            )
        }
        if (objectLinkUrlArg == null) {
            objectLinkUrlArg = arguments?.let { BundleCompat.getSerializable(it, "url", String::class.java) }
        }
        objectLinkUrl = objectLinkUrlArg ?: ""
        linkBinding.secondText.text = objectLinkUrl
        linkBinding.thirdButton.setOnClickListener { onCopyLinkClicked(model, this, it) }
        linkBinding.secondButton.setOnClickListener { onOpenLinkClicked(model, this, it) }
        linkBinding.firstButton.setOnClickListener { onCloseClicked(this, it) }
    }

    /**
     * The width is capped at the content area. For example, a 600 px dimension on a 480 px wide
     * content area gives 480.
     */
    override fun getDialogWidth(): Int {
        val contentSize = ScreenUtility.getContentSize(requireActivity())
        val contentWidth = contentSize.width.toInt()
        val dialogWidth = resources.getDimensionPixelSize(R.dimen.J)
        return minOf(dialogWidth, contentWidth)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    companion object {

        fun show(fragmentManager: FragmentManager, url: String) {
            val dialog = OpenObjectLinkDialog()
            val arguments = Bundle()
            arguments.putString("url", url)
            dialog.arguments = arguments
            // The style and the outside-touch setting are applied before show so they take effect
            // on the first display.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
            dialog.setDismissOnOutsideTouch(true)
            dialog.show(fragmentManager, null)
        }

        private fun onCloseClicked(dialog: OpenObjectLinkDialog, view: View) {
            dialog.dismiss()
        }

        private fun onOpenLinkClicked(
            model: ObjectInspectorViewModel,
            dialog: OpenObjectLinkDialog,
            view: View,
        ) {
            // The handler sets the URL as the value of the view model's rotateEvent and then
            // closes the dialog.
            model.rotateEvent.value = dialog.objectLinkUrl
            dialog.dismiss()
        }

        private fun onCopyLinkClicked(
            model: ObjectInspectorViewModel,
            dialog: OpenObjectLinkDialog,
            view: View,
        ) {
            // The handler sets the URL as the value of the view model's bringToFrontEvent and then
            // closes the dialog.
            model.bringToFrontEvent.value = dialog.objectLinkUrl
            dialog.dismiss()
        }
    }
}
