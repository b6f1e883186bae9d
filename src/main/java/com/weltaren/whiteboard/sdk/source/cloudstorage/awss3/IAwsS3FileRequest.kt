/*
 * Contract for one blocking file transfer that a separate cancel call can stop.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage.awss3

import java.io.File
import java.io.IOException

interface IAwsS3FileRequest {
    @Throws(IOException::class)
    fun transfer(file: File, listener: IAwsS3ProgressListener?)
    fun cancel()
}
