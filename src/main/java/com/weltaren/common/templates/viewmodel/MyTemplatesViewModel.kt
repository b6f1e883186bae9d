/*
 * Runs template save, sync and delete work in viewModelScope and reports outcomes to the UI only
 * through the LiveEvent fields. Save and sync set loadingEvent around the manager call. Failures
 * go through showSaveError, which turns the exception type into a message for reportUserError. A
 * save is reached only through checkSaveLimit, which passes the limiter's project-count status to
 * saveAsTemplateIfAllowed.
 */
package com.weltaren.common.templates.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.evnenor.R
import com.evnenor.freemiumLimits.LimitStatus
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.freemiumLimits.limitsCheckCommands.ProjectsCountCheckCommand
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.templates.model.ProjectTemplate
import com.weltaren.common.storage.fileutils.deleteByPath
import com.weltaren.common.templates.domain.IMyTemplatesManager
import com.weltaren.common.templates.domain.TemplateUploadException
import kotlinx.coroutines.launch

internal class MyTemplatesViewModel(
    private val manager: IMyTemplatesManager,
    private val context: Context,
    private val limiter: Limiter
) : ViewModel(), IMyTemplatesViewModel {

    companion object

    /**
     * Set to true before each save or sync manager call and to false after it.
     */
    val loadingEvent = LiveEvent<Boolean>()
    val saveResultEvent = LiveEvent<String>()
    val errorEvent = LiveEvent<ErrorData>()
    val syncCompletedEvent = LiveEvent<Unit>()
    /**
     * Carries the template whose sync failed on the size limit, instead of sending that failure to
     * errorEvent.
     */
    val sizeLimitEvent = LiveEvent<ProjectTemplate>()

    /**
     * Used by both delete and save failures: it logs the error with a new UserErrorService and
     * posts it for the screen.
     */
    private fun reportUserError(error: ErrorData) {
        UserErrorService().reportError(error)
        errorEvent.postValue(error)
    }

    private fun saveAsTemplateIfAllowed(status: LimitStatus) {
        if (status.isAllowed) return

        viewModelScope.launch {
            loadingEvent.postValue(true)
            // The loading flag is cleared in also, before the result is inspected, so it drops on
            // success and on failure.
            val result = manager.saveAndUpload().also {
                loadingEvent.postValue(false)
            }

            result.onSuccess { saveResultEvent.postValue(it.template) }
            result.onFailure { showSaveError(it) }
        }
    }

    fun deleteTemplate(template: ProjectTemplate, runnable: Runnable) {
        viewModelScope.launch {
            // On success only the caller's runnable runs and no event is posted.
            manager.deleteTemplate(template).fold(
                onSuccess = {
                    runnable.run()
                },
                onFailure = { error ->
                    reportUserError(
                        ErrorData(
                            KnownError.ErrorDeletingTemplateProject,
                            null,
                            null,
                            error.message ?: "",
                            error.toString(),
                            null
                        )
                    )
                }
            )
        }
    }

    private fun showSaveError(exception: Throwable) {
        // Picks the message by exception type; for SizeLimitExceeded, limitMB is passed as the
        // format argument of the Wg string.
        val message = when (exception) {
            is TemplateUploadException.CountLimitExceeded -> context.getString(R.string.Rg)
            is TemplateUploadException.SizeLimitExceeded -> context.getString(R.string.Wg, exception.limitMB)
            else -> context.getString(R.string.Vg)
        }
        val errorData = ErrorData(
            KnownError.ErrorSavingProject,
            null,
            null,
            message,
            exception.toString(),
            null
        )
        reportUserError(errorData)
    }

    fun syncTemplate(template: ProjectTemplate) {
        viewModelScope.launch {
            loadingEvent.postValue(true)
            manager.syncLocalTemplate(template).also {
                loadingEvent.postValue(false)
            }.fold(
                onSuccess = {
                    deleteByPath(template.localCachePath)
                    syncCompletedEvent.postValue(Unit)
                },
                onFailure = {
                    when (it) {
                        is TemplateUploadException.SizeLimitExceeded -> sizeLimitEvent.postValue(template)
                        else -> showSaveError(it)
                    }
                }
            )
        }
    }

    override fun checkSaveLimit() {
        limiter.checkLimit(
            ProjectsCountCheckCommand()
        ) { status ->
            saveAsTemplateIfAllowed(status)
        }

    }

}
