/*
 * Converts a file in the caller's coroutine scope, reporting through a listener, or cancels.
 */
package com.evnenor.pdfconverter

import kotlinx.coroutines.CoroutineScope

interface IPdfServiceClient {
    fun convertPdf(filePath: String?, fileName: String, coroutineScope: CoroutineScope, listener: PdfServiceClient.PdfServiceListener)
    fun cancel()
}
