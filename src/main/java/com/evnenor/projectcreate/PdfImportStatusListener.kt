/*
 * Adapts PDF importer status events to one Result callback. Completion reports success, an error
 * message becomes a failed GeneralException, and progress is ignored.
 */
package com.evnenor.projectcreate

import com.evnenor.pdfimporter.IPdfImporter

class PdfImportStatusListener(private val callback: (Result<Unit>) -> Unit) : IPdfImporter.IPDFImporterStatusListener {

    override fun onProgress(progress: Float) {}

    override fun onComplete() = callback(Result.success(Unit))

    override fun onError(msg: String) = callback(Result.failure(IProjectFromFilesCreator.GeneralException(msg)))
}
