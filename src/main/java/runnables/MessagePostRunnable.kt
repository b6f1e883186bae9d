package runnables

import com.evnenor.pdfimporter.PdfImporterImplementation

/**
 * A message handed to the main thread. Kind 15: an import error of the PDF importer, passed on to
 * its status listener.
 */
class MessagePostRunnable(private val kind: Int, private val target: Any, private val message: String) : Runnable {
    override fun run() {
        when (kind) {
            15 -> (target as PdfImporterImplementation).statusListener?.onError(message)
            else -> throw IllegalStateException("no message runnable of kind $kind")
        }
    }
}
