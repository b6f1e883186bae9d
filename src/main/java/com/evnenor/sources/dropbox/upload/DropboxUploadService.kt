/*
 * Starts Dropbox uploads as background tasks and tracks the ones still running so they can be
 * cancelled together. upload creates a task with this service as its finish observer, records it,
 * then executes it with the folder path. A task removes itself through onTaskFinished when it
 * posts a result, and cancelAll cancels each tracked task and empties the list.
 */
package com.evnenor.sources.dropbox.upload

import com.evnenor.sources.dropbox.DropboxClient
import com.evnenor.sources.interfaces.IUploadCallback

import java.io.File

internal class DropboxUploadService(
    private val dropboxClient: DropboxClient
) :
    DropboxUploadTask.FinishObserver {
    /**
     * Holds tasks that were started and have neither finished nor been cleared by cancelAll.
     */
    private val uploadTasks =
        mutableListOf<DropboxUploadTask>()

    override fun onTaskFinished(task: DropboxUploadTask) {
        uploadTasks.remove(task)
    }

    internal fun cancelAll() {
        uploadTasks.forEach { task ->
            task.cancel(true)
        }
        // Cancelled tasks skip onPostExecute and so never call onTaskFinished, so clearing here is
        // what drops them.
        uploadTasks.clear()
    }

    private fun createUploadTask(
        inputFile: File,
        callback: IUploadCallback
    ): DropboxUploadTask {
        return DropboxUploadTask(dropboxClient, inputFile, callback, this)
    }

    internal fun upload(
        pathUrl: String?,
        outputFile: File,
        callback: IUploadCallback
    ) {
        // The file passed as outputFile is the local file that the task reads and uploads.
        val currentUploadTask: DropboxUploadTask =
            createUploadTask(
                outputFile,
                callback
            )
        uploadTasks.add(currentUploadTask)
        currentUploadTask.execute(pathUrl)
    }
}
