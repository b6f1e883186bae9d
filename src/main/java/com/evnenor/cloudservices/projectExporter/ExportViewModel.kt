/*
 * Wraps a LocalFileProjectExporter and turns its outcome into three LiveEvents that a screen can
 * observe. Saving through the system document picker takes two steps. First, launchSafExport
 * stores the export type and launches the picker with a file name and MIME type. Then exportToUri
 * receives the chosen URI and runs the export with the stored type. saveToLocalStorage copies a
 * file directly and reports success or failure on the same events.
 */
package com.evnenor.cloudservices.projectExporter

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import com.evnenor.analytics.AnalyticsExportTypes
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.core.Project
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.activitycontracts.SAFExportContract
import com.evnenor.utility.DeviceUtility
import java.io.File

class ExportViewModel(project: Project) : ViewModel(), IExportViewModel {

    override val exportResultEvent = LiveEvent<Any?>()
    override val exportErrorEvent = LiveEvent<Any?>()
    override val dismissEvent = LiveEvent<Any?>()

    /**
     * Both callbacks set their event to true; the payload carries no data.
     */
    private val localExporter = LocalFileProjectExporter(project,
        successCallback = {
            exportResultEvent.setValue(true)
        },
        errorCallback = {
            exportErrorEvent.setValue(true)
        })

    /**
     * Relies on launchSafExport or setExportType having set the export type beforehand.
     */
    override fun exportToUri(projectFile: File, uri: Uri) {

        localExporter.projectFile = projectFile
        localExporter.pathUri = uri
        localExporter.export(localExporter.exportType, localExporter.project.projectName)
    }

    override fun saveToLocalStorage(file: File, uri: Uri?, filePath: String, mediaExport: Boolean, deletePrevious: Boolean, exportType: AnalyticsExportTypes) {

        try {
            // Any exception from the copy skips the analytics call and fires the error event
            // instead.
            val outputUri = localExporter.copyFileTo(file, uri,
                mediaExport, filePath, deletePrevious)
            AnalyticsUtility.trackExportDestination("Local storage", exportType)
            // The output URI may be null; success is reported either way.
            exportResultEvent.setValue(true)
        } catch (ex: Exception) {
            val errorData = ErrorData(
                KnownError.SourceExportFailed, ex.toString())
            exportErrorEvent.setValue(true)
        }
    }

    override fun launchSafExport(contract: SAFExportContract, launcher: ActivityResultLauncher<String>, type: ExportType) {

        localExporter.exportType = type
        val projectName = localExporter.project.projectName

        val fileNameToSave: String
        val mimeType: String

        // For a project named Lesson, Pdf gives Lesson.pdf with application/pdf; any type not
        // listed here falls to the .explain case.
        when (type) {
            ExportType.Image -> {
                fileNameToSave = "$projectName.png"
                mimeType = "image/png"
            }
            ExportType.Pdf -> {
                fileNameToSave = "$projectName.pdf"
                mimeType = "application/pdf"
            }
            ExportType.Video -> {
                fileNameToSave = "$projectName.mp4"
                mimeType = "video/mp4"
            }
            ExportType.GIF -> {
                fileNameToSave = "$projectName.gif"
                mimeType = "image/gif"
            }
            else -> {

                // On devices where isCyvenorDevice is true, the name first passes through
                // nameRegex.c with an empty second argument.
                if (DeviceUtility.isCyvenorDevice()) {
                    fileNameToSave = "${localExporter.nameRegex.c(projectName, "")}.explain"
                }
                else {
                    fileNameToSave = "$projectName.explain"
                }
                mimeType = "application/explain-everything"
            }
        }

        // The MIME type goes on the contract before launch, since launch itself only takes the
        // file name.
        contract.mimeType = mimeType
        launcher.launch(fileNameToSave)
    }

    override fun setExportType(type: ExportType) {

        localExporter.exportType = type
    }

    override fun dismiss() {
        dismissEvent.setValue(true)
    }
}
