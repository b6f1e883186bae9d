/*
 * Keeps the pending recovery record in application preferences and decides whether to reopen the
 * autosaved project. ensureRecoveryData writes a fresh record with an attempt count of zero for
 * local projects. recoverProject replays that record and bumps the count, and clearRecovery drops
 * it. The attempt limit is one unless the device context allows unlimited recovery.
 */
package com.weltaren.homescreen.recoverproject

import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectpaths.isRemotePath
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.common.storage.fileutils.deleteByPath
import com.weltaren.common.storage.projectutils.createProjectObject
import com.weltaren.common.storage.projectutils.isValidProject
import com.weltaren.whiteboard.sdk.api.filesystem.IFile

class ProjectRecoveryManager(
    private val projectPathsManager: IProjectPathsManager,
    private val applicationPreferences: ApplicationPreferences
) : IProjectRecoveryManager {


    override fun clearRecovery() {
        applicationPreferences.setRecoverProjectData(null)
    }

    override fun recoverProject(
        projectRecovered: (ProjectObject<*>) -> Unit,
        projectRecoveryMaxNumberReached: () -> Unit
    ) {
        val data = applicationPreferences.getRecoverProjectData()
        if (data != null) {
            if (data.autoSavePath.isValidProject()) {
                // With the default limit of one, a record at count 0 is recovered once and stored
                // as 1; the next call hits the limit, reports it and clears the record.
                if (data.trialNumber < recoveryAttemptLimit) {
                    data.toString()
                    projectRecovered(createProjectObject(data.autoSavePath))
                    this.incrementAttempt(data)
                } else {
                    projectRecoveryMaxNumberReached()
                    this.clearRecovery()
                }
            } else {
                this.clearRecovery()
            }
        } else {
            // With no record, devices that allow unlimited recovery delete the recovery folder.
            if (DeviceContext.allowsUnlimitedRecovery())
                deleteByPath(projectsFolderPath)
        }
    }

    override fun ensureRecoveryData() {
        // Remote projects leave existing recovery data untouched; a null save-files result passes
        // this check and clears the record below.
        if (projectPathsManager.getProjectSaveFiles()?.openFile?.isRemotePath() != true) {
            val projectSaveFiles = projectPathsManager.getProjectSaveFiles()
            if (projectSaveFiles != null) {
                this.storeRecoveryData(
                    projectSaveFiles.autoSaveFile,
                    projectSaveFiles.destinationSaveFile
                )
            } else {
                this.clearRecovery()
            }
        }
    }

    private fun storeRecoveryData(autoSaveFile: String, destinationSaveFile: IFile) {
        val recoveryData = ProjectRecoveryData(
            autoSaveFile,
            destinationSaveFile.asString(),
            0
        )
        recoveryData.toString()
        applicationPreferences.setRecoverProjectData(recoveryData)
    }

    private fun incrementAttempt(data: ProjectRecoveryData) {
        applicationPreferences.setRecoverProjectData(
            data.copy(
                trialNumber = data.trialNumber + 1
            )
        )
    }

    companion object {
        /**
         * Evaluated once when the companion first loads, so later changes to the device context do
         * not affect it.
         */
        val recoveryAttemptLimit = if (DeviceContext.allowsUnlimitedRecovery()) Int.MAX_VALUE else 1
    }
}
