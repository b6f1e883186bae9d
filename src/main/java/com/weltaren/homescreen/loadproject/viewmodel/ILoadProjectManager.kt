/*
 * Defines the contract for the three ways of loading a project: open a local file, create a new
 * one, or join a collaboration. clear() completes the contract. Each load suspends and reports
 * results through callbacks, not return values.
 */
package com.weltaren.homescreen.loadproject.viewmodel

import com.weltaren.homescreen.loadproject.CreateProjectBundleParams
import com.weltaren.homescreen.loadproject.JoinCollaborationProjectBundleParams
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams
import com.weltaren.homescreen.loadproject.StartCollaborationData
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk.StartDependencies
import com.evnenor.analytics.ErrorData

import kotlinx.coroutines.CoroutineScope

interface ILoadProjectManager {

    suspend fun openLocalProject(
        startDependencies: StartDependencies,
        params: OpenLocalProjectBundleParams,
        onStartCollaborationData: (StartCollaborationData?) -> Unit
    )
    /**
     * Unlike openLocalProject, this takes a caller scope and an error callback that receives
     * ErrorData.
     */
    suspend fun createProject(
        startDependencies: StartDependencies,
        params: CreateProjectBundleParams,
        loadProjectScope: CoroutineScope,
        onStartCollaborationData: (StartCollaborationData?) -> Unit,
        onError: (ErrorData) -> Unit,
    )

    /**
     * Takes a scope but no callbacks, so callers get neither collaboration data nor errors back
     * through this contract.
     */
    suspend fun joinCollaboration(
        startDependencies: StartDependencies,
        params: JoinCollaborationProjectBundleParams,
        loadProjectScope: CoroutineScope,
    )

    fun clear()
}
