/*
 * Contract a recovery UI uses: events for a recovered project, a reached limit and recovery, plus
 * discard and recover actions.
 */
package com.evnenor.projectrecovery

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.gui.activities.LiveEvent

interface IProjectRecoveryViewModel {
	fun getRecoveredProjectEvent(): LiveEvent<ProjectObject<*>?>
	fun getRecoveryEvent(): LiveEvent<Any>
	fun discardRecovery()
	fun recoverProjectIfNeeded()
	fun getLimitReachedEvent(): LiveEvent<Boolean>
}
