/*
 * Declares the screen-facing load API, where each start method begins one kind of project load
 * without suspending. progressData lets observers follow busy state.
 */
package com.weltaren.homescreen.loadproject.viewmodel

import androidx.lifecycle.MutableLiveData

import com.weltaren.homescreen.loadproject.CreateProjectBundleParams
import com.weltaren.homescreen.loadproject.JoinCollaborationProjectBundleParams
import com.weltaren.homescreen.loadproject.OpenLocalProjectBundleParams
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk.StartDependencies

interface ILoadProjectViewModel {

    fun startWithFile(startDependencies: StartDependencies, params: OpenLocalProjectBundleParams)
    fun startNewFile(startDependencies: StartDependencies, params: CreateProjectBundleParams)
    fun startWithCode(startDependencies: StartDependencies, params: JoinCollaborationProjectBundleParams)
    fun clear()

    /**
     * Typed as MutableLiveData, so an implementation may override it with a subtype such as a
     * LiveEvent.
     */
    val progressData: MutableLiveData<Boolean>
}
