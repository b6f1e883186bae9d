/*
 * Holds one sync object and runs Synchronizer on it, turning its callbacks into LiveEvents the UI
 * observes. attachSyncObject must be called before startSync, because startSync reads the lateinit
 * sync object and would throw otherwise.
 */
package com.evnenor.cloudservices.projectSync.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.evnenor.cloudservices.projectSync.Synchronizer
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject
import com.evnenor.gui.activities.LiveEvent

class GoogleSyncViewModel : ViewModel(), IGoogleSyncViewModel {

    override val authorizationEvent = LiveEvent<Boolean>()

    override val syncCompletedEvent = LiveEvent<ISyncObject>()

    private lateinit var googleSyncObject: ISyncObject

    override fun startSync(context: Context) {
        googleSyncObject.setName("")
        // A new Synchronizer is built for each call; nothing here keeps or cancels earlier ones.
        Synchronizer(googleSyncObject, context).sync(object : ISyncObject.IOnSyncListener {
            override fun onSuccess(additionalInformation: String) {
            }

            // Here, as in attachSyncObject, only onError posts the object to syncCompletedEvent.
            override fun onError() {
                syncCompletedEvent.setValue(googleSyncObject)
            }
        })
    }

    override fun attachSyncObject(syncObject: ISyncObject, context: Context) {
        googleSyncObject = syncObject
        Synchronizer(googleSyncObject, context).sync(object : ISyncObject.IOnSyncListener {
            override fun onSuccess(additionalInformation: String) {
                // Only this exact success payload raises authorizationEvent; any other success
                // payload is ignored.
                if (additionalInformation == "appNotAuthorizedToFile") {
                    authorizationEvent.setValue(true)
                }
            }

            override fun onError() {
                syncCompletedEvent.setValue(googleSyncObject)
            }
        })
    }

}
