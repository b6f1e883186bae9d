/*
 * Opens the stored URL with the given context once the browser password dialog reports an entered
 * password.
 */
package com.weltaren.animationscreen.objectcontextmenu

import android.content.Context
import com.evnenor.gui.dialogs.BrowserPasswordDialog
import com.evnenor.utility.WebUtility

internal class OpenLinkPasswordListener(
  private val url: String,
  private val context: Context,
) : BrowserPasswordDialog.PasswordValidationListener {
  /**
   * Cancelling does nothing, so the link stays unopened.
   */
  override fun onCancel() = Unit

  override fun onPasswordEntered(pass: String) {
    // The entered text is not passed on.
    WebUtility.openUrl(url, context)
  }
}
