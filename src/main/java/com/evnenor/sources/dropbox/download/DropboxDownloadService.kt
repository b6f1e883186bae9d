/*
 * Builds Dropbox download tasks for the shared download machinery: each task gets the Dropbox
 * client, the target file, the callback and this service as its finish observer.
 */
package com.evnenor.sources.dropbox.download

import com.evnenor.sources.download.DownloadService
import com.evnenor.sources.download.DownloadTask
import com.evnenor.sources.dropbox.DropboxClient
import com.evnenor.sources.interfaces.IDownloadCallback

import java.io.File

internal class DropboxDownloadService(
    private val dropboxClient: DropboxClient
) :
    DownloadService() {

    override fun createTask(outputFile: File, callback: IDownloadCallback): DownloadTask {
        return DropboxDownloadTask(dropboxClient, outputFile, callback, this)
    }
}
