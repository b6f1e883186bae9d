/*
 * Screen in the insert-object flow that lets the user complete an account. Pressing the button
 * checks the network, disables the controls and shows a progress indicator. If the user profile
 * already has an email, it opens CompleteCyvenorAccountDialog; otherwise it asks the profile view
 * model to refresh. Refreshed data comes back through the profileData observer into
 * handleProfileData. That method opens the dialog, refreshes again, or re-enables the controls and
 * asks for an email. The SSO view model's enable and disable events and the profile flowCompleted
 * flag also switch the controls. Both view models are scoped to the activity and shared with it.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.CompleteCyvenorAccountFragmentLayoutBinding
import com.evnenor.evnenor.databinding.InsertChoiceHeaderBinding
import com.evnenor.gui.ViewModels.ViewModelFactory
import com.evnenor.gui.fragments.InsertObjectFragment
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.userprofile.model.ProfileUpdateData
import com.evnenor.userprofile.viewmodel.IUserProfileViewModel
import com.evnenor.userprofile.viewmodel.UserProfileViewModel
import com.weltaren.animationscreen.prometheanbidirectionalsso.viewmodel.BiDirectionalSsoViewModel
import com.evnenor.prometheanbidirectionalsso.views.CompleteAccountRequireEmailDialog
import com.evnenor.prometheanbidirectionalsso.views.CompleteCyvenorAccountDialog
import com.weltaren.animationscreen.prometheanengagementapps.util.EngagementAppsUtility
import java.util.Objects

class CompleteCyvenorAccountFragment : InsertObjectFragment() {

    /**
     * The binding is set in onCreateView and is read with !!, so touching it before then throws.
     */
    private var binding: CompleteCyvenorAccountFragmentLayoutBinding? = null
    private val ssoViewModelLazy by activityViewModels<BiDirectionalSsoViewModel>()
    /**
     * The view model is created on first access, which needs an attached activity because
     * requireActivity throws otherwise.
     */
    private val userProfileViewModelLazy = lazy { createUserProfileViewModel(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CompleteCyvenorAccountFragmentLayoutBinding.inflate(
            inflater,
            container,
            false
        )
        // The shared header is set up right after inflation: it shows the complete-account title
        // and hides its back button.
        choiceHeaderBinding.title.setText(R.string.complete_account_title)
        choiceHeaderBinding.backButton.visibility = View.GONE
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.button.setOnClickListener { onCompleteClick(this, it) }
        choiceHeaderBinding.closeButton.setOnClickListener { onDismissClick(this, it) }

        // The Boolean carried by these events is ignored; the kind of event alone decides whether
        // controls are enabled.
        ssoViewModel.enableActionsEvent.observe(viewLifecycleOwner) { enableActions(this, it) }
        ssoViewModel.disableActionsEvent.observe(viewLifecycleOwner) {
            disableActions(
                this,
                it
            )
        }

        userProfileViewModel.profileData.observe(viewLifecycleOwner) {
            onProfileUpdated(
                this,
                it
            )
        }
        // flowCompleted true disables the controls, and false enables them.
        userProfileViewModel.flowCompleted.observe(viewLifecycleOwner) {
            updateActionsFromFlag(
                this,
                it
            )
        }

        // This runs every time the view is created, not just once per fragment.
        AnalyticsUtility.getInstance().notifyLicenseRefreshed()
    }

    private val ssoViewModel: BiDirectionalSsoViewModel
        get() = ssoViewModelLazy

    private val userProfileViewModel: IUserProfileViewModel
        get() = userProfileViewModelLazy.value

    private val choiceHeaderBinding: InsertChoiceHeaderBinding
        get() = binding!!.header

    private fun tryCompleteAccount() {
        val networkHelper = EngagementAppsUtility
        val activity = requireActivity()
        // With no network the method returns before disabling anything, so the button stays
        // usable.
        if (!networkHelper.ensureNetworkConnected(activity)) {
            return
        }

        // Controls stay disabled until the dialog is shown or a profile update or view-model event
        // enables them again.
        setControlsEnabled(false)
        // Without a known email, the refresh result comes back through the profileData observer
        // into handleProfileData instead of here.
        if (userProfileViewModel.profileData.value?.user?.email == null) {
            userProfileViewModel.refreshProfile()
            return
        }

        showCompleteAccountDialog()
    }

    private fun handleProfileData(data: ProfileUpdateData?) {
        // An email arriving through a profile update opens the dialog directly.
        if (data?.user?.email != null) {
            showCompleteAccountDialog()
            return
        }

        // Any value of flowCompleted, true or false, triggers another refresh instead of the email
        // prompt. Only when the flag has never been set does the code go on to the prompt.
        if (userProfileViewModel.flowCompleted.value != null) {
            userProfileViewModel.refreshProfile()
            return
        }

        setControlsEnabled(true)
        // The controls are re-enabled before the email prompt opens, so the user can try again
        // afterwards.
        CompleteAccountRequireEmailDialog().show(parentFragmentManager, null)
    }

    private fun setControlsEnabled(enable: Boolean) {
        // The progress indicator is visible exactly when the button is disabled, and the safe
        // calls make this a no-op while there is no binding.
        binding?.progressIndicator?.visibility = if (!enable) View.VISIBLE else View.GONE
        binding?.button?.isEnabled = enable
    }

    private fun showCompleteAccountDialog() {
        // The button is re-enabled first, so returning from the dialog leaves the screen usable.
        setControlsEnabled(true)
        // Both the account page and the web access token are read at the moment of showing, not when
        // the fragment was created.
        CompleteCyvenorAccountDialog.showDialog(
            parentFragmentManager,
            ssoViewModel.getAccountInfo(),
            DiscoverUserManager.getWebTokens().accessToken
        )
    }

    companion object {

        /**
         * The view model is fetched through the activity's ViewModelProvider, so it is shared with
         * other fragments of that activity. requireNonNull throws if the factory has no instance.
         */
        private fun createUserProfileViewModel(fragment: CompleteCyvenorAccountFragment): UserProfileViewModel = ViewModelProvider(
            fragment.requireActivity(), Objects.requireNonNull(ViewModelFactory.getInstance())
        ).get(UserProfileViewModel::class.java)

        private fun enableActions(fragment: CompleteCyvenorAccountFragment, unused: Boolean) {
            fragment.setControlsEnabled(true)
        }

        private fun disableActions(fragment: CompleteCyvenorAccountFragment, unused: Boolean) {
            fragment.setControlsEnabled(false)
        }

        private fun onProfileUpdated(fragment: CompleteCyvenorAccountFragment, data: ProfileUpdateData?) {
            fragment.handleProfileData(data)
        }

        private fun updateActionsFromFlag(fragment: CompleteCyvenorAccountFragment, flowCompleted: Boolean) {
            fragment.setControlsEnabled(!flowCompleted)
        }

        private fun onDismissClick(fragment: CompleteCyvenorAccountFragment, unused: View) {
            // The close button dismisses through the flow's dialog controller rather than through
            // this fragment.
            fragment.dialogController.dismiss()
        }

        /**
         * The clicked view is not used; every click runs the same network and profile checks.
         */
        private fun onCompleteClick(fragment: CompleteCyvenorAccountFragment, view: View) {
            fragment.tryCompleteAccount()
        }
    }
}
