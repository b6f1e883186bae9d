/*
 * Downloads one Dropbox file into a local file on a background thread and publishes percentage
 * progress. doInBackground asks the Dropbox API for the path passed as its first argument, records
 * the remote size from the metadata, then streams the content through a progress-counting wrapper.
 * The base task receives null on success or the exception text on failure.
 */
package com.evnenor.sources.dropbox.download

import com.dropbox.core.util.IOUtil
import com.dropbox.core.util.ProgressOutputStream
import com.evnenor.sources.download.DownloadTask
import com.evnenor.sources.dropbox.DropboxClient
import com.evnenor.sources.interfaces.IDownloadCallback

import java.io.File
import java.io.FileOutputStream

internal class DropboxDownloadTask(
    private val dropboxClient: DropboxClient,
    outputFile: File?, callback: IDownloadCallback?,
    finishObserver: DownloadTask.FinishObserver?
) : DownloadTask(outputFile, callback, finishObserver, null) {

    companion object {
        /**
         * Example: 512 bytes written of a 2048-byte file gives 512 * 100 / 2048 = 25. Multiplying
         * before dividing keeps integer precision.
         */
        private fun DropboxDownloadTask.reportProgress(downloadedBytes: Long) {
            // Progress is a percentage of the remote file's size; nothing is published while it is unknown.
            if (totalBytes > 0) {
                publishProgress((downloadedBytes * 100 / totalBytes).toInt())
            }
        }
    }

    /**
     * Stays 0 until the download metadata arrives, which keeps reportProgress silent before then.
     */
    private var totalBytes = 0L


    override fun doInBackground(vararg urlString: String?): String? {
        return try {
            val targetStream = FileOutputStream(file)
            val progressListener: IOUtil.ProgressListener =
                IOUtil.ProgressListener { downloadedBytes -> reportProgress(downloadedBytes) }
            ProgressOutputStream(targetStream, progressListener).use {
                val downloader = dropboxClient.dropboxApiClient.files().download(urlString[0])
                // Set before download(it) writes any bytes, so progress callbacks already see the
                // real size.
                totalBytes = downloader.result.size
                downloader.download(it)
            }
            null
        } catch (e: Exception) {
            // Any failure is turned into its text as the result instead of being thrown.
            e.toString()
        }
    }
}
