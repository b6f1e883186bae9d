/*
 * Opens the dialog's link in an outside browser once the password check passes, first forcing the
 * address onto https. Both success and cancel close the dialog.
 */
package com.evnenor.tools.texttool.views

import com.evnenor.gui.dialogs.BrowserPasswordDialog
import com.evnenor.utility.WebUtility

class ExternalBrowserPasswordListener(private val dialog: OpenUrlOptionsDialog) :
    BrowserPasswordDialog.PasswordValidationListener {
    override fun onPasswordEntered(password: String) {
        val activity = dialog.activity
        var url = dialog.getUrl()
        if (url != null && activity != null) {
            // Always open the link over https
            if (!url.startsWith("https://")) {
                url = if (url.startsWith("http://")) {
                    url.replace("http://", "https://")
                } else {
                    "https://$url"
                }
            }
            WebUtility.openUrl(url, activity, false)
        }
        // This runs even when the URL or activity is null, so the dialog still closes after a
        // password.
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
