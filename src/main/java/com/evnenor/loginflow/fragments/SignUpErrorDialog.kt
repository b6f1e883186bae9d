/*
 * Full-screen, non-cancelable dialog that hosts SignUpErrorFragment as a child fragment.
 * onCreateView builds the blurred base layout, sets margins and adds the child. onViewCreated then
 * links to the activity-scoped SignInAndUpViewModel. The dialog closes when that view model's
 * account event is posted, as the error fragments do on each exit.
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

class SignUpErrorDialog : BaseBlurDialog() {
    private var viewModel: ISignInAndUpViewModel? = null

    override fun getLayoutRes(): Int {
        return R.layout.f3
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // With this false, back press and outside touches do not close the dialog; the account
        // event is the exit path here.
        isCancelable = false
        setHorizontalMargin(R.dimen.a)
        setVerticalMargin(R.dimen.a)

        addErrorFragment()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewModel()
    }

    override fun saveKillFlag(bundle: Bundle) {
        //intentionally do nothing
    }

    private fun setupViewModel() {
        // Activity-scoped, so fragments that get SignInAndUpViewModel from the same activity and
        // factory share this instance. With no activity, viewModel stays null and no observer is
        // registered.
        viewModel = activity?.let {
            ViewModelProvider(
                it,
                ViewModelFactory.getInstance()
            )[SignInAndUpViewModel::class.java]
        }

        viewModel?.getAccountEvent()?.observe(viewLifecycleOwner) {
            dismiss()
        }
    }

    private fun addErrorFragment() {
        val fragmentById = childFragmentManager.findFragmentById(R.id.O1)
        // The child is added only when nothing is found under R.id.O1; otherwise the existing
        // child is kept.
        if (fragmentById == null) {
            replaceChildFragment(SignUpErrorFragment())
        }
    }

    private fun replaceChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.En, fragment).commit()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            val dialog = SignUpErrorDialog()
            // The full-screen, no-title theme combines with the MATCH_PARENT width and height from
            // the overrides above.
            dialog.setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
            dialog.show(fragmentManager, null)
        }
    }
}
