package com.weltaren.animationscreen.project.close.data

import com.evnenor.analytics.ErrorData
import com.evnenor.freemiumLimits.LimitStatus
import com.weltaren.animationscreen.project.save.projectsaver.data.OverwriteData
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafDisplayData

/**
 * Callbacks that let a close-project flow drive the UI; forceOverwrite defaults to false.
 */
data class CloseProjectData(
    val forceOverwrite: Boolean = false,
    val showSaveOrDiscardUserDialog: (isLoggedIn: Boolean) -> Unit,
    val showSaveProgressDialog: (show: Boolean) -> Unit,
    val overwriteProject: (data: OverwriteData) -> Unit,
    val finishClosingProject: (addSaveFileToActivityResult: Boolean) -> Unit,
    val onError: (data: ErrorData) -> Unit,
    val showSafDialog: (displayData: SafDisplayData) -> Unit,
    val freemiumLimitReachedDialog: (status: LimitStatus) -> Unit,
    val uploadToDrive: (projectFilePath: String) -> Unit,
)
