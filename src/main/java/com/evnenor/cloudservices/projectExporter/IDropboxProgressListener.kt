/*
 * Receives start, finish and integer progress notifications for a long-running task.
 */
package com.evnenor.cloudservices.projectExporter

interface IDropboxProgressListener {

    fun onStarted()
    fun onFinished()
    fun onProgressChanged(progress: Int)

}
