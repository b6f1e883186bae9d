/*
 * Shows a header and three buttons, each of which starts one engagement app type: timer, spinner
 * or polling. A tap goes through launchApp. It checks the network, reads a link from the
 * activity-scoped view model and an access token from DiscoverUserManager. Only when both are
 * non-null does it post an EngagementAppsParams event to the view model and record the insert in
 * analytics. The binding must be inflated in onCreateView before onViewCreated attaches the button
 * listeners.
 */
package com.evnenor.gui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.evnenor.analytics.AnalyticsInsertObjectSubType
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.evnenor.R
import com.evnenor.evnenor.databinding.ChooseEngagementAppsFragmentBinding
import com.evnenor.evnenor.databinding.InsertChoiceHeaderBinding
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.tools.engagementapps.enums.EngagementAppType
import com.weltaren.animationscreen.prometheanengagementapps.model.EngagementAppsParams
import com.weltaren.animationscreen.prometheanengagementapps.util.EngagementAppsUtility
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.EngagementAppsViewModel
import com.weltaren.animationscreen.prometheanengagementapps.viewmodel.IEngagementAppsViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EngagementAppsChoiceFragment : Hilt_EngagementAppsChoiceFragment() {

    private var _binding: ChooseEngagementAppsFragmentBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding, and headerBinding goes through
     * this getter too.
     */
    private val binding: ChooseEngagementAppsFragmentBinding get() = _binding!!

    /**
     * Scoped to the host activity, so every fragment of that activity gets this same instance and
     * can see the events posted here.
     */
    private val viewModelDelegate by activityViewModels<EngagementAppsViewModel>()
    private val viewModel: IEngagementAppsViewModel get() = viewModelDelegate
    private val headerBinding: InsertChoiceHeaderBinding get() = binding.header

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ChooseEngagementAppsFragmentBinding.inflate(inflater, container, false)
        headerBinding.titleText.setText(R.string.engagement_apps_title)
        headerBinding.closeButton.setOnClickListener {
            dialogController.dismiss()
        }
        // INVISIBLE keeps the icon's space in the header layout, unlike GONE.
        headerBinding.infoIcon.visibility = View.INVISIBLE
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.timerButton.setOnClickListener {
            launchApp(EngagementAppType.Timer,
                4,
                viewModel::getDownloadUrl
            )
        }
        binding.spinnerButton.setOnClickListener {
            // Each button passes its own maxOpen value: 4 here and for the timer, 1 for polling.
            launchApp(EngagementAppType.Spinner, 4, viewModel::getTitle)
        }
        binding.pollingButton.setOnClickListener {
            launchApp(EngagementAppType.Polling, 1, viewModel::getAppPackage)
        }
    }

    fun trackInsert(engagementAppType: EngagementAppType) {
        // The when has no else branch, so a new EngagementAppType value needs a matching branch
        // here before the code compiles.
        val analyticsSubType = when (engagementAppType) {
            EngagementAppType.Timer -> AnalyticsInsertObjectSubType.Timer
            EngagementAppType.Spinner -> AnalyticsInsertObjectSubType.Spinner
            EngagementAppType.Polling -> AnalyticsInsertObjectSubType.Polling
        }
        AnalyticsUtility.getInstance().notifyObjectInserted(analyticsSubType)
    }

    /** Posts the app launch only when online and both the link and an access token are available. */
    private fun launchApp(
        type: EngagementAppType,
        maxOpen: Int,
        getLink: () -> String?
    ) {
        val activity = requireActivity()
        if (EngagementAppsUtility.ensureNetworkConnected(activity)) {
            val link = getLink()
            val accessToken = DiscoverUserManager.getWebTokens().accessToken
            // Example: with a connection and a link but a null token, nothing is posted and no
            // analytics insert is recorded.
            if (accessToken != null && link != null) {
                viewModel.engagementAppsEvent.setValue(
                    EngagementAppsParams(
                        type,
                        link,
                        accessToken,
                        maxOpen
                    )
                )
                // Analytics is recorded only after the event has been posted, so a call that fails
                // either check leaves no insert.
                trackInsert(type)
            }
        }
        dialogController.setProgressVisible(true)
    }
}
