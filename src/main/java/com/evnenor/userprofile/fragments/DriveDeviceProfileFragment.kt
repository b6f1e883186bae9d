/*
 * Shows the user's account type and offers a login button and a refresh button, both acting
 * through shared objects. onViewCreated wires the buttons, sets the login button's visibility from
 * the general settings and loads the profile. onProfileUpdated later fills in the label. The
 * binding is cleared in onDestroyView and the license manager is reset in onDestroy.
 */
package com.evnenor.userprofile.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evnenor.cloudservices.licenseserver.DiscoverLicenseManager
import com.evnenor.evnenor.databinding.DriveDeviceProfileLayoutBinding
import com.evnenor.portal.EEDriveLoginUtility
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.sources.acp.AcpGeneralSettings
import com.evnenor.userprofile.getAccountTypeLabel
import com.evnenor.userprofile.model.ProfileUpdateData

class DriveDeviceProfileFragment : DriveUserBaseFragment() {

    /**
     * Runs on each profile update and makes the scroll view non-focusable before setting the
     * account type label.
     */
    override fun onProfileUpdated(data: ProfileUpdateData) {
        binding?.scrollView?.isFocusable = false

        binding?.firstText?.text = getAccountTypeLabel(data, resources, false)
    }

    private var _binding: DriveDeviceProfileLayoutBinding? = null

    private val binding: DriveDeviceProfileLayoutBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DriveDeviceProfileLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        updateLicenseVisibility()
        loadProfile()
    }
    private fun bindClickListeners() {
        binding.actionButton.setOnClickListener {
            loginAutomatically()
        }
        binding.button.setOnClickListener {
            notifyRefreshRequested()
        }
    }

    fun loginAutomatically() {
        // Skips the login when the fragment is detached, because requireActivity would throw.
        if (activity != null) {
            EEDriveLoginUtility.loginAutomaticallyOrShowDialog(
                requireActivity(), parentFragmentManager, null
            )
        }
    }

    private fun notifyRefreshRequested() {
        // Posting true asks observers of cachedUserEvent to refresh, and nothing here waits for a
        // result.
        userProfileViewModel?.cachedUserEvent?.postValue(true)
    }

    fun updateLicenseVisibility() {
        var showUpgradeToProButton = false
        val generalSettings: AcpGeneralSettings? =
            AcpContentProvider.getInstance().generalSettings
        // The action button is hidden only when settings exist and discoverEnabled is false. With
        // no settings it stays visible.
        if (generalSettings != null && !generalSettings.discoverEnabled) {
            showUpgradeToProButton = true
        }
        binding.actionButton.visibility =
            if (showUpgradeToProButton) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        DiscoverLicenseManager.getInstance().reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
