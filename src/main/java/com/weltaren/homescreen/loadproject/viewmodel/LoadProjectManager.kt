/*
 * Loads a whiteboard project into the SDK in one of three ways: opening a saved file, creating a
 * new project from bundle params, or joining a collaboration room by code. Each entry point first
 * moves the SDK asset cache into a bin folder, then starts the SDK and keeps the returned holder.
 * Open and create then run the same setup steps: rename, pen tool, recovery or path cleanup, and
 * the collaboration callback. A template background is applied later, from a flow that waits for
 * the editor to resume, and only after it the undo stack is reset. clear() tears down the stored
 * holder and the SDK store.
 */
package com.weltaren.homescreen.loadproject.viewmodel

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.UserErrorService
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.utility.NetworkConnectionStatus
import com.weltaren.animationscreen.collaboration.utility.CollaborationUtility
import com.weltaren.animationscreen.drawinginstrument.manager.IDrawingInstrumentManager
import com.weltaren.animationscreen.multimedia.helper.IMultimediaHelper
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectpaths.isExternalPath
import com.weltaren.animationscreen.project.save.projectpaths.isRemotePath
import com.weltaren.animationscreen.slidesorter.manager.ISlideSorterManager
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.common.storage.fileutils.deleteRecursively
import com.weltaren.common.storage.fileutils.moveFileToDestination
import com.weltaren.homescreen.createproject.IProjectFilesImporter
import com.weltaren.homescreen.loadproject.CreateProjectBundleParams
import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams
import com.weltaren.homescreen.loadproject.JoinCollaborationProjectBundleParams
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams
import com.weltaren.homescreen.loadproject.StartCollaborationData
import com.weltaren.homescreen.recoverproject.IProjectRecoveryManager
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator
import com.weltaren.whiteboard.sdk.api.project.saveproject.ISaveManager
import com.weltaren.whiteboard.sdk.api.sdk.IProjectHolderDeletable
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import com.weltaren.whiteboard.sdk.source.project.IProjectFactory
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectEditionTool
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

internal class LoadProjectManager(
    private val sdk: IWhiteboardSdk,
    private val projectPathsManager: IProjectPathsManager,
    private val recoveryManager: IProjectRecoveryManager,
    private val projectFilesImporter: IProjectFilesImporter,
    private val projectConfigurator: IProjectConfigurator,
    private val projectEditor: IProjectEditor,
    private val saveManager: ISaveManager,
    private val drawingInstrumentManager: IDrawingInstrumentManager,
    private val sorterManager: ISlideSorterManager,
    private val multimediaHelper: IMultimediaHelper,
    private val slides: ISlides,
    private val userErrorService: UserErrorService,
    private val cacheStoreManager: ICacheStoreManager
) : ILoadProjectManager {
    /**
     * Blocking file work runs here, both for the cache move inside withContext and for the
     * background deletion launched on scope.
     */
    private val dispatcher = Dispatchers.IO
    /**
     * SupervisorJob keeps one failed deletion from cancelling the scope, so later deletions can
     * still be launched on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Replaced by every start call. It stays null when the SDK returns null, which
     * joinCollaboration reports as a failed join.
     */
    private var projectHolder: IProjectHolderDeletable? = null

    /**
     * Players are closed before the holder is deleted. With a null holder only the players and the
     * store are reset.
     */
    override fun clear() {
        multimediaHelper.closeAllPlayers()
        projectHolder?.delete()
        sdk.resetStore()
    }

    override suspend fun openLocalProject(
        startDependencies: IWhiteboardSdk.StartDependencies,
        params: OpenLocalProjectBundleParams,
        onStartCollaborationData: (StartCollaborationData?) -> Unit,
    ) {
        cleanWhiteboardSdkAssetsCache()

        // getOrThrow rethrows a failed Result, so the load stops before the SDK is started. A null
        // result only leaves autoSaveFile null.
        val projectSaveFiles = projectPathsManager.createProjectSaveFiles(
            openFile = params.openFile,
            destinationSaveFile = params.destinationSaveFile,
        ).getOrThrow()

        val fileOptions = IProjectFactory.FileOptions(
            openFile = params.openFile,
            autoSaveFile = projectSaveFiles?.autoSaveFile,
        )
        projectHolder = sdk.startWithFile(startDependencies, fileOptions) as IProjectHolderDeletable?
        val projectSaveFilesName = projectPathsManager.getProjectSaveFiles()?.destinationSaveFile?.name
            ?: "Empty Project"

        // The title is the destination save file's name, or "Empty Project" when the paths manager
        // holds no save files or destination.
        renameProject(projectSaveFilesName)
        selectPenTool()
        refreshProjectState()
        notifyCollaborationStart(params, onStartCollaborationData)
        // Passing false means the project is marked unchanged unless its open file is a remote
        // path.
        updateSaveState(false)
    }

    override suspend fun createProject(
        startDependencies: IWhiteboardSdk.StartDependencies,
        params: CreateProjectBundleParams,
        loadProjectScope: CoroutineScope,
        onStartCollaborationData: (StartCollaborationData?) -> Unit,
        onError: (ErrorData) -> Unit,
    ) {
        cleanWhiteboardSdkAssetsCache()

        // openFile is null because a new project has no source file. This also leaves
        // selectPenTool free to pick the pen.
        val projectSaveFiles = projectPathsManager.createProjectSaveFiles(
            openFile = null,
            destinationSaveFile = params.destinationSaveFile,
        ).getOrThrow()

        val newOptions = IProjectFactory.NewOptions(
            name = params.projectParams.name,
            size = params.projectParams.size,
            orientation = params.projectParams.orientation,
            ratio = params.projectParams.ratio,
            autoSaveFile = projectSaveFiles?.autoSaveFile,
        )
        projectHolder = sdk.startNewFile(startDependencies, newOptions) as IProjectHolderDeletable?

        renameProject(projectSaveFiles?.destinationSaveFile?.name ?: params.projectParams.name)
        selectPenTool()
        // Import errors go both to the caller and to the user error service. The import runs
        // before refreshProjectState.
        importNewProjectFiles(params, onError)
        refreshProjectState()
        notifyCollaborationStart(params, onStartCollaborationData)

        // With no template, finishNewProjectSetup runs at once. Otherwise it runs after the
        // deferred background change.
        updateBackground(params, loadProjectScope) {
            finishNewProjectSetup(params)
        }
    }

    override suspend fun joinCollaboration(
        startDependencies: IWhiteboardSdk.StartDependencies,
        params: JoinCollaborationProjectBundleParams,
        loadProjectScope: CoroutineScope,
    ) {
        cleanWhiteboardSdkAssetsCache()

        // clientName uses the user login, then the collaboration access code, then an empty
        // string.
        val joinRoomOptions = IProjectFactory.JoinRoomOptions(
            roomCode = params.roomCode,
            clientName = DiscoverUserManager.getUserLogin() ?: CollaborationUtility.accessCode ?: "",
            cloudProjectCode = params.presentationCode,
            cloudUserId = DiscoverUserManager.getUserId().toInt(),
        )
        // No save files are created here, so updateSaveState is never called for a joined room.
        projectHolder = sdk.startWithCode(startDependencies, joinRoomOptions) as IProjectHolderDeletable?
        params.projectName?.let { renameProject(it) }
        updateBackground(params, loadProjectScope) {
            resetUndoStack()
        }

        // A null holder is the only failure signal checked. The error message is then read from
        // the current SDK store state.
        if (projectHolder != null) {
            AnalyticsUtility.notifyJoinedRoom(
                params.presentationCode, joinRoomOptions.roomCode, joinRoomOptions.cloudUserId.toLong()
            )
        } else {
            val sdkState = sdk.store.value
            AnalyticsUtility.notifyConnectionChanged(
                NetworkConnectionStatus.isConnectedToNetwork(),
                sdkState.projectLoadError?.message ?: "Unknown error",
                joinRoomOptions.roomCode,
                params.presentationCode
            )
        }
    }

    private fun resetUndoStack() {
        projectEditor.resetUndoAndRedoStack()
    }

    private fun finishNewProjectSetup(
        params: CreateProjectBundleParams,
    ) {
        updateSaveState(params.importFilesOptions != null)
        resetUndoStack()
    }

    private suspend fun cleanWhiteboardSdkAssetsCache() {
        withContext(dispatcher) {
            // The local copy shadows the field, and both refer to the same manager.
            val cacheStoreManager = cacheStoreManager

            val oldCacheFile = File(
                cacheStoreManager.getTemporaryFilePath("WhiteboardSdk/home/.eecserver/Caches")
            )
            // The cache folder is moved rather than deleted in place, so only the fast move blocks
            // the load.
            moveWhiteboardSdkCacheToBinAndRemove(oldCacheFile)
        }
    }

    private fun updateSaveState(isImportingFiles: Boolean) {
        // Example: an opened remote file with no imports is marked changed. A local file with no
        // import options is marked unchanged.
        val markAsChanged = projectPathsManager.getProjectSaveFiles()?.openFile?.isRemotePath() == true || isImportingFiles

        if (markAsChanged) {
            saveManager.markProjectAsChanged()
        } else {
            saveManager.markProjectAsUnchanged()
        }
    }

    /**
     * Each call moves the folder to ProjectsBin under a fresh random UUID, so repeated loads never
     * collide with a folder still being deleted.
     */
    private fun moveWhiteboardSdkCacheToBinAndRemove(oldCacheFile: File) {
        try {
            val cacheStoreManager = cacheStoreManager
            val tempFile = cacheStoreManager.getTemporaryFile(
                key = "ProjectsBin${File.separator}${UUID.randomUUID()}",
                mkDirs = false
            )

            moveFileToDestination(
                oldCacheFile, tempFile
            )
            // Deletion runs on this class's scope, so the load does not wait for it.
            scope.launch { tempFile.deleteRecursively() }
        } catch (throwable: Throwable) {
            // Any throwable is caught, so a missing or unmovable cache folder never stops the
            // load.
            throwable.message
        }
    }

    private fun refreshProjectState() {
        // The thumbnail subscription and measurement system are applied whether or not the project
        // loaded.
        sorterManager.subscribeToThumbnailUpdates()
        drawingInstrumentManager.applyMeasurementSystem()

        val sdkState = sdk.store.value
        // The loaded flag is read once from the SDK store right after start. If the project failed
        // to load, the save-file paths are cleared instead of preparing recovery data.
        if (sdkState.projectLoaded) {
            recoveryManager.ensureRecoveryData()
        } else {
            projectPathsManager.clearProjectSaveFiles()
        }
    }

    private fun renameProject(projectSaveFilesName: String) {
        projectConfigurator.rename(projectSaveFilesName)
    }

    private fun selectPenTool() {
        // Returns early only when an open file exists and is not external. If there are no save
        // files or no open file, the comparison with false fails, so the pen is selected.
        if (projectPathsManager.getProjectSaveFiles()?.openFile?.isExternalPath() == false) return

        projectEditor.setTool(ProjectEditionTool.Pen)
    }

    private fun notifyCollaborationStart(
        params: ILoadProjectBundleParams,
        onStartCollaboration: (StartCollaborationData?) -> Unit
    ) {
        // Runs only when startCollaboration is true. Null data or a false flag skips the callback.
        if (params.startCollaborationData?.startCollaboration == true) {
            onStartCollaboration(params.startCollaborationData)
        }
    }

    private suspend fun importNewProjectFiles(
        params: CreateProjectBundleParams,
        onError: (ErrorData) -> Unit
    ) {
        params.importFilesOptions?.let { options ->
            projectFilesImporter.importFiles(
                options = options,
                onError = { error ->
                    onError(error)
                    userErrorService.reportError(error)
                }
            )
        }
    }

    // Applies the template background to all slides once the editor is no longer suspended.
    private fun updateBackground(
        params: ILoadProjectBundleParams,
        scope: CoroutineScope,
        onBackgroundUpdated: () -> Unit
    ) {
        // Without a template nothing is collected, so onBackgroundUpdated runs at once.
        val template = params.template ?: return onBackgroundUpdated()

        // distinctUntilChanged plus the filter yields each switch to not-suspended, and drop(1)
        // skips the first one. Example: a store starting unsuspended has that value dropped, and
        // after going suspended and back the second false is taken. take(1) then ends the
        // collection.
        projectEditor.store
            .map { it.isSuspended }
            .distinctUntilChanged()
            .filter { !it }
            .drop(1)
            .take(1)
            .onEach {
                // Slide ids are read when the event fires, so slides added before the editor
                // resumed also get the background.
                val slides = slides

                // shouldUpdateDefaultTemplate is true, so slides created afterwards may also use
                // this background.
                slides.changeBackground(
                    ids = slides.store.value.all.map { it.id },
                    background = template.background,
                    shouldUpdateDefaultTemplate = true
                )

                // Runs after changeBackground in the caller's scope. If that scope is cancelled
                // before the editor resumes, neither the background nor this callback runs.
                onBackgroundUpdated()
            }.launchIn(scope)
    }
}
