/*
 * A rounded dialog that shows an explanation built from the Username and Email arguments and
 * offers to switch the Google Drive account. onCreateView stores the binding before the base view
 * is created, and onViewCreated reads it back, fills in the text and wires the buttons. Cancel
 * simply dismisses. The switch button hands a callback to the shared subscription view model, and
 * only that callback opens EEAuthenticationActivity and dismisses. Unlike the sign-in prompt, an
 * outside touch also closes this dialog.
 */
package com.evnenor.cloudservices.billing.views

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.evnenor.cloudservices.billing.IPlayStoreSubscriptionViewModel
import com.evnenor.cloudservices.billing.PlayStoreSubscriptionViewModel
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.SwitchDriveAccountDialogLayoutBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activities.EEAuthenticationActivity
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.AndroidUtility

class SwitchDriveAccountDialog: RoundedBaseDialog() {

    lateinit var viewModel: IPlayStoreSubscriptionViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = Dialog(requireActivity(), theme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
        AndroidUtility.setDialogNotFocusable(dialog)
        AndroidUtility.hideStatusBar(dialog.window)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.switch_drive_account_dialog_layout, null, false)
        // The base onCreateView is expected to place the view held in binding, so it must be
        // set before the super call.
        setBinding(SwitchDriveAccountDialogLayoutBinding.bind(root))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = ViewModelFactory.getInstance()
        // Activity-scoped, so other fragments of the same activity that request this view model
        // get the same instance.
        viewModel = ViewModelProvider(requireActivity(), factory)[PlayStoreSubscriptionViewModel::class.java]

        setDismissOnOutsideTouch(true)
        setCornerRadiusRes(R.dimen.rounded_base_dialog_corner)
        setHorizontalMargin(0)
        setVerticalMargin(0)
        setRoundTopCorners(true)
        setRoundBottomCorners(true)

        // A missing bundle or key leaves the value null, and that null is passed straight into the
        // string formatting below.
        var purchasedEmail = arguments?.takeIf { it.containsKey("Email") }?.getString("Email")
        var purchasedUsername = arguments?.takeIf { it.containsKey("Username") }?.getString("Username")

        // The cast holds because onCreateView stored a SwitchDriveAccountDialogLayoutBinding.
        val binding = getBinding() as SwitchDriveAccountDialogLayoutBinding
        binding.explanation.text = getString(R.string.billing_subscription_already_purchased_explanation,
            purchasedUsername, purchasedEmail)
        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.switchAccountButton.setOnClickListener {
            // The click does nothing beyond this call; launching the activity and dismissing wait
            // until the view model invokes the lambda.
            viewModel.switchGoogleDriveAccount {
                val intent = Intent(requireContext(), EEAuthenticationActivity::class.java)
                requireContext().startActivity(intent)
                dismiss()
            }
        }
    }

    /**
     * A fixed width taken from the dimension resource, not capped at the screen width as in
     * ProposeGoogleSignIn.
     */
    override fun getDialogWidth(): Int {
        return resources.getDimensionPixelOffset(R.dimen.default_dialog_fixed_size)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getContentLayoutId(): Int = R.layout.switch_drive_account_dialog_layout

    companion object
}
