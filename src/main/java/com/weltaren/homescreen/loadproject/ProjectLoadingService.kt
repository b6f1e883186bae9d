/*
 * Packages a request to open or create a project into a Bundle and hands it to the caller's
 * callback. Each public method builds either open or create parameters, looks up an optional
 * Google Drive sync object, and passes both to createBundle. createBundle also adds the deep link
 * object held by this instance, if one is set. That object is shared state: once set, it goes into
 * every later bundle until it is set to null.
 */
package com.weltaren.homescreen.loadproject

import android.os.Bundle
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.IGDriveFileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject
import com.evnenor.deeplinking.DeepLinkCodeObject
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.utility.FileTypeMapper
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.animationscreen.project.save.projectpaths.DestinationSaveFileGenerator
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.projectutils.isRecoveryPath
import com.weltaren.common.templates.model.MCTemplate
import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio
import dagger.hilt.android.EntryPointAccessors
import java.io.File

class ProjectLoadingService : IProjectLoadingService {

    /**
     * Read once, when the service is constructed, through the Hilt entry point on the application
     * instance. It is used only as the fallback root for recovered projects.
     */
    private val storageRoot = EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(), InjectionEntryPoint::class.java
    ).projectsStoreManager.basePath

    /**
     * Set through setDeepLinkCodeObject and read by createBundle.
     */
    private var deepLinkCodeObject: DeepLinkCodeObject? = null

    override fun openProject(
        project: ProjectObject<*>,
        destinationFolder: FolderObject<*>,
        startCollaborationData: StartCollaborationData,
        onProjectReadyToOpen: (Bundle) -> Unit
    ) {
        val openProjectPathFile = IFile.from(project.path)
        // The project name is appended to the folder and .parent then steps back up. For folder
        // "/a/b" and name "p", this goes "/a/b/p" then "/a/b". A null project name throws here.
        val destinationSaveFile = IFile.from(File(destinationFolder.path).resolve(project.name!!).absolutePath).parent
        // The save file takes the opened file's own name. A project path "/x/p.xplain" with the
        // example above gives "/a/b/p.xplain".
        val destinationSaveIFile = IFile.from("${destinationSaveFile?.asString()}/${openProjectPathFile.name}")
        onProjectReadyToOpen.invoke(
            createBundle(
                OpenLocalProjectBundleParams(openProjectPathFile, destinationSaveIFile, startCollaborationData),
                resolveSyncObject(project, destinationFolder)
            )
        )
    }

    override fun openProjectWithAutoSavePath(
        project: ProjectObject<*>,
        customAutoSavePath: String?,
        onProjectReadyToOpen: (Bundle) -> Unit
    ) {
        val fromIFile = IFile.from(project.path)
        // Both extensions are stripped in turn, so "/x/p.xplain" becomes "/x/p".
        var destinationSavePathForProject = project.path.removeSuffix(".xplain").removeSuffix(".explain")
        // Recovery paths are not used as save targets. The saved recovery destination is
        // preferred; otherwise a sanitized path under storageRoot named after the project is used.
        if(destinationSavePathForProject.isRecoveryPath()) {
            destinationSavePathForProject = ApplicationPreferences.getInstance().recoverProjectData?.destinationSavePath
                ?: DestinationSaveFileGenerator().sanitizeDestination(
                    IFile.from("$storageRoot/${project.name}")
                ).asString()

        }
        // A non-null customAutoSavePath overrides every path derived above. There is no
        // destination folder, so the sync object can come only from the project itself.
        onProjectReadyToOpen.invoke(
            createBundle(
                OpenLocalProjectBundleParams(fromIFile, IFile.from(customAutoSavePath ?: destinationSavePathForProject)),
                resolveSyncObject(project, null)
            )
        )
    }

    override fun openProjectWithTemplate(
        project: ProjectObject<*>,
        destinationFolder: FolderObject<*>,
        startCollaboration: StartCollaborationData,
        defaultTemplate: MCTemplate?,
        onProjectReadyToOpen: (Bundle) -> Unit
    ) {
        // Unlike openProject, the project name stays as the last segment: folder "/a/b" and name
        // "p" give "/a/b/p".
        onProjectReadyToOpen.invoke(
            createBundle(
                OpenLocalProjectBundleParams(
                    openFile = IFile.from(project.path),
                    destinationSaveFile = IFile.from(File(destinationFolder.path).resolve(project.name!!).absolutePath),
                    startCollaborationData = startCollaboration,
                    template = defaultTemplate
                ),
                resolveSyncObject(project, destinationFolder)
            )
        )
    }

    override fun createProjectWithFiles(
        project: ProjectObject<*>,
        destinationFolder: FolderObject<*>,
        defaultTemplate: MCTemplate?,
        orientation: ProjectOrientation,
        resolution: Size,
        files: List<FileTypeMapper.FileToImport>?,
        startCollaboration: StartCollaborationData,
        onProjectReadyToOpen: (Bundle) -> Unit
    ) {
        // PDFs take priority. If any are present, only the first one's pagesData is used, which
        // must be non-null, and all other files are ignored.
        val pdfFiles = files?.filterIsInstance<FileTypeMapper.PdfFileToImport>()
        // With no PDFs, a non-empty list becomes FilesOptions. A null or empty list gives no
        // import options.
        val options: INewProjectFileOptions? = if (pdfFiles?.isNotEmpty() == true) {
            val firstPdf = pdfFiles[0]
            INewProjectFileOptions.PdfOptions(firstPdf.pagesData!!)
        } else if (files.isNullOrEmpty().not()) INewProjectFileOptions.FilesOptions(files!!) else null

        // The same resolution is passed in both size positions, with the Standard ratio. The
        // destination is built by plain string concatenation of the folder path and the project
        // name.
        onProjectReadyToOpen.invoke(
            createBundle(
                CreateProjectBundleParams(
                    projectParams = NewProjectParams(
                        project.name!!,
                        resolution,
                        orientation,
                        ProjectRatio.Standard,
                        resolution
                    ),
                    importFilesOptions = options,
                    startCollaborationData = startCollaboration,
                    template = defaultTemplate,
                    destinationSaveFile = IFile.from("${destinationFolder.path}/${project.name}")
                ),
                resolveSyncObject(project, destinationFolder)
            )
        )
    }

    private fun createBundle(
        openParams: ILoadProjectBundleParams,
        syncObject: ISyncObject?
    ): Bundle {
        return Bundle().apply {
            // The parameters are stored under their own bundleType, so readers must look up that
            // key and not a fixed one.
            putParcelable(openParams.bundleType, openParams)
            // The deep link key is present only while an object is set.
            deepLinkCodeObject?.let {
                putParcelable(
                    "DeepLinkCodeObject",
                    it
                )
            }
            // This key is always written, even when syncObject is null.
            putParcelable(
                "ProjectSyncObject",
                syncObject
            )
        }
    }

    private fun resolveSyncObject(project: ProjectObject<*>, destinationFolder: FolderObject<*>?) : ISyncObject? {
        val isGoogleDriveEnabled = ApplicationPreferences.getInstance().gDriveSyncEnabled
        // The destination folder, when given, is checked instead of the project.
        val file = destinationFolder ?: project
        // Synced to Google Drive only while Drive sync is on; the object's own source type, which
        // the directory loaders route by, is left as it is.
        return (file as? IGDriveFileObject)?.takeIf { isGoogleDriveEnabled }?.createSyncObject().also {
            // setUpdateExisting(false) is applied only when the sync object came from the
            // destination folder. One created from the project keeps its default.
            if(it != null && file == destinationFolder) {
                it.setUpdateExisting(false)
            }
        }
    }

    /**
     * IProjectLoadingService
     */
    override fun setDeepLinkCodeObject(deepLinkCodeObject: DeepLinkCodeObject?) {
        // Passing null removes the deep link entry from every later bundle.
        this.deepLinkCodeObject = deepLinkCodeObject
    }

    override fun getDeepLinkCodeObject(): DeepLinkCodeObject? {
        return deepLinkCodeObject
    }
}
