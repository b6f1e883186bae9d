/*
 * Cloud storage client that runs on its own named thread and holds an optional send listener.
 */
package com.evnenor.collab.dataTransfer.upload

import com.evnenor.collab.dataTransfer.CloudStorageClient

class CloudStorageUploader : CloudStorageClient("CSUploaderThread") {
    var sendListener: IFileSendListener? = null

    companion object {
        const val ZERO_VALUE = 0
    }
}
