/*
 * Lets only one load-error dialog be shown at a time. The dialogShowing flag ignores repeat calls
 * until the dialog's click callback clears it. That callback then passes the same dialog and
 * button to the caller's optional listener.
 */
package com.weltaren.animationscreen.prometheanengagementapps.helper

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager
import com.weltaren.animationscreen.prometheanengagementapps.interfaces.ILoadErrorDialogController
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppLoadErrorDialog

internal class EngagementAppLoadErrorDialogController : ILoadErrorDialogController {
    private var dialogShowing = false
    override fun showLoadError(
        fragmentManager: FragmentManager,
        clickListener: DialogInterface.OnClickListener?
    ) {
        if (dialogShowing) return
        dialogShowing = true

        EngagementAppLoadErrorDialog.show(fragmentManager) { dialog, which ->
            dialogShowing = false
            clickListener?.onClick(dialog, which)
        }
    }
}
