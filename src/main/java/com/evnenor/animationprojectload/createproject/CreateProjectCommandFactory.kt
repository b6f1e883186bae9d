/*
 * Builds the command chain that creates a new project, optionally from imported files. A
 * ProjectFromFilesCreator, wrapped for permission checks, fills the project inside a
 * LoadProjectCommand. Around that command, a PreLoadChain holds path and assets-cache commands
 * that point autosave at tmpProjectFile, and a PostLoadChain repoints autosave to a generated
 * path. That chain is wrapped by BlankProjectResultConverterCommand and CreateProjectCommand, and
 * an outer PostLoadChain adds user-save-open handling and recovery setup.
 */
package com.evnenor.animationprojectload.createproject

import com.evnenor.animationprojectload.BlankProjectResultConverterCommand
import com.evnenor.animationprojectload.CreateProjectBundleParams
import com.evnenor.animationprojectload.PermissionsCheckLoaderWrapper
import com.evnenor.animationprojectload.loadproject.AutoSaveFilePathGenerator
import com.evnenor.animationprojectload.loadproject.LoadProjectCommand
import com.evnenor.animationprojectload.loadproject.PostLoadChain
import com.evnenor.animationprojectload.loadproject.PreLoadChain
import com.evnenor.animationprojectload.postloadcommands.ApplyAssetsCacheCommand
import com.evnenor.animationprojectload.postloadcommands.ApplyProjectPathsCommand
import com.evnenor.animationprojectload.postloadcommands.ApplyUserSaveOpenCommand
import com.evnenor.animationprojectload.postloadcommands.CommonProcesCommand
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.core.Project
import com.evnenor.core.types.MCSize
import com.evnenor.projectcreate.ProjectFromFilesCreator
import com.evnenor.projectrecovery.ProjectRecoveryService
import com.evnenor.projectsave.ProjectUserSaver
import com.evnenor.projectstorage.OpenedProjectPaths
import com.evnenor.utility.FileTypeMapper
import com.evnenor.utility.FileUtility
import com.evnenor.utility.Filesystem
import java.io.File

class CreateProjectCommandFactory(
    private val userSaver: ProjectUserSaver,
    private val filesystem: Filesystem,
    private val projectPaths: OpenedProjectPaths,
    private val projectRecoveryService: ProjectRecoveryService,
    private val assetsCache: AssetsCacheSingleton,
    private val tmpProjectFile: File
) {

    fun createLoadChain(project: Project, bundleParams: CreateProjectBundleParams, sizeMediaAreaToLoad: MCSize?): PostLoadChain {
        val destinationFolder = File(bundleParams.saveFolderPath)
        // The project file name is made unique within the save folder; if createUniqueFile returns
        // null, the !! throws here.
        val projectFile = FileUtility.createUniqueFile(destinationFolder.resolve(bundleParams.defaultName), " ")!!
        // The generated autosave path goes to AfterCreateSaver and to the later paths command,
        // while tmpProjectFile is used during loading.
        val autoSavePath = AutoSaveFilePathGenerator(null).generateFilePath(bundleParams.defaultName)
        @Suppress("UNCHECKED_CAST")
        val filesToImport = (bundleParams.filesToImport ?: emptyList()) as List<FileTypeMapper.FileToImport>
        val loadProjectFileOpener = ProjectFromFilesCreator(
            output = project,
            filesystem = filesystem,
            tmpProjectFile = tmpProjectFile,
            title = projectFile.name,
            orientation = bundleParams.orientation,
            size = sizeMediaAreaToLoad,
            template = bundleParams.template,
            files = filesToImport,
            storageChecker = CreateFromFilesStorageChecker(filesystem, filesToImport),
        )
        val permissionsLoaderWrapper = PermissionsCheckLoaderWrapper(loader = loadProjectFileOpener)
        val afterLoadSaver = AfterCreateSaver(tmpProjectFile, autoSavePath)

        val loadProjectCmd = LoadProjectCommand(
            output = project,
            loader = permissionsLoaderWrapper,
            afterLoadSaver = afterLoadSaver,
        )

        // Points autosave at tmpProjectFile while the project is being built.
        val beforeLoadCommands = arrayOf(
            ApplyProjectPathsCommand(projectPaths, projectItem = null, projectDirectory = projectFile, autoSaveFile = tmpProjectFile),
            ApplyAssetsCacheCommand(assetsCache),
        )

        val chainWithLoadProjectCommand = PreLoadChain(
            project = project,
            source = loadProjectCmd,
            commands = *beforeLoadCommands,
        )

        // Same command as before, but with the generated autoSavePath, so autosave moves off the
        // temporary file once the project exists.
        val processCommands = arrayOf(
            ApplyProjectPathsCommand(projectPaths, projectItem = null, projectDirectory = projectFile, autoSaveFile = autoSavePath),
        )
        val afterLoadChain = PostLoadChain(source = chainWithLoadProjectCommand, commands = *processCommands)
        val blankProjectResultConverterCommand = BlankProjectResultConverterCommand(afterLoadChain)
        val createProjectCommand = CreateProjectCommand(blankProjectResultConverterCommand)

        val applyUserSaveOpenCommand = ApplyUserSaveOpenCommand(
            userSaver = userSaver,
            isRecovery = false,
            isAutoSave = filesToImport.any()
        )

        // The recovery service is assigned after construction rather than passed in.
        val commonProcesCommand = CommonProcesCommand().apply {
            recoveryService = projectRecoveryService
        }

        val commandsForCreateProject = arrayOf(
            applyUserSaveOpenCommand,
            commonProcesCommand,
        )

        return PostLoadChain(
            source = createProjectCommand,
            commands = *commandsForCreateProject,
        )
    }
}
