/*
 * Preferences synchronizer that holds the application preferences, a profile client and a login
 * status service but defines no behaviour of its own.
 */
package com.evnenor.prometheanidentity.preferences

import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.prometheanidentity.profileclient.ProfileClient
import com.evnenor.prometheanidentity.services.ILoginStatusService

class PreferencesSynchronizer(
    val applicationPreferences: ApplicationPreferences,
    val profileClient: ProfileClient,
    val loginService: ILoginStatusService
) : IPreferencesSynchronizer {
}
