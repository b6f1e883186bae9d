package com.weltaren.animationscreen.collaboration.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnenor.collab.clients.DriveClient

/**
 * Exposes state as MutableLiveData; apart from clients, of any type, so callers must know the value
 * type of those fields.
 */
interface ICollaborationViewModel {

    val active: MutableLiveData<*>
    val clients: MutableLiveData<List<DriveClient>>
    val sessionEvents: MutableLiveData<*>
    val driveClient: DriveClient?
    val audioPermission: MutableLiveData<*>

    /**
     * Whether the collaboration code is shown next to the session name.
     */
    val showCollaborationCodeData: MutableLiveData<Boolean>

    /**
     * Signals that the update-required screen was closed.
     */
    fun updateRequiredClosed(): MutableLiveData<Boolean>

    /**
     * The client presenting the session (the host), or null while the clients hold none.
     */
    fun presenterClient(): DriveClient?

    /**
     * Set when an invite is requested; the value tells whether guest permissions may be changed.
     */
    fun inviteRequestedLiveData(): MutableLiveData<Boolean>
}
