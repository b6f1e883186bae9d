/*
 * Single-method callback; AwsS3DownloadRequest passes it the running byte total.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

fun interface IAwsS3ProgressListener {
    fun onProgress(transferredData: Long)
}
