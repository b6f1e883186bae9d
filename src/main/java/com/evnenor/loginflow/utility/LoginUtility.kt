/*
 * Applies the state that follows a login or a logout. Both paths end by refreshing the freemium
 * limits. Logout also disables sources, clears the content-provider cache, clears the stored
 * encrypted browser password and reloads recent projects.
 */
package com.evnenor.loginflow.utility

import com.evnenor.freemiumLimits.FreemiumLimitsViewModel
import com.evnenor.gui.ViewModels.HomeScreenViewModel
import com.evnenor.gui.ViewModels.RecentProjectsViewModel
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.userprofile.enums.ProfileScreenType

fun applyPostLoginState(
    homeScreenViewModel: HomeScreenViewModel,
    freemiumLimitsViewModel: FreemiumLimitsViewModel
) {
    val profileScreenType =
        if (DiscoverUserManager.isDeviceRegistered()) ProfileScreenType.Device else ProfileScreenType.Main

    // A registered device maps to the Device profile type, which leaves the sources as they are;
    // only the Main type enables all sources.
    if (profileScreenType != ProfileScreenType.Device) {
        homeScreenViewModel.setAllSourcesEnabled(true)
    }

    freemiumLimitsViewModel.refreshLimits()
}

fun performLogout(
    homeScreenViewModel: HomeScreenViewModel,
    freemiumLimitsViewModel: FreemiumLimitsViewModel,
    recentProjectsViewModel: RecentProjectsViewModel
) {
    homeScreenViewModel.setAllSourcesEnabled(false)
    AcpContentProvider.getInstance().clearCache()
    ApplicationPreferences.getInstance().setEncryptedBrowserPassword(null)
    freemiumLimitsViewModel.refreshLimits()
    recentProjectsViewModel.requestLoad(true)
}
