/*
 * Coordinates closing a project for the close-project UI. Each action is forwarded inside
 * viewModelScope, either to the close-project manager or to the drive upload manager. Results come
 * back through a freshly built CloseProjectData, whose callbacks write into the LiveEvent fields
 * the UI observes. From construction on, the platform's feature tier is watched through
 * TierMappingFlow and TierDowngradeCollector, and a drop from Advanced to Basic while
 * collaboration is on starts closing the project.
 */
package com.weltaren.animationscreen.project.close.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.cloudservices.projectSync.syncobject.ISyncObject
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.portal.DiscoverUserManager
import com.weltaren.animationscreen.project.close.ICloseProjectManager
import com.weltaren.animationscreen.project.close.ICloseProjectWithUploadToDriveManager
import com.weltaren.animationscreen.project.close.data.CloseProjectData
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectsaver.data.OverwriteData
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafDisplayData
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class CloseProjectViewModel(
        private val closeProjectManager: ICloseProjectManager,
        private val uploadToDriveManager: ICloseProjectWithUploadToDriveManager,
        private val userErrorService: IUserErrorService,
        private val projectPathsManager: IProjectPathsManager,
        private val featureAccessProvider: IFeatureAccessProvider,
        internal val collaboration: ICollaboration,
) : ViewModel(), ICloseProjectViewModel {

    /**
     * Kotlin runs this before the LiveEvent initialisers below, since they come later in
     * declaration order. The first tier emission can never start a close, because the collector's
     * previous tier starts as null.
     */
    init {
        observeTierDowngrade()
    }

    /**
     * These events are written only through the CloseProjectData callbacks, publishSaveFilePath,
     * dismiss and finishClosingProject; the callbacks set value directly, while dismissRequest is
     * posted.
     */
    override val savingState = LiveEvent<Boolean>()
    override val overwriteData = LiveEvent<OverwriteData>()
    override val busyState = LiveEvent<Boolean>()
    override val loggedIn = LiveEvent<Boolean>()
    override val safDisplayData = LiveEvent<SafDisplayData>()
    override val errorEvent = LiveEvent<ErrorData>()
    override val limitStatus = LiveEvent<LimitStatus>()
    override val filePath = LiveEvent<String>()
    override val finishingState = LiveEvent<Boolean>()
    override val dismissRequest = LiveEvent<Boolean>()
    override val exportPath = LiveEvent<String>()

    /**
     * Hands out the manager's sync object as it is, null included.
     */
    override fun getSyncObject(): ISyncObject? {
        return closeProjectManager.syncObject
    }

    override fun dismiss() {
        // The dismiss request is posted before dismissAndClose starts, so the UI is asked to close
        // without waiting for the manager.
        dismissRequest.postValue(true)
        viewModelScope.launch {
            closeProjectManager.dismissAndClose(buildCloseProjectData(false))
        }
    }

    override fun startClosingProject() {
        viewModelScope.launch {
            closeProjectManager.startClosingProject(buildCloseProjectData(false))
        }
    }

    /**
     * The callbacks are positional and map in order to savingState, busyState, overwriteData, the
     * finish handler, errors, safDisplayData, limitStatus and exportPath. Only
     * finishClosingProject can pass true here; every other action builds with false.
     */
    fun buildCloseProjectData(forceOverwrite: Boolean): CloseProjectData {
        return CloseProjectData(
                forceOverwrite,
                { savingState.value = it },
                { busyState.value = it },
                { overwriteData.value = it },
                { finished ->
                    if (finished) {
                        publishSaveFilePath()
                    }
                    loggedIn.value = DiscoverUserManager.isLogged()
                },
                { errorData -> reportError(errorData) },
                { safDisplayData.value = it },
                { limitStatus.value = it },
                { exportPath.value = it }
        )
    }

    /**
     * An error is both reported to the user error service and published to the UI through
     * errorEvent.
     */
    private fun reportError(errorData: ErrorData) {
        userErrorService.reportError(errorData)
        errorEvent.value = errorData
    }

    fun publishSaveFilePath() {
        // If there are no save files, or no destination file, filePath keeps its last value.
        val file = projectPathsManager.getProjectSaveFiles()?.destinationSaveFile
        if (file != null) {
            filePath.value = file.asString()
        }
    }

    fun observeTierDowngrade() {
        viewModelScope.launch {
            // close the project when the tier drops from Advanced to Basic while collaboration is on
            TierDowngradeCollector(this@CloseProjectViewModel).also { collector ->
                TierMappingFlow(featureAccessProvider.platformState).distinctUntilChanged().collect(collector)
            }
        }
    }

    override fun handleUriToExport(uri: Uri) {
        viewModelScope.launch {
            // Only a true result finishes the close, without saving and without overwrite. Because
            // saveBeforeClosing is false, that also posts dismissRequest.
            if (closeProjectManager.handleUriToExport(uri, buildCloseProjectData(false))) {
                finishClosingProject(saveBeforeClosing = false, forceOverwrite = false)
            }
        }
    }

    override fun finishClosingProject(
            saveBeforeClosing: Boolean,
            forceOverwrite: Boolean,
            uploadToDrive: Boolean,
    ) {
        if (!saveBeforeClosing) {
            // dismiss the dialog right away when the project is not saved first
            dismissRequest.postValue(true)
        }

        viewModelScope.launch {
            // finishingState brackets the suspending upload call: true before it, false after it
            // returns.
            finishingState.value = true
            if (uploadToDrive) {
                // The drive path always passes true as its first argument, whatever
                // saveBeforeClosing is, while the other branch forwards saveBeforeClosing
                // unchanged.
                uploadToDriveManager.uploadProjectToDrive(true,
                        buildCloseProjectData(forceOverwrite)
                )
            } else {
                closeProjectManager.uploadProjectToDrive(saveBeforeClosing,
                        buildCloseProjectData(forceOverwrite)
                )
            }
            finishingState.value = false
        }
    }

}
