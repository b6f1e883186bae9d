/*
 * Forwards every export call to the exporter of whichever project the holder has at the moment of
 * the call, so this object can exist before a project is loaded and keeps following project
 * changes. When there is no project, the suspending conversions and exportProject return an
 * ExpectedError with the same message. The options JSON getter falls back to an empty string, and
 * the cancel, pause and resume calls do nothing.
 */
package com.weltaren.whiteboard.sdk.source.project.export

import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.common.IExpected
import com.weltaren.whiteboard.sdk.api.convert.ConvertToImageOptions
import com.weltaren.whiteboard.sdk.api.convert.ConvertToPDFOptions
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter
import com.weltaren.whiteboard.sdk.source.sdk.IProjectHolder

internal class ProjectExporterInjected(val projectHolder: IProjectHolder) : IProjectExporter {

    /**
     * Looked up again on every call and never cached. It is null whenever the holder currently has
     * no project.
     */
    private fun currentExporter(): IProjectExporter? = projectHolder.project?.exporter

    override suspend fun convertToImage(options: ConvertToImageOptions): IExpected<String, ErrorMessage> {
        return currentExporter()?.convertToImage(options)
            ?: IExpected.ExpectedError(ErrorMessage("Project exporter is not available."))
    }

    override suspend fun convertToPdf(options: ConvertToPDFOptions): IExpected<String, ErrorMessage> {
        return currentExporter()?.convertToPdf(options)
            ?: IExpected.ExpectedError(ErrorMessage("Project exporter is not available."))
    }

    override suspend fun convertToVideo(options: ConvertToVideoOptions): IExpected<String, ErrorMessage> {
        return currentExporter()?.convertToVideo(options)
            ?: IExpected.ExpectedError(ErrorMessage("Project exporter is not available."))
    }

    override fun getConvertToVideoOptionsJSON(options: ConvertToVideoOptions): String {
        return currentExporter()?.getConvertToVideoOptionsJSON(options) ?: ""
    }

    /**
     * Each control call reaches only the exporter present right now. If the project is swapped
     * during a conversion, the call goes to the new project's exporter.
     */
    override fun cancelConverting() {
        currentExporter()?.cancelConverting()
    }

    override fun pauseConverting() {
        currentExporter()?.pauseConverting()
    }

    override fun resumeConverting() {
        currentExporter()?.resumeConverting()
    }

    override suspend fun exportProject(): IExpected<String, ErrorMessage> {
        return currentExporter()?.exportProject()
            ?: IExpected.ExpectedError(ErrorMessage("Project exporter is not available."))
    }
}
