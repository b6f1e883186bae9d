/*
 * Exposes an event that asks the UI to request audio permission, posted only while the
 * collaboration store reports the session as on; otherwise the request is ignored.
 */
package com.weltaren.animationscreen.collaboration.viewmodel

import androidx.lifecycle.ViewModel
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration

class CollaborationJoinAudioPermissionViewModel(private val collaboration: ICollaboration) :
    ViewModel(), ICollaborationJoinAudioPermissionViewModel {


    val permissionEvent = LiveEvent<Any>()

    fun requestAudioPermission() {
        if (collaboration.store.value.isOn) {
            permissionEvent.postValue(true)
        }
    }
}
