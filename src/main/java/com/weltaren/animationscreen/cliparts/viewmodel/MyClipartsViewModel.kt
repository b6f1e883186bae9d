/*
 * Drives the clipart screen by calling the manager from viewModelScope coroutines and turning each
 * Result into LiveEvent posts for the UI to observe. A successful delete or sync chains into
 * loadAcpCliparts, so the list refreshes. Failures go through postError, which reports the error
 * to the user error service and also posts it to error. loading brackets the sync and create
 * calls. syncJob is the only mutable state, and it stops a second sync from starting while one is
 * still active.
 */
package com.weltaren.animationscreen.cliparts.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.portal.webservice.model.AcpUserClipart
import com.weltaren.animationscreen.cliparts.domain.ClipartLimitReachedException
import com.weltaren.animationscreen.cliparts.domain.IMyClipartsManager
import com.evnenor.objectcontextmenu.inspectortool.InspectorActionType

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyClipartsViewModel(
    private val manager: IMyClipartsManager): ViewModel(), IMyClipartsViewModel {

    /**
     * Holds the last sync so syncLocalClipart can check whether it is still active; null until the
     * first sync.
     */
    private var syncJob: Job? = null

    val cliparts = LiveEvent<List<AcpUserClipart>>()
    val loading = LiveEvent<Boolean>()
    val error = LiveEvent<ErrorData>()
    val clipartAdded = LiveEvent<Unit>()
    val clipartIndex = LiveEvent<Int>()
    val filePath = LiveEvent<String>()

    fun deleteAcpClipart(clipart: AcpUserClipart) {
        viewModelScope.launch {
            manager.deleteAcpClipart(clipart)
                .onSuccess {
                    // Refreshes the list after a delete; this launches a separate coroutine rather
                    // than waiting for the load to finish.
                    loadAcpCliparts()
                }
                .onFailure { e ->
                    val error = ErrorData(
                        KnownError.ErrorDeletingTemplateProject,
                        debugMessage = e.toString()
                    )
                    postError(error)
                }
        }
    }

    fun downloadAndInsertAcpClipart(clipart: AcpUserClipart, filePath: File) {
        val url = clipart.explainUrl
        // A null or empty URL fails at once: no coroutine is launched, and the error carries no
        // debug message.
        if (url.isNullOrEmpty()) {
            val error = ErrorData(
                KnownError.FileDownloadError,
            )
            postError(error)
            return
        }
        viewModelScope.launch {
            manager.downloadClipart(url, filePath)
                .onSuccess { file ->
                    this@MyClipartsViewModel.filePath.postValue(file.path)
                }
                .onFailure { e ->
                    val error = ErrorData(
                        KnownError.FileDownloadError,
                        e.toString()
                    )
                    postError(error)
                }
        }
    }

    /**
     * Every failure path in this class ends here, so each error is both reported and posted for
     * the UI.
     */
    fun postError(error: ErrorData) {
        UserErrorService().reportError(error)
        this@MyClipartsViewModel.error.postValue(error)
    }

    fun loadAcpCliparts() {
        viewModelScope.launch {
            manager.loadAcpCliparts()
                .onSuccess { list ->
                    this@MyClipartsViewModel.cliparts.postValue(list)
                }
                .onFailure {
                    // A failed load is not reported; the UI gets an empty list, the same as when
                    // there are no cliparts.
                    this@MyClipartsViewModel.cliparts.postValue(emptyList())
                }
        }
    }

    fun syncLocalClipart(pngFile: File, clipboardFile: File, index: Int) {
        // Only one sync may run at a time
        if (syncJob?.isActive == true) return
        // Runs on Dispatchers.Default. A call that arrives while this job is active is dropped
        // without an error, and its index is lost.
        syncJob = viewModelScope.launch(Dispatchers.Default) {
            loading.postValue(true)
            val result = manager.syncLocalClipart(pngFile, clipboardFile)
            // loading is cleared before the result is examined, so it goes back to false on both
            // success and failure.
            loading.postValue(false)

            result
                .onSuccess {
                    // The caller's index is echoed back only on success; syncing at index 3 posts
                    // 3 and then reloads the list.
                    clipartIndex.postValue(index)
                    loadAcpCliparts()
                }
                .onFailure { error ->
                    val errorData = if (error is ClipartLimitReachedException) {
                        // A ClipartLimitReachedException maps to TooManyCliparts; any other
                        // failure maps to ErrorSavingClipart.
                        ErrorData(
                            KnownError.TooManyCliparts,
                            error.toString()
                        )
                    } else {
                        ErrorData(
                            KnownError.ErrorSavingClipart,
                            error.toString()
                        )
                    }
                    postError(errorData)
                }
        }
    }

    fun createNewClipartFromSelectedPuppets() {
        // No job is tracked here, so repeated calls each launch their own coroutine on
        // viewModelScope's main dispatcher.
        viewModelScope.launch {
            loading.postValue(true)
            val result = manager.createNewClipartFromSelectedPuppets()
            loading.postValue(false)

            result
                .onSuccess {
                    // Success posts a Unit signal instead of reloading the list, then records the
                    // AddAsClipart inspector action in analytics.
                    clipartAdded.postValue(Unit)
                    AnalyticsUtility.getInstance().notifyInspectorAction(InspectorActionType.AddAsClipart)
                }
                .onFailure { error ->
                    val errorData = if (error is ClipartLimitReachedException) {
                        // Uses the same error mapping as syncLocalClipart: the limit exception
                        // becomes TooManyCliparts, and anything else becomes ErrorSavingClipart.
                        ErrorData(
                            KnownError.TooManyCliparts,
                            error.toString()
                        )
                    } else {
                        ErrorData(
                            KnownError.ErrorSavingClipart,
                            error.toString()
                        )
                    }
                    postError(errorData)
                }
        }
    }
}
