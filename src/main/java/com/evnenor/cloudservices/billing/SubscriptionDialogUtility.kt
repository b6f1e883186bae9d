/*
 * Opens subscription purchase dialogs in Advanced or Pro mode, or the Google sign-in dialog for
 * shadow user migration. Both purchase paths first check whether the current server is the EU
 * drive. If it is, they show and report a cannot-purchase-in-this-region error instead of opening
 * the Play Store dialog. A null activity suppresses every dialog, but the region error is still
 * reported.
 */
package com.evnenor.cloudservices.billing

import androidx.fragment.app.FragmentActivity
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.billing.views.GoogleSignInDialog
import com.evnenor.cloudservices.billing.views.GoogleSignInReason
import com.evnenor.cloudservices.billing.views.PlayStoreSubscriptionDialog
import com.evnenor.cloudservices.billing.views.PlayStoreSubscriptionDialogMode
import com.evnenor.portal.DiscoverServerManager
import com.evnenor.gui.dialogs.DialogFactory

object SubscriptionDialogUtility {
    /**
     * The default argument means this always opens the Advanced dialog with isRegister set to
     * false.
     */
    fun showAdvancedSubscriptionDialog(activity : FragmentActivity?) {
        showAdvancedSubscriptionDialogWithRegister(activity)
    }

    /**
     * The plain subscription offer is the Pro plan.
     */
    @JvmStatic
    fun showSubscriptionDialog(activity : FragmentActivity?) {
        showProSubscriptionDialog(activity)
    }

    fun showAdvancedSubscriptionDialogWithRegister(activity: FragmentActivity?, isRegister: Boolean = false) {
        // The region check runs before the activity null check, so a null activity on the EU
        // server still reports the error.
        if (DiscoverServerManager.isCurrentServerDriveEu()) {
            showCannotPurchaseError(activity)
            return
        }
        // The fragment manager comes from the activity, so nothing is shown when the activity is
        // null.
        activity?.let { PlayStoreSubscriptionDialog.show(it.supportFragmentManager, PlayStoreSubscriptionDialogMode.Advanced, isRegister) }
    }

    fun showProSubscriptionDialog(activity : FragmentActivity? , isRegister: Boolean = false) {
        if (DiscoverServerManager.isCurrentServerDriveEu()) {
            showCannotPurchaseError(activity)
            return
        }
        activity?.let { PlayStoreSubscriptionDialog.show(it.supportFragmentManager, PlayStoreSubscriptionDialogMode.Pro, isRegister) }
    }

    fun showShadowUserMigrationDialog(activity: FragmentActivity?) {
        activity?.let {
            GoogleSignInDialog.show(activity.supportFragmentManager, GoogleSignInReason.ShadowUserMigration)
        }
    }

    /**
     * The error is sent to UserErrorService whether or not a dialog could be shown.
     */
    private fun showCannotPurchaseError(activity : FragmentActivity?) {
        val errorData = ErrorData(KnownError.CannotPurchaseInThisRegion)
        activity?.let {
            DialogFactory.showErrorDialog(activity.supportFragmentManager, errorData)
        }
        UserErrorService().reportError(errorData)
    }
}
