/*
 * Reverts a project to its last saved state inside the view model's coroutine scope. The revert
 * manager supplies the last project parameters. When they are present, they are published so
 * observers can reload, and the close-project manager is then asked to upload the project with
 * callbacks that signal completion or route errors through reportError. When they are absent, a
 * known revert error is reported instead. Every result reaches the UI through LiveEvent streams
 * set with postValue.
 */
package com.weltaren.animationscreen.revertchanges.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.analytics.KnownError
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.animationscreen.project.close.ICloseProjectManager
import com.weltaren.animationscreen.project.close.data.CloseProjectData
import com.weltaren.animationscreen.revertchanges.IRevertChangesManager
import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams
import kotlinx.coroutines.launch

class RevertChangesViewModel(private val closeProjectManager: ICloseProjectManager,
                             private val userErrorService: IUserErrorService,
                             private val revertChangesManager: IRevertChangesManager) : ViewModel(),
                                                                                        IRevertChangesViewModel {
    override val errorEvent = LiveEvent<ErrorData>()
    override val projectParamsEvent = LiveEvent<ILoadProjectBundleParams>()
    override val revertDoneEvent = LiveEvent<Boolean>()

    /**
     * Both logs the error with the user error service and posts it for observers, so every failure
     * path is recorded and shown.
     */
    private fun reportError(errorData: ErrorData) {
        userErrorService.reportError(errorData)
        errorEvent.postValue(errorData)
    }

    override fun revertChanges() {
        viewModelScope.launch {
            val lastProjectParams = revertChangesManager.getLastProjectParams()
            if (lastProjectParams != null) {
                projectParamsEvent.postValue(lastProjectParams)
                // Only the fifth and sixth callbacks do anything: one posts true to
                // revertDoneEvent, and the other forwards the ErrorData it receives to
                // reportError. The remaining callbacks are no-ops.
                val closeProjectData = CloseProjectData(false,
                                                        { },
                                                        { },
                                                        { },
                                                        { revertDoneEvent.postValue(true) },
                                                        { reportError(it) },
                                                        { },
                                                        { },
                                                        { })
                // The project parameters are posted before the upload starts, so observers receive
                // them even if the upload later reports an error.
                closeProjectManager.uploadProjectToDrive(false, closeProjectData)
            } else {
                reportError(ErrorData(KnownError.ErrorRevertingProject))
            }
        }
    }
}
