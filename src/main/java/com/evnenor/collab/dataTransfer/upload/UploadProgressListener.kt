package com.evnenor.collab.dataTransfer.upload

import com.evnenor.sources.awss3.IAwsS3ProgressListener

/**
 * Receives cloud upload progress and drops it.
 */
class UploadProgressListener(
        val uploader: CloudStorageUploader,
        key: String
) : IAwsS3ProgressListener {

    /**
     * Has no effect, so cloud uploads report no progress to anyone.
     */
    override fun onProgress(progress: Float) {
        // progress of cloud uploads is not forwarded to the send listener
    }

}
