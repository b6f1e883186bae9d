/*
 * Declares a project's output operations: a plain export and conversion to PDF, image or video,
 * each suspending until it returns either a String or an ErrorMessage wrapped in IExpected. Pause,
 * resume, cancel and the JSON options call are ordinary functions, so callers need no coroutine to
 * invoke them.
 */
package com.weltaren.whiteboard.sdk.api.project.export

import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.common.IExpected
import com.weltaren.whiteboard.sdk.api.convert.ConvertToImageOptions
import com.weltaren.whiteboard.sdk.api.convert.ConvertToPDFOptions
import com.weltaren.whiteboard.sdk.api.convert.ConvertToVideoOptions

interface IProjectExporter {
    suspend fun exportProject(): IExpected<String, ErrorMessage>
    suspend fun convertToPdf(options: ConvertToPDFOptions): IExpected<String, ErrorMessage>
    suspend fun convertToImage(options: ConvertToImageOptions): IExpected<String, ErrorMessage>
    suspend fun convertToVideo(options: ConvertToVideoOptions): IExpected<String, ErrorMessage>
    fun getConvertToVideoOptionsJSON(options: ConvertToVideoOptions): String
    fun pauseConverting()
    fun resumeConverting()
    fun cancelConverting()
}
