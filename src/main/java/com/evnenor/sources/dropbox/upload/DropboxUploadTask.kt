/*
 * Uploads one local file into a Dropbox folder on a background thread, holding a partial wake lock
 * from onPreExecute until the task posts its result or is cancelled. doInBackground builds the
 * target path, switches to a free "name (n).ext" variant when that path is taken, then streams the
 * file with progress turned into percentages. onPostExecute releases the lock, tells the finish
 * observer, then reports success or, after deleting the local file, failure. Cancellation releases
 * the lock and deletes the file without notifying the observer or the callback.
 */
package com.evnenor.sources.dropbox.upload

import android.content.Context
import android.os.AsyncTask
import android.os.PowerManager

import com.evnenor.sources.SourcesContextProvider
import com.evnenor.sources.dropbox.DropboxClient
import com.evnenor.sources.interfaces.IUploadCallback

import java.io.File
import java.io.FileInputStream
import java.util.Date

internal class DropboxUploadTask(
    private val dropboxClient: DropboxClient,
    private val inputFile: File?,
    private val callback: IUploadCallback?,
    private val finishObserver: FinishObserver?
) : AsyncTask<String, Int, String?>() {

    /**
     * Acquired in onPreExecute and released in onPostExecute or onCancelled.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    companion object {
        private fun DropboxUploadTask.reportProgress(bytesUploaded: Long) {
            // Percentage of the local file's length, e.g. 300 of 1200 bytes gives 25.
            publishProgress((bytesUploaded * 100 / inputFile!!.length()).toInt())
        }
    }

    interface FinishObserver {
        fun onTaskFinished(task: DropboxUploadTask)
    }

    /**
     * Runs only on failure or cancellation; a successful upload keeps the local file.
     */
    private fun deleteInputFile() {
        if (inputFile != null && inputFile.exists()) inputFile.delete()
    }

    override fun doInBackground(vararg pathUrl: String?): String? {
        return try {
            var finalPath = pathUrl[0] + File.separator + inputFile!!.name
            // A lookup error, such as a missing path, counts as not existing; a match also needs
            // the lowercased remote path to equal finalPath exactly.
            val fileExists = try {
                dropboxClient.dropboxApiClient.files()
                    .getMetadata(finalPath).pathLower == finalPath
            } catch (e: Exception) {
                false
            }
            if (fileExists) {
                // probe "name (n).ext" until a path that does not exist yet is found
                var nextFileIndex = 1
                val name = inputFile.name
                // The name is split at its last dot; a name without a dot gets no extension part.
                val splitName = if (name.contains('.')) {
                    // Example: "report.tar.gz" splits into "report.tar" and ".gz", so the first
                    // candidate is "report.tar (1).gz".
                    arrayOf(name.substringBeforeLast('.'), "." + name.substringAfterLast('.'))
                } else {
                    // Example: "README" gives the candidate "README (1)".
                    arrayOf(name, "")
                }
                while (true) {
                    val filePath: String =
                        splitName[0] + " (" + nextFileIndex + ")" + (splitName[1])

                    try {
                        // A successful lookup means the candidate is taken, so the index goes up;
                        // the first lookup that throws ends the search and selects that path.
                        dropboxClient.dropboxApiClient.files()
                            .getMetadata(pathUrl[0] + "/" + filePath).name
                        nextFileIndex++
                    } catch (e: Exception) {
                        finalPath = pathUrl[0] + "/" + filePath
                        break
                    }
                }
            }

            // Autorename still lets Dropbox choose another name if the chosen path is taken by the
            // time the upload lands, and the client-modified time comes from the local file.
            FileInputStream(inputFile).use { inputStream ->
                dropboxClient.dropboxApiClient.files().uploadBuilder(finalPath)
                    .withAutorename(true).withClientModified(Date(inputFile.lastModified()))
                    .uploadAndFinish(inputStream) { bytesUploaded ->
                        reportProgress(
                            bytesUploaded
                        )
                    }
            }
            // null is the success marker that onPostExecute checks.
            null
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun onPostExecute(result: String?) {
        // The lock is released first so it is freed whatever the outcome.
        wakeLock?.release()
        // The observer is told before the callback, so the service's task list no longer holds
        // this task when the callback runs.
        finishObserver?.onTaskFinished(this)
        if (result == null) {
            callback?.onUploadSuccess()
        } else {
            deleteInputFile()
            callback?.onUploadFail(result.toString())
        }
    }

    override fun onProgressUpdate(vararg progress: Int?) {
        super.onProgressUpdate(*progress)
        // Only the first published value is forwarded; reportProgress always publishes exactly one
        // value.
        callback?.onProgress(progress[0]!!)
    }

    /**
     * onPostExecute does not run after cancellation, so cleanup here repeats its lock release and
     * file deletion.
     */
    override fun onCancelled() {
        super.onCancelled()
        wakeLock?.release()
        deleteInputFile()
    }

    override fun onPreExecute() {
        super.onPreExecute()
        val powerManager =
            SourcesContextProvider.getContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        // The class name serves as the wake lock tag.
        this.wakeLock = powerManager.newWakeLock(
            PowerManager.PARTIAL_WAKE_LOCK,
            DropboxUploadTask::class.java.name
        )
        wakeLock!!.acquire()
    }
}
