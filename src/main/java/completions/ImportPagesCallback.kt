package completions

import com.evnenor.pdfimporter.IPdfImporter
import com.evnenor.pdfimporter.PdfImportThread
import com.evnenor.pdfimporter.PdfImporterWithThumbnailsUpdate
import com.evnenor.pdfimporter.model.PdfPagesData

/**
 * Run by the thumbnails updater once the slides it was given are refreshed. Index 17: the current
 * slide's thumbnail is up to date, so the importer's delegate imports the pages. Index 18: the
 * slides extended by the import are refreshed, so the loaded pages go on to the original listener.
 */
class ImportPagesCallback(
    private val importer: PdfImporterWithThumbnailsUpdate,
    private val first: Any,
    private val second: Any,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            17 -> importer.importerImpl.importPages(
                first as PdfPagesData,
                second as IPdfImporter.IPDFImporterStatusListener
            )
            18 -> (first as PdfImportThread.IOnPdfImportListener).onPagesLoaded(second as ArrayList<*>)
            else -> throw IllegalStateException("no callback of index $index")
        }
    }
}
