/*
 * Turns SDK progress events into a running fraction for an IAwsS3ProgressListener.
 */
package com.evnenor.sources.awss3

import com.amazonaws.event.ProgressEvent
import com.amazonaws.event.ProgressListener

internal class S3ProgressAdapter(private val listener: IAwsS3ProgressListener) : ProgressListener {
    internal var totalBytes: Long? = null
    private var initializationSize: Long = 0

    override fun progressChanged(proat: ProgressEvent) {
        // Until totalBytes is set, events are dropped and not counted. After that, each event's
        // bytes add to the running sum; for example, a total of 1000 with events of 250 and 250
        // reports 0.25 and then 0.5.
        totalBytes?.let { totalBytes ->
            initializationSize += proat.bytesTransferred
            listener.onProgress(initializationSize.toFloat() / totalBytes.toFloat())
        }
    }
}
