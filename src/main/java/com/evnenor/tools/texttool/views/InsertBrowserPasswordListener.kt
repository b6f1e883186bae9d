/*
 * After the password check, inserts the dialog's URL into the rich text model. Success and cancel
 * both close the dialog.
 */
package com.evnenor.tools.texttool.views

import com.evnenor.gui.dialogs.BrowserPasswordDialog

class InsertBrowserPasswordListener(private val dialog: OpenUrlOptionsDialog) :
    BrowserPasswordDialog.PasswordValidationListener {
    override fun onPasswordEntered(password: String) {
        dialog.richTextModel?.insertText(dialog.getUrl())
        dialog.dismiss()
    }

    override fun onCancel() {
        dialog.dismiss()
    }
}
