/*
 * Declares the export screen's view-model contract. It has four export controls, a two-step SAF
 * flow, and five MutableLiveData streams that carry results, errors, cancellation, loading state
 * and picker requests to observers.
 */
package com.weltaren.animationscreen.project.export.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.projectExporter.ExportType
import com.weltaren.animationscreen.project.export.types.ExportProjectResult
import com.weltaren.animationscreen.project.export.types.ExportSource
import com.weltaren.animationscreen.project.save.projectsaver.saf.SafDisplayData
import com.weltaren.whiteboard.sdk.api.filesystem.IFile

interface IExportProjectViewModel {
    /**
     * A null value marks a failed export, as opposed to a result.
     */
    val exportResultEvent: MutableLiveData<ExportProjectResult?>
    val errorEvent: MutableLiveData<ErrorData>
    val cancelledEvent: MutableLiveData<Boolean>
    val loadingEvent: MutableLiveData<Int?>

    val safDisplayDataEvent: MutableLiveData<SafDisplayData?>

    fun cancelExport()
    fun pauseExport()
    fun resumeExport()
    /**
     * The callback defaults to null only here; the finish step needs it passed explicitly.
     */
    fun startCyvenorSafExport(type: ExportType, source: ExportSource, after: (() -> Unit)? = null)
    fun finishCyvenorSafExport(dstUri: Uri?, source: ExportSource, after: (() -> Unit)?)
    fun export(type: ExportType, destinationSaveFile: IFile)
}
