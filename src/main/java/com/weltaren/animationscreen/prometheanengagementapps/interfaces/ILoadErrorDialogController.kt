package com.weltaren.animationscreen.prometheanengagementapps.interfaces

import android.content.DialogInterface
import androidx.fragment.app.FragmentManager

/**
 * Requires API to show dialog to user when engagement apps failed to open.
 */
interface ILoadErrorDialogController {
    /**
     * Show load error dialog to user.
     *
     * @param fragmentManager [FragmentManager] of current activity.
     *
     * @param clickListener [DialogInterface.OnClickListener] handler for dialog click events.
     */
    fun showLoadError(fragmentManager: FragmentManager,
                      clickListener: DialogInterface.OnClickListener?)
}
