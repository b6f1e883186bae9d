/*
 * Writes a recovery record for the project storage base directory into application preferences,
 * with its trial count reset to zero. The same preference setter is called with null to clear the
 * record.
 */
package com.evnenor.projectrecovery

import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.projectstorage.ProjectStorageHandler
import com.weltaren.common.featureaccess.DeviceContext
import com.evnenor.utility.FileUtility
import java.io.File

class ProjectRecoveryService : IProjectRecoveryService {
	companion object {
		// Number of times a stored project may be reopened before recovery is given up
		val MAX_TRIALS = if (DeviceContext.allowsUnlimitedRecovery()) Int.MAX_VALUE else 1
	}

	override fun storeRecoveryData() {
		val projectRecoveryData = ProjectRecoveryData()

		// A null base path, or a path to no existing file, ends in clearRecoveryData, so no record
		// from an earlier directory is left behind.
		ProjectStorageHandler.baseDirPath?.let { dir ->
			File(dir).takeIf { FileUtility.fileExists(it) }
		}?.let { file ->
			val path = file.absolutePath

				projectRecoveryData.path = path
				projectRecoveryData.trialNumber = 0

				projectRecoveryData.toString()

				ApplicationPreferences.getInstance().setProjectRecoveryData(projectRecoveryData)
			}
			?: clearRecoveryData()
	}

	fun clearRecoveryData() {
		ApplicationPreferences.getInstance().setProjectRecoveryData(null)
	}

	interface RecoverProjectListener
}
