/*
 * Shows a rounded error dialog offered when an engagement app fails to load. Its buttons either
 * report a result to an optional DialogInterface.OnClickListener or open the account-completion
 * dialog. The companion's show applies a style to a new instance and displays it. Each view click
 * goes through a private companion handler that calls back into the instance. Dismissing paths
 * call dismiss first and then notify the listener with a button constant. The sign-in path leaves
 * this dialog open and passes account info from an activity-scoped BiDirectionalSsoViewModel, plus
 * the current access token.
 */
package com.weltaren.animationscreen.prometheanengagementapps.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.EngagementErrorDialogLayoutBinding
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.gui.views.tooltips.TooltipCompat
import com.evnenor.portal.DiscoverUserManager
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel
import com.evnenor.prometheanbidirectionalsso.views.CompleteCyvenorAccountDialog

class EngagementAppLoadErrorDialog(
    private val clickListener: DialogInterface.OnClickListener? = null): RoundedBaseDialog() {

    /**
     * Scoped to the hosting activity, so this dialog gets the same view model instance as other
     * users of that activity's scope instead of a private one.
     */
    private val ssoViewModel: BiDirectionalSsoViewModel by activityViewModels()

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            clickListener: DialogInterface.OnClickListener?
        ) {
            EngagementAppLoadErrorDialog(clickListener).apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.b)
                show(fragmentManager, null)
            }
        }

        @JvmStatic
        private fun onNegativeButtonClicked(dialog: EngagementAppLoadErrorDialog, view: View?) {
            dialog.dismissWithNegative()
        }

        @JvmStatic
        private fun onSignInButtonClicked(dialog: EngagementAppLoadErrorDialog, view: View?) {
            dialog.openCompleteAccount()
        }

        @JvmStatic
        private fun onPositiveButtonClicked(dialog: EngagementAppLoadErrorDialog, view: View?) {
            dialog.dismissWithPositive()
        }
    }

    /**
     * Width is a fixed dimension resource, while the height below wraps the content.
     */
    override fun getDialogWidth() = resources.getDimensionPixelSize(R.dimen.w0)

    override fun getDialogHeight() = WindowManager.LayoutParams.WRAP_CONTENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is set before super.onCreateView runs, and this method returns the view that
        // call produces.
        setBinding(EngagementErrorDialogLayoutBinding.inflate(inflater, container, false))
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitleBarVisible(true)
        setHorizontalMargin(R.dimen.O2)
        setVerticalMargin(R.dimen.O2)
        setDismissOnOutsideTouch(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as EngagementErrorDialogLayoutBinding) {
            iconImage.setOnClickListener { onNegativeButtonClicked(this@EngagementAppLoadErrorDialog, it) }
            positiveButton.setOnClickListener { onSignInButtonClicked(this@EngagementAppLoadErrorDialog, it) }
            negativeButton.setOnClickListener { onPositiveButtonClicked(this@EngagementAppLoadErrorDialog, it) }
            TooltipCompat.setTooltipWithDefaults(iconImage, getString(R.string.o8))
        }
    }

    /**
     * Dismisses first, then reports BUTTON_POSITIVE to the listener if one was given; with no
     * listener, only the dismissal happens.
     */
    fun dismissWithPositive() {
        dismiss()
        clickListener?.onClick(dialog, DialogInterface.BUTTON_POSITIVE)
    }

    private fun dismissWithNegative() {
        dismiss()
        clickListener?.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
    }

    fun openCompleteAccount() {
       CompleteCyvenorAccountDialog.showDialog(
            parentFragmentManager,
            ssoViewModel.getAccountInfo(),
            DiscoverUserManager.getWebTokens().accessToken
        )
    }
}
