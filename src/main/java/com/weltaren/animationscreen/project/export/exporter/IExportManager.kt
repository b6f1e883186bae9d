/*
 * Declares the export operations: four suspend calls, each returning an IExpected of a String or
 * an ErrorMessage. It also declares non-suspending pause, cancel and resume controls and a
 * recordings-or-empty-slides check.
 */
package com.weltaren.animationscreen.project.export.exporter

import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.common.IExpected
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions

interface IExportManager {
    suspend fun convertToVideo(options: ConvertToVideoOptions): IExpected<String, ErrorMessage>
    suspend fun convertToPdf(): IExpected<String, ErrorMessage>
    suspend fun exportProject(): IExpected<String, ErrorMessage>
    suspend fun convertToImage(): IExpected<String, ErrorMessage>
    fun pauseConverting()
    fun cancelConverting()
    fun resumeConverting()
    fun hasRecordingsOrEmptySlides(): Boolean
}
