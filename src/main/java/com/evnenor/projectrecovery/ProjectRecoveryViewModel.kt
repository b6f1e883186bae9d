/*
 * Decides whether the project named in the stored recovery record is reopened.
 * recoverProjectIfNeeded reads the record from preferences and reports either through
 * recoveredProjectEvent, via ProjectRecoveryCallback, or through limitReachedEvent.
 * discardRecovery clears the record through the service.
 */
package com.evnenor.projectrecovery

import androidx.lifecycle.ViewModel
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.utility.ProjectUtility
import java.io.File

class ProjectRecoveryViewModel(
	private val recoveryService: ProjectRecoveryService
) : ViewModel(),
	IProjectRecoveryViewModel {

	private val recoveredProjectEvent: LiveEvent<ProjectObject<*>?> = LiveEvent()
	private val limitReachedEvent: LiveEvent<Boolean> = LiveEvent()
	override fun getRecoveredProjectEvent(): LiveEvent<ProjectObject<*>?> = recoveredProjectEvent
	private val recoveryEvent = LiveEvent<Any>()
	private val spareEvent = LiveEvent<Any>()
	private val extraEvent = LiveEvent<Any>()
	override fun getRecoveryEvent(): LiveEvent<Any> {
		return recoveryEvent
	}

	override fun discardRecovery() {
		recoveryService.clearRecoveryData()
	}

	override fun recoverProjectIfNeeded() {
		val callback = ProjectRecoveryCallback(this)
		val preferences = ApplicationPreferences.getInstance()
		val projectRecoveryData = preferences.getProjectRecoveryData()

		projectRecoveryData?.let { data ->
			val projectDir = File(data.path)
			if (projectDir.exists()) {
				data.toString()
				if (ProjectStorageHandler.isValidProject(projectDir)) {
					// With MAX_TRIALS of 1, a fresh record has trialNumber 0, so the first call
					// emits the project and saves 1. The next call finds 1 not below 1, raises the
					// limit event and clears the record.
					if (data.trialNumber < ProjectRecoveryService.MAX_TRIALS) {
						callback.emitRecovered(ProjectUtility.createProjectObject(projectDir))
						data.trialNumber++
						preferences.setProjectRecoveryData(data)
					} else {
						limitReachedEvent.setValue(true)
						recoveryService.clearRecoveryData()
					}
				} else {
					// A directory that is not a valid project is handled like a missing one below:
					// the record is cleared and null is emitted to report that nothing was
					// recovered.
					recoveryService.clearRecoveryData()
					callback.emitRecovered(null)
				}
			} else {
				recoveryService.clearRecoveryData()
				callback.emitRecovered(null)
			}
		}
	}

	override fun getLimitReachedEvent() = limitReachedEvent
}
