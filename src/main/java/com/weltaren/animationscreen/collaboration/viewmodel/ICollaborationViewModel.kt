package com.weltaren.animationscreen.collaboration.viewmodel

import androidx.lifecycle.MutableLiveData
import com.evnenor.collab.clients.DriveClient

/**
 * Exposes state as MutableLiveData of any type, so callers must know the value type of each field.
 */
interface ICollaborationViewModel {

    val active: MutableLiveData<*>
    val clients: MutableLiveData<*>
    val sessionEvents: MutableLiveData<*>
    val driveClient: DriveClient?
    val audioPermission: MutableLiveData<*>

    /**
     * Signals that the update-required screen was closed.
     */
    fun updateRequiredClosed(): MutableLiveData<Boolean>
}
