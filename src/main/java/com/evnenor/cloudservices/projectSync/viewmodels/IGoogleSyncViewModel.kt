/*
 * Contract for a sync view model: attach an object, start syncing, and observe completion and
 * authorization events as mutable LiveData.
 */
package com.evnenor.cloudservices.projectSync.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject

interface IGoogleSyncViewModel {

    fun attachSyncObject(syncObject: ISyncObject, context: Context)

    fun startSync(context: Context)

    val syncCompletedEvent: MutableLiveData<ISyncObject>

    val authorizationEvent: MutableLiveData<Boolean>

    companion object

}
