/*
 * Saves, duplicates, discards and cleans up the open project by combining the SDK save manager
 * with the paths from IProjectPathsManager. saveAndClose reads the save files and may stop for an
 * error or an overwrite prompt. Otherwise it lets the save manager save and close, then moves the
 * auto-save file into the destination through SafeFileTransfer. duplicate builds a copy name,
 * makes it unique in the projects store and saves there. Deleting the auto-save folder moves it
 * into a cache bin and removes it in a coroutine that can outlive the caller.
 */
package com.weltaren.animationscreen.project.save.projectsaver

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.evnenor.R
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.freemiumLimits.limitsCheckCommands.ProjectsCountCheckCommand
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectsaver.data.OverwriteData
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.common.storage.fileutils.deleteRecursively
import com.weltaren.common.storage.fileutils.makeUniqueFile as getUniqueFile
import com.weltaren.common.storage.fileutils.moveFileToDestination
import com.weltaren.common.storage.projectutils.isRecoveryPath
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.util.Objects
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProjectSaver(
    private val saveManager: ISaveManager,
    private val metadata: IProjectMetadata,
    private val projectConfigurator: IProjectConfigurator,
    private val projectSavePathsManager: IProjectPathsManager,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val cacheManager: ICacheStoreManager,
    private val limiter: Limiter,
) : IProjectSaver {
    /**
     * Scope used to delete files moved to the projects bin. It lives as long as this instance,
     * independently of the scope of the calling coroutine.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Moves the autosaved file to the projects bin and deletes it there.
     */
    override suspend fun deleteProjectAutoSaveFolder() {
        // The lookup and the move run on the IO dispatcher, off the caller's thread.
        withContext(ioDispatcher) {
            val filePath = projectSavePathsManager.getProjectSaveFiles()?.autoSaveFile
            // If there are no save files or no auto-save path, nothing happens.
            if (filePath != null) moveAutoSavedFileToBinOrDeleteOnFailure(File(filePath))
        }
    }

    override fun checkProjectLimit(onLimitReached: (Boolean) -> Unit) {
        // The limiter's isAllowed value is passed straight through, so the callback receives true
        // when another project is allowed.
        limiter.checkLimit(ProjectsCountCheckCommand()) { onLimitReached(it.isAllowed) }
    }

    override suspend fun saveAndClose(
        forceOverwrite: Boolean,
        onOverwrite: (data: OverwriteData) -> Unit,
        onError: (data: ErrorData) -> Unit
    ): Boolean {
        // With no save files, the method reports ErrorSavingProject and returns false without
        // touching the save manager.
        val saveFiles = projectSavePathsManager.getProjectSaveFiles()
        if (saveFiles == null) {
            onError(ErrorData(KnownError.ErrorSavingProject))
            return false
        }
        val saveDst = saveFiles.destinationSaveFile.toProjectFile()
        if (saveDst.exists()) {
            // A true result means the overwrite prompt was raised, so saving stops and the caller
            // can retry with forceOverwrite set.
            if (notifyOverwriteIfExists(forceOverwrite, saveDst, onOverwrite)) return false
        }
        // The save manager saves and closes first, and only then is the auto-save file moved. The
        // move also deletes whatever sits at the destination and at the original destination. The
        // method returns true once the transfer has run.
        saveManager.saveAndClose()
        SafeFileTransfer(
            destination = saveDst,
            originalDestination = saveFiles.originalDestinationSaveFile.toProjectFile(),
            move = true
        ).transfer(File(saveFiles.autoSaveFile))
        return true
    }

    override fun isSavingToSameLocation(): Boolean {
        val openFileString = projectSavePathsManager.getProjectSaveFiles()?.openFile?.asString()
        val saveFileString = projectSavePathsManager.getProjectSaveFiles()?.destinationSaveFile?.asString()
        val originalPathString = projectSavePathsManager.getProjectSaveFiles()?.originalDestinationSaveFile?.asString()
        // This returns false when no file is open. For example, an open recovery path with a
        // destination equal to originalDestinationSaveFile counts as the same location, just as an
        // open file equal to the destination does.
        return openFileString != null && (saveFileString == openFileString || (openFileString.isRecoveryPath() && saveFileString == originalPathString))
    }

    override suspend fun dismissAndClose() {
        saveManager.dismissAndClose()
    }

    override suspend fun duplicate() {
        val originalName = metadata.store.value.name
        val suffix = " " + ExplainApplication.application.getString(R.string.copy_suffix)
        // The copy name comes from the current metadata name, and the suffix is a space followed
        // by the localized copy_suffix string.
        val copyName = withCopySuffix(originalName, suffix)
        val injectionEntryPoint = EntryPointAccessors.fromApplication(
            ExplainApplication.application, InjectionEntryPoint::class.java
        )
        // makeUniqueFile, called with a space, picks the path under the projects store base path.
        // copyProjectTo then requires that this path does not exist.
        val destinationPath = File(injectionEntryPoint.projectsStoreManager.basePath + File.separator + copyName).getUniqueFile(
            " "
        )
        // The configurator and the paths manager both receive the chosen file name before
        // saveToPath writes the copy.
        projectConfigurator.rename(destinationPath.name)
        projectSavePathsManager.renameProject(destinationPath.name)
        copyProjectTo(destinationPath)
    }

    override fun hasChangesSinceOpening(): Boolean = saveManager.hasChangesSinceOpening()

    override fun markProjectAsChanged(autosaveTimeoutInSeconds: Int?) = saveManager.markProjectAsChanged(autosaveTimeoutInSeconds)

    private suspend fun copyProjectTo(file: File) {
        // This throws IllegalArgumentException if the target already exists, so an existing
        // project is never written over here.
        require(!file.exists()) { "File already exists: ${file.absolutePath}" }
        saveManager.saveToPath(file.absolutePath)
    }

    private fun notifyOverwriteIfExists(
        forceOverwrite: Boolean, saveDst: File, onOverwrite: (data: OverwriteData) -> Unit
    ): Boolean {
        // This returns true only when the user has to be asked, meaning the destination differs
        // from the open location, exists, and overwriting was not forced.
        return if (shouldWarnOverwrite(saveDst) && !forceOverwrite) {
            onOverwrite(OverwriteData(Objects.requireNonNull(saveDst.name)))
            true
        } else {
            false
        }
    }

    private fun shouldWarnOverwrite(desiredSaveDst: File) = !isSavingToSameLocation() && desiredSaveDst.exists()

    /**
     * Worked cases, with S for the suffix. "Scene" becomes "SceneS". "SceneS 2" becomes "SceneS",
     * because the trailing number is dropped. "SceneSabc" becomes "SceneSabcS". "SceneS" stays
     * unchanged.
     */
    private fun withCopySuffix(projectName: String, copySuffix: String): String {
        val originalName = projectName
        val index = projectName.indexOf(copySuffix)
        val hasCopySuffix = index != -1
        return if (hasCopySuffix) {
            // Trimming removes every character up to and including the space, so " 2 " parses as
            // 2.
            val partAfterSuffix = projectName.substring(index + copySuffix.length).trim { it <= ' ' }
            try {
                partAfterSuffix.toInt()
                // Drops the trailing number, keeping the name up to the suffix
                projectName.take(index + copySuffix.length)
            } catch (e: NumberFormatException) {
                if (partAfterSuffix.isNotEmpty()) "$projectName$copySuffix" else originalName
            }
        } else {
            "$projectName$copySuffix"
        }
    }

    private fun moveAutoSavedFileToBinOrDeleteOnFailure(file: File) {
        try {
            // The file is moved into a unique bin folder first; the moved copy is then deleted in the background
            val cachedFile = cacheManager.getTemporaryFile("ProjectsBin" + File.separator + UUID.randomUUID(), false)
            moveFileToDestination(file, cachedFile)
            // The deletion runs in the instance scope with a SupervisorJob, so it continues after
            // the caller returns, and one failure does not cancel other deletions.
            scope.launch {
                cachedFile.deleteRecursively()
            }
        } catch (t: Throwable) {
            // Any throwable from getting the bin file or moving is caught and not rethrown, so
            // deleteProjectAutoSaveFolder still returns normally.
            t.message
        }
    }
}
