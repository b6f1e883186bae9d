/*
 * Extends CloudStorageClient with a receive listener, which FileReceiver sets, and a zero flag
 * constant.
 */
package com.evnenor.collab.dataTransfer.download

import com.evnenor.collab.dataTransfer.CloudStorageClient

class CloudStorageDownloader : CloudStorageClient("CSDownloaderThread") {

    var listener: IFileReceiveListener? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
