/*
 * Dialog fragment that shows the QR code for its "Url" argument, captioned with its "Name"
 * argument, and lets the user close it or share the image. newInstance stores both arguments and
 * shows the dialog at once. onViewCreated configures the dialog and starts loadQrCode, which
 * encodes on a background thread and posts the bitmap or error back to the main looper. The share
 * button reads the bitmap back out of the ImageView and hands it to shareBitmapAsync. Encoding
 * failures open an error dialog and are also reported to UserErrorService.
 */
package com.evnenor.qrcodes

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ShowQrCodeDialogLayoutBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.AndroidUtility
import com.evnenor.gui.dialogs.DialogFactory

class ShowQrCodeDialog : RoundedBaseDialog() {

    private val contentLayoutId = R.layout.show_qr_code_dialog_layout

    override fun getContentLayoutId(): Int {
        return contentLayoutId
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        // The QR bitmap itself is half this width; see loadQrCode.
        return resources.getDimensionPixelSize(R.dimen.qr_code_dialog_width)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding field belongs to the base class; it is inflated and wired here before the
        // call is delegated to super.onCreateView.
        binding = ShowQrCodeDialogLayoutBinding.inflate(inflater)
        val qrCodeBinding = binding as ShowQrCodeDialogLayoutBinding
        qrCodeBinding.firstButton.setOnClickListener {
            this.dismiss()
        }
        qrCodeBinding.secondButton.setOnClickListener {
            shareQrCode()
        }
        val name = getArgument("Name")
        // With no "Name" argument, the layout's own message text stays in place.
        if (name != null) {
            qrCodeBinding.messageText.text = name
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun getArgument(key: String): String? {
        return arguments?.getString(key)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches do not close the dialog, so the first button is the only
        // way to dismiss it.
        isCancelable = false
        setHeaderHeight(R.dimen.qr_code_dialog_header_height)
        setHorizontalMargin(0)
        setVerticalMargin(0)
        setPositiveButtonVisible(true)
        setNegativeButtonVisible(true)
        loadQrCode()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Builds a plain Dialog with the fragment's theme. Its title is removed, its window is
        // made not focusable, and the status bar is hidden.
        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        return dialog
    }

    private fun showError(errorMessage: String) {
        // ErrorData is built positionally, with the encoder's message as the last argument.
        val errorData = ErrorData(
            KnownError.QrCodeFailure,
            null,
            null,
            "",
            errorMessage,
        )

        val supportFragmentManager = requireActivity().supportFragmentManager
        DialogFactory.showErrorDialog(supportFragmentManager, errorData)
        // A new UserErrorService is created for each failure instead of being shared.
        val userErrorService = UserErrorService()
        userErrorService.reportError(errorData)

    }

    private fun shareQrCode() {
        // Does nothing if sharing starts before a bitmap is set, since the drawable
        // is not a BitmapDrawable then.
        val drawable = (binding as ShowQrCodeDialogLayoutBinding).qrCodeImage.drawable as? BitmapDrawable ?: return
        val image = drawable.bitmap ?: return
        // A detached fragment has no activity, so sharing is dropped silently.
        val activity = activity ?: return
        shareBitmapAsync(activity, image)
    }

    private fun showBitmap(bitmap: Bitmap) {
        // The posted callback can run after the dialog has been removed, and the isAdded check
        // keeps it from touching a stale binding.
        if (isAdded)
            (binding as ShowQrCodeDialogLayoutBinding).qrCodeImage.setImageBitmap(bitmap)
    }

    private fun showErrorIfAdded(errorMessage: String) {
        if (isAdded)
            showError(errorMessage)
    }

    private fun loadQrCode() {
        // A missing "Url" argument or a detached fragment leaves the image empty and reports no
        // error.
        val content = getArgument("Url") ?: return
        val resources = activity?.resources ?: return
        // For example, a 600 px dialog width gives a 300×300 QR bitmap.
        val dimensionSize = halfSize(resources.getDimensionPixelSize(R.dimen.qr_code_dialog_width))
        generateQrCodeAsync(content, dimensionSize, dimensionSize, { image ->
            Handler(Looper.getMainLooper()).post {
                showBitmap(image)
            }
        }, { errorMessage ->
            Handler(Looper.getMainLooper()).post {
                showErrorIfAdded(errorMessage)
            }
        })
    }

    companion object {
        /**
         * Creates the dialog and shows it right away with a null tag, then applies a zero
         * horizontal margin after show.
         */
        fun newInstance(fragmentManager: FragmentManager, name: String?, url: String?): ShowQrCodeDialog {
            val args = Bundle().apply {
                putString("Name", name)
                putString("Url", url)
            }

            val fragment = ShowQrCodeDialog().apply {
                arguments = args
            }
            fragment.setStyle(STYLE_NORMAL, R.style.QrCodeDialogStyle)
            fragment.show(fragmentManager, null)
            fragment.setHorizontalMargin(0)
            return fragment
        }
    }
}
