/*
 * Hosts SignUpSuccessFragment in a full-screen, non-cancelable blur dialog. The dialog dismisses
 * itself when the activity-scoped sign-in view model reports a registration event. show builds and
 * displays it, and onCreateView adds the child fragment. onViewCreated starts the observation once
 * the view lifecycle exists.
 */
package com.evnenor.loginflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseBlurDialog
import com.evnenor.loginflow.viewmodels.ISignInAndUpViewModel
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel

class SignUpSuccessDialog : BaseBlurDialog() {

    var viewModel: ISignInAndUpViewModel? = null

    companion object {
        fun show(fragmentManager: FragmentManager) {
            SignUpSuccessDialog().apply {
                // The style is set before show, because a DialogFragment reads it when its dialog
                // is created.
                setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
                show(fragmentManager, null)
            }
        }
    }

    /**
     * Overridden as empty, so nothing is written to outState here.
     */
    override fun saveKillFlag(outState: Bundle) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Back presses and outside taps do not close the dialog; the registration event dismisses
        // it.
        isCancelable = false
        setHorizontalMargin(R.dimen.a)
        setVerticalMargin(R.dimen.a)

        addSuccessFragment()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeSuccess()
    }

    private fun observeSuccess() {
        // Because the provider is scoped to the activity, it returns the instance shared with the
        // activity's other fragments, not one owned by the dialog.
        viewModel = activity?.let { viewModelStoreOwner ->
            ViewModelProvider(
                viewModelStoreOwner,
                ViewModelFactory.getInstance()
            )[SignInAndUpViewModel::class.java]
        }
        // Any registration event value dismisses the dialog. SignUpSuccessFragment's continue
        // button sets this event.
        viewModel?.getRegistrationEvent()?.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        return -1
    }

    override fun getLayoutRes(): Int {
        return R.layout.f3
    }

    override fun getDialogHeight(): Int {
        return -1
    }

    private fun addSuccessFragment() {
        if (childFragmentManager.findFragmentById(R.id.O1) == null) {
            replaceChildFragment(SignUpSuccessFragment())
        }
    }

    private fun replaceChildFragment(loginFragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.En, loginFragment)
            .commit()
    }
}
