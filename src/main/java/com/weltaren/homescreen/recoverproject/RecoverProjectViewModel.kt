/*
 * Forwards recovery requests to the recovery manager and turns its callbacks into LiveEvent posts
 * for the UI. A recovered project is posted to projectRecoveredEvent, and reaching the limit posts
 * true to maxReachedEvent.
 */
package com.weltaren.homescreen.recoverproject

import androidx.lifecycle.ViewModel
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.gui.activities.LiveEvent

class RecoverProjectViewModel(
    private val recoveryManager: IProjectRecoveryManager
) : ViewModel(),
    IRecoverProjectViewModel {
    override fun clearRecovery() {
        recoveryManager.clearRecovery()
    }

    override val projectRecoveredEvent: LiveEvent<ProjectObject<*>> = LiveEvent()
    override val maxReachedEvent: LiveEvent<Boolean> = LiveEvent()

    override fun recoverProject() {
        recoveryManager.recoverProject(
            {
                projectRecoveredEvent.postValue(it)
            }
        ) {
            maxReachedEvent.postValue(true)
        }
    }

    /**
     * Posted by GoToRecoveryFolderDialog when its button is pressed.
     */
    override val dismissEvent = LiveEvent<Boolean>()
    override val errorEvent: LiveEvent<Any> = LiveEvent()
    override val loadingEvent: LiveEvent<Boolean> = LiveEvent()
}
