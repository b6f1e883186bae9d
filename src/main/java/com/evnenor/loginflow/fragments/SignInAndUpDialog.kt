package com.evnenor.loginflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.evnenor.evnenor.R
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.dialogs.BaseBlurDialog
import com.evnenor.loginflow.model.RegFlowAndLoginData
import com.evnenor.loginflow.model.StepType
import com.evnenor.loginflow.viewmodels.ISignInAndUpViewModel
import com.evnenor.loginflow.viewmodels.SignInAndUpViewModel
import com.evnenor.portal.webservice.model.enums.LoginType

/**
 * The full-screen sign-in and sign-up dialog. It starts the flow from the given data, offering
 * every login option unless told otherwise, and closes once the user is logged in.
 */
class SignInAndUpDialog : BaseBlurDialog() {

    /** Bound from the layout by SignInAndUpDialog_ViewBinding. */
    @JvmField
    var fakeEditText: EditText? = null

    private var viewModel: ISignInAndUpViewModel? = null

    companion object {
        private const val SHOW_OTHER_LOGIN_OPTIONS = "ShowOtherLoginOptions"
        private const val FLOW_DATA = "RegFlowAndLoginData"

        @JvmStatic
        @JvmOverloads
        fun show(
            fragmentManager: FragmentManager,
            flowData: RegFlowAndLoginData?,
            showOtherLoginOptions: Boolean = true
        ) {
            SignInAndUpDialog().apply {
                arguments = Bundle().apply {
                    putBoolean(SHOW_OTHER_LOGIN_OPTIONS, showOtherLoginOptions)
                    putParcelable(FLOW_DATA, flowData)
                }
                setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
                show(fragmentManager, null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setHorizontalMargin(R.dimen.a)
        setVerticalMargin(R.dimen.a)
        addFirstFragment()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared with the child fragments through the activity's store.
        viewModel = activity?.let {
            ViewModelProvider(it, ViewModelFactory.getInstance())[SignInAndUpViewModel::class.java]
        }
        // Only a fresh dialog starts the flow; a recreated one keeps the flow where it was.
        if (savedInstanceState == null) {
            arguments?.let { BundleCompat.getParcelable(it, FLOW_DATA, RegFlowAndLoginData::class.java) }
                ?.let { viewModel?.getFlowData()?.value = it }
        }
        viewModel?.getLoginEvent()?.observe(viewLifecycleOwner) {
            dismiss()
        }
        (viewModel as? SignInAndUpViewModel)?.getSignedIn()?.observe(viewLifecycleOwner) { signedIn ->
            if (signedIn == true) {
                dismiss()
            }
        }
        // The screens move the flow by setting its step; each step has its own screen.
        viewModel?.getFlowData()?.observe(viewLifecycleOwner) { showStep(it) }
    }

    /**
     * A Google login's sign-in step is run by the main screen, and NONE keeps the shown screen.
     */
    private fun showStep(data: RegFlowAndLoginData?) {
        val fragment = when (data?.currentStep) {
            StepType.MAIN -> SignInAndUpMainFragment()
            StepType.SIGN_IN_OR_CREATE_ACCOUNT -> SignInAndUpFragment()
            StepType.SIGN_IN -> if (data.regDetails?.loginType == LoginType.GOG) return else SignInFragment()
            StepType.CREATE_ACCOUNT -> SignUpFragment()
            StepType.TERMS_AND_PRIVACY -> TermsAndPrivacyFragment()
            else -> return
        }
        replaceChildFragment(fragment)
    }

    override fun getLayoutRes(): Int = R.layout.f3

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Without the other login options only the account sign-in is offered.
     */
    private fun addFirstFragment() {
        if (childFragmentManager.findFragmentById(R.id.En) != null) {
            return
        }
        val showOtherLoginOptions = arguments?.getBoolean(SHOW_OTHER_LOGIN_OPTIONS, true) ?: true
        replaceChildFragment(if (showOtherLoginOptions) SignInAndUpMainFragment() else SignInFragment())
    }

    private fun replaceChildFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.En, fragment)
            .commit()
    }
}
