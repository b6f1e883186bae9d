/*
 * Exposes recovery actions to the UI and the events that report their results; dismissEvent is
 * mutable, so a dialog can post to it directly.
 */
package com.weltaren.homescreen.recoverproject

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject

interface IRecoverProjectViewModel {
    fun clearRecovery()

    val dismissEvent : MutableLiveData<Boolean>

    fun recoverProject()

    val projectRecoveredEvent: LiveData<ProjectObject<*>>
    val maxReachedEvent: LiveData<Boolean>

    val loadingEvent: LiveData<Boolean>
    val errorEvent: LiveData<Any>
}
