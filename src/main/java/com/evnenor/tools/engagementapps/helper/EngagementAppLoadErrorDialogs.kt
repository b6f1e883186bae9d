package com.evnenor.tools.engagementapps.helper

import androidx.fragment.app.FragmentManager
import com.weltaren.animationscreen.prometheanengagementapps.views.EngagementAppLoadErrorDialog

/**
 * Shows the load error dialog once; further calls are ignored until one of its buttons reports
 * back, which clears the controller's flag and runs onReported.
 */
fun EngagementAppLoadErrorDialogController.showDialog(fragmentManager: FragmentManager, onReported: () -> Unit) {
    if (errorShown) return
    errorShown = true
    EngagementAppLoadErrorDialog.show(fragmentManager) { _, _ ->
        errorShown = false
        onReported()
    }
}
