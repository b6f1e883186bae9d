/*
 * Wraps a project exporter to run video, PDF, image and project exports. Callers pass the video
 * options, while the PDF and image options are read from the preferences at the moment of each
 * call. Pause, cancel and resume go straight to the exporter. hasRecordingsOrEmptySlides reads the
 * slide store and the preferred empty-slide duration.
 */
package com.weltaren.animationscreen.project.export.exporter

import com.evnenor.persistentparams.ApplicationPreferences
import com.weltaren.animationscreen.exportoptions.data.EmptySlideDuration
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter
import com.weltaren.whiteboard.sdk.api.slides.ISlides

class ExportManager(
    private val projectExporter: IProjectExporter,
    private val slides: ISlides,
    private val preferences: ApplicationPreferences
) : IExportManager {
    override suspend fun convertToVideo(options: ConvertToVideoOptions) =
        projectExporter.convertToVideo(options)

    override suspend fun convertToPdf() = projectExporter.convertToPdf(preferences.convertToPDFOptions)

    override suspend fun exportProject() = projectExporter.exportProject()

    /**
     * Returns true when any slide has a recording. Otherwise it returns true only when the
     * preferred empty-slide duration differs from the None duration. So a project with no
     * recordings and a None duration gives false.
     */
    override fun hasRecordingsOrEmptySlides(): Boolean {
        if (hasRecordedSlides()) {
            return true
        }
        val emptySlideDuration = preferences.convertToVideoOptions.emptySlidesDuration
        return (emptySlideDuration != EmptySlideDuration.None.duration)
    }

    override fun pauseConverting() = projectExporter.pauseConverting()

    override fun cancelConverting() = projectExporter.cancelConverting()

    override fun resumeConverting() = projectExporter.resumeConverting()

    override suspend fun convertToImage() =
        projectExporter.convertToImage(preferences.convertToImageOptions)

    /**
     * Reads the current value of the slide store. An empty slide list gives false.
     */
    private fun hasRecordedSlides() = slides.store.value.all.any { it.hasRecording }
}
