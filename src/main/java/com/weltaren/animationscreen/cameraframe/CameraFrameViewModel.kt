/*
 * View model that forwards camera and project-format commands to the whiteboard SDK. Each call
 * runs in viewModelScope, so unfinished work is cancelled when the view model is cleared, and
 * callers get no result or error back.
 */
package com.weltaren.animationscreen.cameraframe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.weltaren.whiteboard.sdk.api.actions.IActions
import com.weltaren.whiteboard.sdk.api.project.projectconfigurator.IProjectConfigurator
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectOrientation
import com.weltaren.whiteboard.sdk.source.wrappers.ProjectRatio
import kotlinx.coroutines.launch

class CameraFrameViewModel(
    private val projectConfigurator: IProjectConfigurator,
    private val actions: IActions
) : ViewModel(), ICameraFrameViewModel {

    override fun toggleCameraFollowingZoom() {
        viewModelScope.launch {
            actions.toggleCameraIsFollowingZoom()
        }
    }

    /**
     * Null arguments are passed to changeSizeFor unchanged, and the configurator decides what a
     * null means.
     */
    override fun updateProjectFormat(
        orientation: ProjectOrientation?,
        ratio: ProjectRatio?,
        existingOrHasBackgroundImage: Boolean?
    ) {
        viewModelScope.launch {
            projectConfigurator.changeSizeFor(
                orientation, ratio, existingOrHasBackgroundImage
            )
        }
    }

}
