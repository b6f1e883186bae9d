/*
 * Forwards a recovered project, or null when none is reopened, to the view model's
 * recovered-project event.
 */
package com.evnenor.projectrecovery

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject

class ProjectRecoveryCallback(private val viewModel: ProjectRecoveryViewModel) : ProjectRecoveryService.RecoverProjectListener {

	fun emitRecovered(projectObject: ProjectObject<*>?) {
		viewModel.getRecoveredProjectEvent().setValue(projectObject)
	}
}
