/*
 * Restores the parameters needed to open a project by passing both bundles, with the path and
 * close managers, to restoreLoadParams. When nothing can be restored, it reports an
 * ErrorDuringOpeningProject error to the user error service and posts the same ErrorData on the
 * live event so an observing screen can react. The result is returned to the caller either way, so
 * callers must still handle null.
 */
package com.weltaren.animationscreen.project.loadparams.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.analytics.KnownError
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.animationscreen.project.close.ICloseProjectManager
import com.weltaren.animationscreen.project.loadparams.restoreLoadParams
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.homescreen.loadproject.ILoadProjectBundleParams

class LoadProjectParamsViewModel(
    private val projectPathsManager: IProjectPathsManager,
    private val userErrorService: IUserErrorService,
    private val closeProjectManager: ICloseProjectManager
) : ViewModel(), ILoadProjectParamsViewModel {

    private val liveEvent = LiveEvent<Any>()

    private fun reportError(errorData: ErrorData) {
        userErrorService.reportError(errorData)
        // postValue hands the value to the main thread, so several posts made before delivery may
        // collapse into the last one.
        getLiveEvent().postValue(errorData)
    }

    override fun getLiveEvent(): LiveEvent<Any> = liveEvent

    override fun loadProjectParams(savedInstanceState: Bundle?, bundle: Bundle): ILoadProjectBundleParams? {
        val loadProjectParams = restoreLoadParams(savedInstanceState, bundle, projectPathsManager, closeProjectManager)
        if (loadProjectParams == null) {
            reportError(
                ErrorData(KnownError.ErrorDuringOpeningProject, "Open params are null")
            )
        }
        return loadProjectParams
    }
}
