/*
 * Keeps one ChunkFileWriter per resource id in a concurrent map and relays their progress to its
 * own listener. Constructing it registers it as the transfer manager's downloader. FileReceiver
 * calls prepareWriter when a file is negotiated or a cloud download completes, and it removes and
 * closes writers when transfers end.
 */
package com.evnenor.collab.dataTransfer.download

import com.evnenor.collab.dataTransfer.FileTransferManager
import com.evnenor.utility.ExecutorService
import com.evnenor.utility.FileUtility
import com.evnenor.utility.files.ChunkedFile
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap

/**Transfers receipt packets to the objects that will actively receive file data*/
class WebRtcDownloader(val transferManager: FileTransferManager) : IChunkFileReceiver {

    //region Fields
    val executor = ExecutorService(Math.max(Runtime.getRuntime().availableProcessors(), 2), "WebRTCFileReceive")
    /**
     * Keyed by resource id, with at most one writer per id because prepareWriter replaces any
     * earlier entry.
     */
    val writers: ConcurrentHashMap<String, ChunkFileWriter> = ConcurrentHashMap()
    /**Just delegate down to any listener we may have*/
    var listener: IFileReceiveListener? = null
    //endregion

    //region Lifecycle
    init {
        transferManager.downloader = this
    }
    //endregion

    //region Methods
    fun prepareWriter(resourceId: String, size: Long, dstFile: File) {
        // An earlier writer for the same id is closed first so its stream is not left open.
        val writer = writers.remove(resourceId)
        writer?.let { it.chunkedFile?.close(); it.chunkedFile = null; }
        writers[resourceId] = ChunkFileWriter().apply {
            listener = ListenerAdapter(this@WebRtcDownloader)
            chunkedFile = ChunkedFile(resourceId, size, dstFile).apply {
                // The destination is deleted before the stream opens, so the download starts from
                // an empty file.
                FileUtility.deleteRecursively(dstFile)
                try {
                    outputStream = FileOutputStream(dstFile)
                } catch (fnfEx: FileNotFoundException) {
                    // On failure the output stream stays null, so the writer's first chunk fails
                    // and closes the file.
                    fnfEx.printStackTrace()
                }
            }
        }
    }
    //endregion

    //region Listeners
    class ListenerAdapter(val downloader: WebRtcDownloader) : IFileReceiveListener {

        /**
         * Casts the listener to FileReceiver.DownloadListener, so any other implementation throws
         * ClassCastException.
         */
        fun onProgress(resourceId: String, progress: Float) { downloader.listener?.let { (it as FileReceiver.DownloadListener).onProgress(resourceId, progress) } }
    }
    //endregion
}
