/*
 * Exposes a project load to the UI as LiveData. When created, it registers with the load manager
 * for command changes and loaded results. Each new load command gets start, finish and error
 * handlers, and those handlers are removed from the command it replaces. Results come in through
 * the finish handler, which posts its value, or through the loaded listener, which sets its value
 * directly. Both paths map the result into a LoadResult whose blank flag marks a
 * BlankProjectLoadResult. onCleared drops the current command and unregisters both observers.
 */
package com.evnenor.animationprojectload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnenor.analytics.IUserErrorService
import com.evnenor.animationprojectload.loadproject.ILoadProjectCommand
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.core.Project
import com.evnenor.core.interfaces.IProject
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.projectrecovery.ProjectRecoveryService
import com.evnenor.projectsave.ProjectUserSaver
import com.evnenor.projectstorage.OpenedProjectPaths
import java.io.Serializable
import kotlin.properties.Delegates

class ProjectLoadViewModel(
    val project: Project,
    val projectPaths: OpenedProjectPaths,
    val projectLoadManager: IProjectLoadManager,
    val projectSaver: ProjectUserSaver,
    val assetsCache: AssetsCacheSingleton,
    val userErrorService: IUserErrorService,
    val projectRecoveryService: ProjectRecoveryService,
    val limiter: Limiter
) : ViewModel() {

    class LoadResult(val project: IProject, val blank: Boolean)

    val loadStarted = MutableLiveData<Any>()
    val isLoading = MutableLiveData(false)
    val progress = MutableLiveData(0)

    val loadResultData = MutableLiveData<LoadResult?>(null)
    val openRequest = LiveEvent<IOpenProjectRequest?>(null)

    val loadErrorEvent = LiveEvent<Any>()
    val permissionsGranted = LiveEvent<Boolean?>(null)
    val permissionsEvent = LiveEvent<Any>()

    internal val commandObserver = object : IProjectLoadManager.IILoadCommandObserver {
        override fun onCommandLoaded(command: IProjectLoadManager.ILoadCommand?) {
            // A null command, or one that is not an ILoadProjectCommand, stores null here, which
            // detaches the old handlers and sets isLoading to false.
            currentLoadCommand = command as? ILoadProjectCommand
        }
    }

    /**
     * Only one command has handlers attached at a time, and isLoading follows whether a command is
     * held.
     */
    private var currentLoadCommand: ILoadProjectCommand? by Delegates.observable(null) { _, oldValue, newValue ->
        oldValue?.apply {
            removeStartListener(commandStartHandler)
            removeFinishListener(commandFinishHandler)
            removeErrorListener(commandErrorHandler)
        }

        newValue?.apply {
            addStartListener(commandStartHandler)
            addFinishListener(commandFinishHandler)
            addErrorListener(commandErrorHandler)
        }

        isLoading.value = (newValue != null)
    }

    internal val loadedObserver = object : IProjectLoadObservable.ILoadedListener {
        override fun onLoaded(result: LoadProjectResult) {
            loadResult = result
        }
    }

    private val commandStartHandler: (Serializable) -> Unit = {
        loadStarted.value = Any()
    }

    private val commandFinishHandler: (Serializable) -> Unit = { result ->
        loadResultData.postValue((result as? LoadProjectResult)?.let {
            // A result that is not a LoadProjectResult posts null, which clears loadResultData.
            LoadResult(it.project, it is BlankProjectLoadResult)
        })
    }

    /**
     * A null result leaves loadResultData as it was.
     */
    private var loadResult: LoadProjectResult? by Delegates.observable(null) { _, _, result ->
        result?.let {
            loadResultData.value = LoadResult(it.project, it is BlankProjectLoadResult)
        }
    }

    /**
     * The error handler clears isLoading but keeps the command attached until the manager reports
     * another one.
     */
    private val commandErrorHandler: (Serializable) -> Unit = {
        loadErrorEvent.value = Any()
        isLoading.value = false
    }

    /**
     * Initializers and init blocks run in declaration order, so the handlers above are already
     * assigned when registration happens.
     */
    init {
        projectLoadManager.addCommandObserver(commandObserver)
        projectLoadManager.addLoadedListener(loadedObserver)
    }

    override fun onCleared() {
        // Setting null detaches the handlers from the command before the observers are
        // unregistered.
        currentLoadCommand = null
        projectLoadManager.removeCommandObserver(commandObserver)
        projectLoadManager.removeLoadedListener(loadedObserver)
    }
}
