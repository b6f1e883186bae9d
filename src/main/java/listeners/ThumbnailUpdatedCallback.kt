package listeners

import com.evnenor.pdfimporter.IPdfImporter
import java.util.UUID

/**
 * Index 5: registered on the thumbnails updater by the PDF importer for its latest import; once
 * thumbnails of slides are refreshed, the import's status listener is told it has progressed fully
 * (completion itself follows through the import thread's listener).
 */
class ThumbnailUpdatedCallback(
    private val listener: IPdfImporter.IPDFImporterStatusListener,
    private val index: Int
) : (List<UUID>) -> Unit {
    override fun invoke(updatedSlides: List<UUID>) {
        when (index) {
            5 -> listener.onProgress(1f)
            else -> throw IllegalStateException("no callback of index $index")
        }
    }
}
