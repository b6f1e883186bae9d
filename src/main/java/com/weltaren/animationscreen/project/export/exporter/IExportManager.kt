package com.weltaren.animationscreen.project.export.exporter

import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions

/**
 * Conversion results are typed as Any, so callers must know what the underlying exporter returns
 * before using them.
 */
interface IExportManager {
    suspend fun convertToVideo(options: ConvertToVideoOptions): Any
    suspend fun convertToPdf(): Any
    suspend fun exportProject(): Any
    suspend fun convertToImage(): Any
    fun pauseConverting()
    fun cancelConverting()
    fun resumeConverting()
    fun hasRecordingsOrEmptySlides(): Boolean
}
