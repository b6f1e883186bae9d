/*
 * Runs project exports for a screen and reports their outcomes through LiveEvent streams that the
 * UI observes. `export` converts the project through IExportManager and posts the string result or
 * an error. SAF exports come in two steps. `startCyvenorSafExport` may ask the UI to show a picker
 * through `safDisplayDataEvent`. The picked Uri then goes to `finishCyvenorSafExport`. Every
 * failure is both reported to IUserErrorService and posted to `errorEvent`, and most paths end by
 * posting null to `loadingEvent`.
 */
package com.weltaren.animationscreen.project.export.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.projectExporter.ExportType
import com.evnenor.evnenor.R
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.project.export.exporter.IExportManager
import com.weltaren.animationscreen.project.export.types.ExportProjectResult
import com.weltaren.animationscreen.project.export.types.ExportSource
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.animationscreen.project.save.projectsaver.saf.ISafProjectExporter
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafDisplayData
import com.weltaren.animationscreen.project.save.resolveSaveUri
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import kotlinx.coroutines.launch

internal class ExportProjectViewModel(
    private val exportManager: IExportManager,
    private val userErrorService: IUserErrorService,
    private val safProjectExporter: ISafProjectExporter,
    private val pathsManager: IProjectPathsManager,
    private val projectMetadata: IProjectMetadata,
    private val preferences: ApplicationPreferences,
) : ViewModel(), IExportProjectViewModel {

    /**
     * Reports the error to the analytics service first and then posts it, so the UI observer and
     * the report always carry the same ErrorData.
     */
    private fun logAndPublishError(data: ErrorData) {
        userErrorService.reportError(data)
        errorEvent.postValue(data)
    }

    /**
     * Only `cancelledEvent` is posted here; no result or error event comes from a cancel.
     */
    override fun cancelExport() {
        exportManager.cancelConverting()
        cancelledEvent.postValue(true)
    }

    override fun pauseExport() {
        exportManager.pauseConverting()
    }

    override fun resumeExport() {
        exportManager.resumeConverting()
    }

    /**
     * Each branch of the `when` yields a result object from IExportManager, which the `also` block
     * below unpacks. Branches that fail before converting return early, so `also` never sees them.
     */
    override fun export(type: ExportType, destinationSaveFile: IFile) {
        viewModelScope.launch {
            when (type) {
                ExportType.Video -> {
                    // A video is only produced when the manager reports recordings or empty
                    // slides. Otherwise the UI gets a null result, a localized error and a cleared
                    // loading state.
                    if (exportManager.hasRecordingsOrEmptySlides()) {
                        exportManager.convertToVideo(preferences.convertToVideoOptions)
                    } else {
                        exportResultEvent.postValue(null)

                        val errorMessage = ExplainApplication.instance
                            .resources.getString(R.string.export_video_error)

                        logAndPublishError(ErrorData(debugMessage = errorMessage))
                        loadingEvent.postValue(null)
                        return@launch
                    }
                }
                ExportType.Image -> exportManager.convertToImage()
                ExportType.Pdf -> exportManager.convertToPdf()
                ExportType.Project -> exportManager.exportProject()
                else -> {
                    exportResultEvent.postValue(null)

                    logAndPublishError(
                        ErrorData(
                            knownError = KnownError.SourceExportFailed,
                            debugMessage = "Could not export project to ${type.name.lowercase()}"
                        )
                    )

                    return@launch
                }
            }.also {
                // A null value means the conversion failed. The null result is posted before the
                // error, so observers see the result clear first.
                val value = with(it) { valueOrNull() } ?: run {
                    exportResultEvent.postValue(null)

                    // The error is assumed to be an ErrorMessage; any other type makes this cast
                    // throw.
                    val error = with(it) { errorInternal() } as ErrorMessage
                    logAndPublishError(
                        ErrorData(
                            knownError = KnownError.SourceExportFailed,
                            debugMessage = "Could not export project to ${type.name.lowercase()}: ${error.message}"
                        )
                    )

                    return@launch
                }
                // On success, the value is cast to String and packaged with the type and the
                // destination file passed in.
                exportResultEvent.postValue(ExportProjectResult(type, value as String, destinationSaveFile))
            }
        }
    }

    override fun startCyvenorSafExport(type: ExportType, source: ExportSource, after: (() -> Unit)?) {
        viewModelScope.launch {
            // Only the three Prw sources get a resolved destination Uri. The last argument selects
            // a platform-dependent path. Every other source passes null.
            val dstUri = when (source) {
                ExportSource.PrwOpen,
                ExportSource.PrwNew,
                ExportSource.PrwSave ->
                    resolveSaveUri(
                        pathsManager,
                        projectMetadata,
                        DeviceContext.isOps() || DeviceContext.isApple()
                    )
                else -> null
            }

            // The picker data is copied with the source, so the UI can pass that source back to
            // `finishCyvenorSafExport`. If `export2` returns null, both `also` blocks are skipped,
            // and neither the loading state nor `after` is touched here.
            safProjectExporter.export2(
                exportType = type,
                dstUri = dstUri,
                showSafDialog = { data: SafDisplayData ->
                    safDisplayDataEvent.postValue(data.copy(source = source))
                }
            )?.also {
                // On failure, the early return skips the second `also`, so `after` never runs.
                with(it) { valueOrNull() } ?: run {
                    logAndPublishError(
                        ErrorData(
                            knownError = KnownError.SourceExportFailed,
                            debugMessage = "Could not export project to SAF from startSafExport"
                        )
                    )

                    loadingEvent.postValue(null)
                    return@launch
                }
            }?.also {
                // On success, loading is cleared before the callback runs.
                loadingEvent.postValue(null)
                after?.invoke()
            }
        }
    }

    override fun finishCyvenorSafExport(dstUri: Uri?, source: ExportSource, after: (() -> Unit)?) {
        viewModelScope.launch {
            // A null Uri only clears the loading state; no error is reported.
            if (dstUri == null) {
                loadingEvent.postValue(null)
                return@launch
            }

            val result = safProjectExporter.handleUriToExport(dstUri)

            with(result) { valueOrNull() } ?: run {
                logAndPublishError(
                    ErrorData(
                        knownError = KnownError.SourceExportFailed,
                        debugMessage = "Could not export project to SAF from finishSafExport"
                    )
                )

                loadingEvent.postValue(null)

                return@launch
            }

            // Unlike the start step, the callback runs here before loading is cleared.
            after?.invoke()

            loadingEvent.postValue(null)
        }
    }

    override val exportResultEvent = LiveEvent<ExportProjectResult?>()
    override val errorEvent = LiveEvent<ErrorData>()
    override val cancelledEvent = LiveEvent<Boolean>()
    /**
     * Starts as null. Every path in this class posts null to end loading, and none posts a number.
     */
    override val loadingEvent = LiveEvent<Int?>(null)
    override val safDisplayDataEvent = LiveEvent<SafDisplayData?>()
}
