/*
 * Profile view model that receives a preferences synchronizer, a broadcasts handler, a login
 * service and application preferences, and offers callback-based profile operations. The observe
 * methods route through fetchProfile and deleteProfile, so their callbacks run only when those
 * methods call back.
 */
package com.evnenor.prometheanidentity.viewmodel

import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.prometheanidentity.broadcasts.IPrwBroadcastsHandler
import com.evnenor.prometheanidentity.preferences.IPreferencesSynchronizer
import com.evnenor.prometheanidentity.services.ILoginStatusService

class CyvenorProfileViewModel(
    val profileSynchronizer: IPreferencesSynchronizer,
    val broadcastsHandler: IPrwBroadcastsHandler,
    val loginCachingService: ILoginStatusService,
    val applicationPreferences: ApplicationPreferences
) : ViewModel(), ICyvenorProfileViewModel {

    val liveEvent: LiveEvent<Any?> = LiveEvent(null)

    // Always reports that no user is logged in
    fun checkLoggedIn(onLoggedIn: (Boolean) -> Unit) {
        onLoggedIn(false)
    }

    override fun refreshProfile() {}

    fun deleteProfile(onDeleted: (Boolean) -> Unit) {}

    fun fetchProfile(onFetched: (Boolean) -> Unit) {}

    /**
     * Once the profile has been fetched, the preferences the application holds are passed on as
     * text.
     */
    fun observeProfileFetched(onFetched: (Map<String, String>) -> Unit) {
        // The fetched flag gates delivery: on false the callback is not called at all, rather than
        // being called with an empty map.
        fetchProfile { fetched ->
            if (fetched) {
                // Every stored value is turned into text with toString, whatever its type, so an
                // Int 3 arrives as "3", a Boolean as "true", and a null value as "null".
                onFetched(applicationPreferences.preferences.all.mapValues { it.value.toString() })
            }
        }
    }

    fun observeProfileDeleted(onDeleted: (Boolean) -> Unit) {
        // Hands the caller's callback straight to deleteProfile, so its result reaches the
        // observer unchanged.
        deleteProfile(onDeleted)
    }
}
