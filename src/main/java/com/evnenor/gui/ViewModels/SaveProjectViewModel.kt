/*
 * Drives saving of the open project from the UI: it picks the target folder, asks for overwrite
 * confirmation through an event, calls ProjectUserSaver and turns its callbacks into LiveEvents
 * for the screen. Save and path listeners are registered in init and removed in onCleared, along
 * with any asset-upload listener, so the saver and the path holder stop referencing this
 * ViewModel. saveProject may rename the saved folder afterwards and moves currentPath to it.
 * saveAsTemplate saves into the cached templates folder and reports analytics.
 */
package com.evnenor.gui.ViewModels

import android.os.ConditionVariable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.UserErrorService
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.collab.assetscache.CachedAsset
import com.evnenor.core.Project
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.projectsave.IProjectUserSaver
import com.evnenor.projectsave.IProjectUserSaver.SaveStatus
import com.evnenor.projectsave.IProjectUserSaver.SaveType
import com.evnenor.projectsave.ProjectUserSaver
import com.evnenor.projectstorage.OpenedProjectPaths
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.utility.FileUtility
import java.io.File

class SaveProjectViewModel(
    @JvmField val project: Project,
    @JvmField val projectUserSaver: ProjectUserSaver,
    @JvmField val assetsCache: AssetsCacheSingleton?,
    @JvmField val openedProjectPaths: OpenedProjectPaths,
    @JvmField val userErrorService: UserErrorService) : ViewModel() {
    @JvmField
    val savingEvent: LiveEvent<Any> = LiveEvent()

    @JvmField
    val saveStatusEvent: LiveEvent<SaveStatusEvent> = LiveEvent()

    @JvmField
    val overwriteEvent: LiveEvent<OverWriteEvent> = LiveEvent()

    @JvmField
    val savedEvent: LiveEvent<Boolean> = LiveEvent()

    @JvmField
    val errorEvent: LiveEvent<Any> = LiveEvent()

    /**
     * True while the opened project has a non-empty current path. It is set in init and kept in
     * step by pathsChangeUpdater.
     */
    @JvmField
    val hasPathLiveData: MutableLiveData<Boolean> = MutableLiveData()

    @JvmField
    val saveStatusUpdater: SaveStatusUpdater = SaveStatusUpdater()
    @JvmField
    val pathsChangeUpdater: ProjectPathsChangeUpdater = ProjectPathsChangeUpdater()

    /**
     * At most one upload listener is registered at a time. It is tracked here so it can be removed
     * later.
     */
    private var uploadListener: IProjectUserSaver.OnFinishedSaveListener? = null

    init {
        projectUserSaver.addSaveListener(saveStatusUpdater)
        openedProjectPaths.listeners.add(pathsChangeUpdater)
        hasPathLiveData.setValue(!TextUtils.isEmpty(openedProjectPaths.currentPath))
    }

    override fun onCleared() {
        projectUserSaver.removeSaveListener(saveStatusUpdater)
        openedProjectPaths.listeners.remove(pathsChangeUpdater)
        uploadListener?.let { projectUserSaver.removeSaveListener(it) }
        uploadListener = null
    }

    fun requestOverwriteConfirmation(overwriteConfirmed: Boolean,
                                     targetFile: File,
                                     type: IProjectUserSaver.SaveType,
                                     asTemplate: Boolean): Boolean {
        // Returns false, meaning go on saving, in three cases: the target is the project's own
        // current folder (unless saving as a template), the target does not exist yet, or the user
        // has already confirmed. Otherwise it posts OverWriteEvent and returns true, so the caller
        // stops and waits for a confirmed retry.
        if ((targetFile.absolutePath == projectUserSaver.projectPaths.currentPath && !asTemplate
                    || !targetFile.exists() || overwriteConfirmed)) {
            return false
        }
        overwriteEvent.postValue(OverWriteEvent(targetFile.name, type))

        return true
    }

    fun uploadCachedAssets() {
        val assets = CachedAsset.fromProject(project)
        if (assetsCache != null && !assets.isEmpty()) {
            // A listener from an earlier call is replaced; the current one is removed in onCleared.
            uploadListener?.let { projectUserSaver.removeSaveListener(it) }
            val listener = object : IProjectUserSaver.OnFinishedSaveListener() {
                override fun onSaveFinished(saveType: SaveType?, saveStatus: SaveStatus?, file: File?) {
                    // Blocks the thread running the save callback until putAssets calls its
                    // callback, so this listener returns only after the put has finished.
                    val condition = ConditionVariable()
                    assetsCache.putAssets(CachedAsset.fromProject(project)) { _ -> condition.open() }
                    condition.block()
                    condition.close()
                }
            }
            uploadListener = listener
            projectUserSaver.addSaveListener(listener)
        }
    }

    fun saveProject(path: String?, overwriteConfirmed: Boolean) {
        // The default target is the folder named by path in the root directory, or by the project
        // name when path is null.
        var fileToRename = ProjectStorageHandler.resolveInRootDirectory(path ?: project.metadata.mName)
        val currentPath = openedProjectPaths.currentPath
        val rootPath = openedProjectPaths.rootPath
        if (fileToRename.exists()) {
            // An existing folder with that name needs confirmation. While a request is pending,
            // the save is abandoned here.
            if (requestOverwriteConfirmation(overwriteConfirmed, fileToRename, IProjectUserSaver.SaveType.SaveTo, false)) return
        } else if (!overwriteConfirmed
                    && currentPath != null
                    && currentPath.startsWith(ProjectStorageHandler.getExternalFolder("EvneNor").toString())
                    && !currentPath.startsWith(ProjectStorageHandler.getRecoveryDirectoryPath())
                    && !currentPath.startsWith(ProjectStorageHandler.getExternalFolder("EvneNor/LocalStorage")!!.absolutePath)) {
            // When the named folder does not exist and nothing is confirmed, a project already
            // under the external EvneNor folder (outside recovery and LocalStorage) is saved back
            // into its current folder. Otherwise the root path is used if known.
            fileToRename = File(currentPath)
        } else if (!overwriteConfirmed && rootPath != null) {
            fileToRename = File(rootPath)
        }
        // The old name is captured before setName so the callback can tell whether a rename is
        // needed.
        val name = project.metadata.mName
        if (path != null && !path.isEmpty()) {
            project.setName(path)
        }
        projectUserSaver.saveTo(fileToRename, object : IProjectUserSaver.OnFinishedSaveListener() {
            override fun onSaveFinished(saveType: SaveType?, saveStatus: SaveStatus?, file: File?) {
                if (saveStatus == SaveStatus.Success) {
                    // Example: a project named A saved with path B is written to the chosen folder
                    // and then renamed to B in the root directory.
                    if (name != path) {
                        val newFile = ProjectStorageHandler.resolveInRootDirectory(path ?: project.metadata.mName)
                        if (fileToRename.renameTo(newFile)) {
                            // Later saves go to the renamed folder, not to the one that is gone.
                            openedProjectPaths.currentPath = newFile.path
                            renamedEvent.postValue(newFile.path)
                        }
                    }
                    // Set on any successful save, whether or not the rename succeeded.
                    savedEvent.value = true
                }
            }
        })
    }

    // add tracking & request overwrite
    fun saveAsTemplate(path: String?, overwriteConfirmed: Boolean) {
        // The project takes the target folder's name before the overwrite check, so it is renamed
        // even if the save then waits for confirmation.
        val name = path ?: project.metadata.mName
        val target = File(ProjectStorageHandler.getMyCachedTemplatesProjectsDirectory()!!.absolutePath + File.separator + name)
        project.setName(target.name)

        if (requestOverwriteConfirmation(overwriteConfirmed, target, IProjectUserSaver.SaveType.SaveAsTemplate, true)) return
        // Save errors are posted to saveErrorEvent through the callback.
        projectUserSaver.saveAsTemplate(target, saveErrorEvent::postValue)

        // tracking
        val hasPlayableSlides: Boolean = (0 until project.slideCount).any { project.isSlidePlayable(it) }
        val currentSlideIndex: Int = project.currentSlideIndex
        // The size is read from the target right after saveAsTemplate is called. Each analytics
        // manager receives the same three values.
        val projectSize: Long = FileUtility.calculateSize(target)
        for (manager in AnalyticsUtility.managers) {
            manager.trackProjectSaved(hasPlayableSlides, currentSlideIndex, projectSize)
        }
    }

    // UI events
    @JvmField
    val saveErrorEvent: LiveEvent<Any> = LiveEvent()

    @JvmField
    val renamedEvent: LiveEvent<String> = LiveEvent()

    /**
     * Set by the quit dialog when the project is to be closed: true to save it first, false to
     * close without saving.
     */
    @JvmField
    val closeProjectEvent: LiveEvent<Boolean> = LiveEvent()

    /**
     * Set by the save dialog when the user discards the project's changes.
     */
    @JvmField
    val discardProjectEvent: LiveEvent<Boolean> = LiveEvent()

    /**
     * Keeps hasPathLiveData in step with later path changes. An empty or null path means false.
     */
    inner class ProjectPathsChangeUpdater : OpenedProjectPaths.IChangeListener {
        override fun onPathChanged(newPath: String?) {
            hasPathLiveData.setValue(!TextUtils.isEmpty(newPath))
        }
    }

    inner class SaveStatusUpdater : IProjectUserSaver.ISaveListener {
        override fun onSaveFinished(saveType: SaveType?, saveStatus: SaveStatus?, file: File?) {
            // Every finished save of any type is forwarded. onSaveStarted sends the same event
            // with status Start and no file.
            saveStatusEvent.value = SaveStatusEvent(saveType, saveStatus, file)
        }

        override fun onSaveStarted(type: SaveType?) {
            saveStatusEvent.value = SaveStatusEvent(type, SaveStatus.Start, null)
        }
    }

    class OverWriteEvent(@JvmField val fileName: String, @JvmField val saveType: IProjectUserSaver.SaveType)

    class SaveStatusEvent(@JvmField val saveType: IProjectUserSaver.SaveType?, @JvmField val saveStatus: IProjectUserSaver.SaveStatus?, @JvmField val file: File?)
}
