/*
 * One cancellable S3 transfer against a local file, reporting progress to a listener.
 */
package com.evnenor.sources.awss3

import java.io.File
import java.io.FileNotFoundException

internal interface IAwsS3FileRequest {
    @Throws(FileNotFoundException::class)
    fun download(file: File, listener: IAwsS3ProgressListener)
    fun cancel()
}
