/*
 * Connects the screen to ILoadProjectManager. Each start method launches a coroutine in
 * viewModelScope, awaits the matching manager call, and then posts params.template to
 * loadResultEvent. Collaboration data and errors come back through manager callbacks into
 * LiveEvents.
 */
package com.weltaren.homescreen.loadproject.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evnenor.analytics.ErrorData
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.homescreen.loadproject.CreateProjectBundleParams
import com.weltaren.homescreen.loadproject.JoinCollaborationProjectBundleParams
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams
import com.weltaren.homescreen.loadproject.StartCollaborationData
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk.StartDependencies

import kotlinx.coroutines.launch

class LoadProjectViewModel(private val projectManager: ILoadProjectManager) : ViewModel(),
    ILoadProjectViewModel {

    val startCollaborationEvent = LiveEvent<StartCollaborationData?>(null)
    val errorEvent = LiveEvent<ErrorData>()
    val loadResultEvent = LiveEvent<Any?>()
    override val progressData = LiveEvent<Boolean>()

    override fun clear() {
        projectManager.clear()
    }

    /**
     * Only create requests with importFilesOptions set change progressData; other creates post
     * nothing.
     */
    private fun postProgress(params: CreateProjectBundleParams, isProgress: Boolean) {
        params.importFilesOptions?.let {
            progressData.value = isProgress
        }
    }

    override fun startWithFile(startDependencies: StartDependencies, params: OpenLocalProjectBundleParams) {
        viewModelScope.launch {
            projectManager.openLocalProject(startDependencies, params) {
                startCollaborationEvent.value = it
            }
            // Runs only after openLocalProject resumes, so an exception there skips this post.
            loadResultEvent.value = params.template
        }
    }

    override fun startWithCode(
        startDependencies: StartDependencies,
        params: JoinCollaborationProjectBundleParams
    ) {
        viewModelScope.launch {
            // viewModelScope is handed over so the manager can launch coroutines tied to this
            // ViewModel's lifetime.
            projectManager.joinCollaboration(startDependencies, params, viewModelScope)
            loadResultEvent.value = params.template
        }
    }

    override fun startNewFile(startDependencies: StartDependencies, params: CreateProjectBundleParams) {
        viewModelScope.launch {
            // Set before createProject suspends, so a busy state can show during the whole call.
            postProgress(params, true)

            projectManager.createProject(
                startDependencies,
                params,
                viewModelScope,
                {
                    startCollaborationEvent.value = it
                },
                {
                    errorEvent.value = it
                }
            )
            loadResultEvent.value = params.template
            // Pairs with the true posted before createProject, under the same importFilesOptions
            // check.
            postProgress(params, false)
        }
    }
}
