/*
 * A full-screen, untitled rounded dialog that offers two choices: close it, or open
 * EEAuthenticationActivity and then close it. onCreateDialog builds the bare window. onCreateView
 * inflates the layout and hands its binding to the base dialog before calling super. onViewCreated
 * then fetches the activity-scoped subscription view model and sets the rounding and margins. Back
 * press and outside touch do not close it, so one of the two buttons must be used.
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
import com.evnenor.evnenor.databinding.ProposeGoogleSignInBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.activities.EEAuthenticationActivity
import com.evnenor.gui.dialogs.RoundedBaseDialog
import com.evnenor.utility.AndroidUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ScreenUtility

class ProposeGoogleSignIn: RoundedBaseDialog() {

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
        // Inflated without a parent because the base dialog hosts the content itself; the binding
        // is handed over through setBinding and the base onCreateView returns the view.
        val root = inflater.inflate(R.layout.propose_google_sign_in, null, false)
        val binding = ProposeGoogleSignInBinding.bind(root)
        setBinding(binding)
        root.findViewById<View>(R.id.fill_data_later).setOnClickListener {
            dismiss()
        }
        // The activity is started from the fragment's context before dismiss(), while the fragment
        // is still attached.
        binding.loginEeDrive.setOnClickListener {
            val intent = Intent(requireContext(), EEAuthenticationActivity::class.java)
            requireContext().startActivity(intent)
            dismiss()
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = ViewModelFactory.getInstance()
        // Scoped to the activity, so other fragments of that activity that ask for this view model
        // get the same instance.
        viewModel = ViewModelProvider(requireActivity(), factory)[PlayStoreSubscriptionViewModel::class.java]

        // Back press and outside touches no longer close the dialog.
        isCancelable = false
        setCornerRadiusRes(R.dimen.rounded_base_dialog_corner)
        setHorizontalMargin(0)
        setVerticalMargin(0)
        setRoundTopCorners(true)
        setRoundBottomCorners(true)
    }

    /**
     * Caps the fixed dialog width at the screen width. With a 600 px dimension and a 480 px wide
     * screen the result is 480; on a 1080 px screen it is 600.
     */
    override fun getDialogWidth(): Int {
        val size = DeviceUtility.getScreenSize()
        val dimensionPixelOffset = resources.getDimensionPixelOffset(R.dimen.default_dialog_fixed_size)
        val width = size.mWidth.toInt()
        return minOf(dimensionPixelOffset, width)
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getContentLayoutId(): Int = R.layout.propose_google_sign_in

    companion object
}
