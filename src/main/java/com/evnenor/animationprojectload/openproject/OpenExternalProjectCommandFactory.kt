/*
 * Builds the command chain that opens an external project and imports it into the given output
 * project. The project type picks the load command: types in NEEDS_CONVERSION are first converted
 * into a temporary .explain file and opened from there, and other types are opened directly. Both
 * branches use the same new project directory and auto-save path, which go to the saver and to the
 * path command. Post-load commands then run after the load command.
 */
package com.evnenor.animationprojectload.openproject

import com.evnenor.analytics.ProjectOpenerAnalyticsDelegate
import com.evnenor.animationprojectload.OpenImportProjectBundleParams
import com.evnenor.animationprojectload.PermissionsCheckLoaderWrapper
import com.evnenor.animationprojectload.ProjectNameCheckLoaderWrapper
import com.evnenor.animationprojectload.SupportedProjectTypes
import com.evnenor.animationprojectload.convertproject.ConvertProjectOpener
import com.evnenor.animationprojectload.loadproject.AutoSaveFilePathGenerator
import com.evnenor.animationprojectload.loadproject.LoadProjectCommand
import com.evnenor.animationprojectload.postloadcommands.ApplyAssetsCacheCommand
import com.evnenor.animationprojectload.postloadcommands.ApplyProjectPathsCommand
import com.evnenor.animationprojectload.postloadcommands.ApplyUserSaveOpenCommand
import com.evnenor.animationprojectload.postloadcommands.CommonProcesCommand
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.core.Project
import com.evnenor.core.types.MCSize
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.projectopen.ProjectFileOpener
import com.evnenor.projectrecovery.ProjectRecoveryService
import com.evnenor.projectsave.ProjectUserSaver
import com.evnenor.projectstorage.OpenedProjectPaths
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.FileUtility
import com.evnenor.utility.Filesystem
import java.io.File

/**
 * Factory of operation commands for opening external project and importing it to current opened project
 */
internal class OpenExternalProjectCommandFactory(
    private val userSaver: ProjectUserSaver,
    private val filesystem: Filesystem,
    private val projectPaths: OpenedProjectPaths,
    private val projectRecoveryService: ProjectRecoveryService,
    private val assetsCache: AssetsCacheSingleton,
    private val tmpProjectFile: File
) {
    /**
     * Creates command chain for opening project specified by [OpenImportProjectBundleParams]
     * and importing it into [output] project.
     */
    fun createCommandsChain(
        output: Project,
        params: OpenImportProjectBundleParams,
        size: MCSize,
        limiter: Limiter
    ): OpenProjectCommandsChain {
        val projectPath = params.openPath
        val item = filesystem.resolveItem(projectPath)
        // createUniqueFile derives this directory from savePath. Its name feeds the auto-save
        // path, and the directory becomes the copy target and the path applied after loading.
        val projectDirectory: File = FileUtility.createUniqueFile(File(params.savePath), " ")
        // This path is derived only from the directory's name. It is the saver's copy source and
        // is also passed to ApplyProjectPathsCommand.
        val autoSavePath = AutoSaveFilePathGenerator(null).generateFilePath(projectDirectory.name)
        // In the conversion branch, the opener, the storage check and the saver all work on the
        // converted item, not the original one.
        val loadCommand = if (SupportedProjectTypes.NEEDS_CONVERSION.contains(params.projectType)) {
            // For an item whose display name is Walk, the converted project is
            // tmpProjectFile/Walk.explain, and the conversion cache directory beside it is named
            // by item.getName().
            val tmpConvertedProject = tmpProjectFile.resolve(item.getDisplayName() + ".explain")
            val tmpCacheDir = tmpProjectFile.resolve(item.getName())
            val convertedItem = filesystem.resolveItem(tmpConvertedProject.absolutePath)

            // Opens the converted file without cache and checks storage against the converted
            // item. ConvertProjectOpener receives this opener.
            val openCommand = ProjectFileOpener(
                output,
                convertedItem,
                tmpProjectFile,
                size,
                useCache = false,
                storageChecker = ImportProjectStorageChecker(convertedItem)
            )

            // The permissions check wraps the opener, and the name check wraps that, using the
            // original item's display name.
            ConvertAndImportProjectCommand(
                LoadProjectCommand(
                    output,
                    ProjectNameCheckLoaderWrapper(item.getDisplayName(),
                        PermissionsCheckLoaderWrapper(
                            ConvertProjectOpener(
                                item,
                                tmpCacheDir,
                                tmpConvertedProject,
                                openCommand,
                                ProjectOpenerAnalyticsDelegate(),
                                limiter,
                            )
                        )
                    ),
                    if (DeviceUtility.isCyvenorDevice())
                        AfterImportSaverNoCopy(
                            convertedItem,
                            tmpProjectFile,
                            copySource = autoSavePath,
                            copyTarget = projectDirectory
                        )
                    else {
                        // Off Cyvenor devices, the saver also copies the auto-save path into the
                        // project directory after saving. On Cyvenor devices,
                        // AfterImportSaverNoCopy skips that copy.
                        AfterImportSaver(
                            convertedItem,
                            tmpProjectFile,
                            copySource = autoSavePath,
                            copyTarget = projectDirectory
                        )
                    }
                )
            )
        } else {
            // In the direct branch, the original item is opened, storage-checked and saved, using
            // the same wrappers and the same saver choice as the conversion branch.
            ImportProjectCommand(
                LoadProjectCommand(
                    output,
                    ProjectNameCheckLoaderWrapper(item.getDisplayName(),
                        PermissionsCheckLoaderWrapper(
                            ProjectFileOpener(
                                output,
                                item,
                                tmpProjectFile,
                                size,
                                useCache = false,
                                storageChecker = ImportProjectStorageChecker(item)
                            )
                        )
                    ),
                    if (DeviceUtility.isCyvenorDevice())
                        AfterImportSaverNoCopy(
                            item,
                            tmpProjectFile,
                            copySource = autoSavePath,
                            copyTarget = projectDirectory
                        )
                    else {
                        AfterImportSaver(item, tmpProjectFile, copySource = autoSavePath, copyTarget = projectDirectory)
                    }
                )
            )
        }

        val applyUserSaveCommand = ApplyUserSaveOpenCommand(userSaver, isRecovery = false, isAutoSave = false)
        // Receives the original item even in the conversion branch, together with the new project
        // directory and the auto-save path.
        val applyProjectPathsCommand =
            ApplyProjectPathsCommand(projectPaths, item, projectDirectory, autoSavePath)

        val commonProcessCommand = CommonProcesCommand().apply {
            this.recoveryService = projectRecoveryService
        }
        val applyAssetsCacheCommand = ApplyAssetsCacheCommand(assetsCache)

        // The commands are passed in the order the chain hands them to PostLoadChain: the load
        // command, user save, project paths, assets cache, and then common processing, even though
        // common processing was built before the assets cache command.
        return OpenProjectCommandsChain(
            loadCommand,
            applyUserSaveCommand,
            applyProjectPathsCommand,
            applyAssetsCacheCommand,
            commonProcessCommand
        )
    }
}
