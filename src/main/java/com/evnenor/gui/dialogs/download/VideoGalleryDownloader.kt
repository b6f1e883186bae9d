/*
 * Downloads a video from a URL into a timestamped cache file, copies it into the device's public
 * Movies collection, and then deletes the cache copy. start cancels any earlier download, shows a
 * progress dialog, and runs a DownloadTask whose callback updates progress, reports failure in an
 * error dialog, or launches a coroutine on the activity's lifecycleScope that does the copy on
 * ioDispatcher. The activity is held weakly and rechecked before each UI step, so a callback that
 * arrives after it is gone skips the UI but still runs onFinished. downloadTask and progressDialog
 * are shared by start, the callback and cancelDownload.
 */
package com.evnenor.gui.dialogs.download

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.evnenor.R
import com.evnenor.gui.IProgressDialog
import com.evnenor.sources.download.DownloadTask
import com.evnenor.sources.interfaces.IDownloadCallback
import com.evnenor.gui.dialogs.DialogFactory

import io.sentry.instrumentation.file.SentryFileInputStream
import io.sentry.instrumentation.file.SentryFileOutputStream

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoGalleryDownloader @JvmOverloads constructor(
        activity: FragmentActivity,
        private val ioDispatcher: CoroutineContext = Dispatchers.IO
) : IVideoGalleryDownloader {

    /**
     * The reference is weak so this object does not keep a closed activity alive; it is read only
     * through getActivity.
     */
    private val activityRef = WeakReference(activity)
    /**
     * Holds a value only while a download is running; both callbacks and cancelDownload set it
     * back to null.
     */
    private var downloadTask: DownloadTask? = null
    private var progressDialog: IProgressDialog? = null

    /**
     * Each instance runs one download at a time, because any earlier one is cancelled first; if
     * the activity is already gone, start returns without calling onFinished.
     */
    fun start(url: String, videoName: String, onFinished: Runnable?) {
        cancelDownload()
        val activity = getActivity() ?: return
        // The name comes from the current time in milliseconds, e.g. 1234567890123.mp4, so
        // repeated downloads get distinct cache files.
        val tempFile = File(activity.cacheDir, System.currentTimeMillis().toString() + ".mp4")
        // In the dialog callback, onFinished runs before the task is cancelled, and the temp file
        // is deleted last; runCatching swallows any delete failure.
        progressDialog = DialogFactory.createProgressDialogWithCancel(R.string.X3, activity.getString(R.string.Wb)) { _, _ ->
            onFinished?.run()
            cancelDownload()
            runCatching { tempFile.delete() }
        }
        progressDialog?.setCancelable(false)

        DownloadTask(
                tempFile,
                object : IDownloadCallback {
                    override fun onDownloadSuccess(outputFile: File) {
                        // downloadTask is cleared so that a later cancelDownload does not act on a
                        // finished task.
                        progressDialog?.dismiss()
                        downloadTask = null
                        // If the activity finished during the download, the file is discarded and
                        // only onFinished runs.
                        val act = getActivity() ?: run {
                            runCatching { outputFile.delete() }
                            onFinished?.run()
                            return
                        }
                        // The copy runs on ioDispatcher, while the toast or error dialog runs back
                        // on the lifecycleScope's main context.
                        act.lifecycleScope.launch {
                            val saved = withContext(ioDispatcher) { copyVideoToGallery(act, outputFile, videoName) }
                            // The cache copy is deleted whether or not saving succeeded.
                            runCatching { outputFile.delete() }
                            if (saved) {
                                Toast.makeText(act, act.getString(R.string.E2), Toast.LENGTH_LONG).show()
                            } else {
                                // copyVideoToGallery catches its own exceptions, so no cause
                                // reaches this point and a generic error is shown.
                                DialogFactory.showErrorDialog(act.supportFragmentManager, ErrorData(KnownError.UnknownError, null, null, "", ""))
                            }
                            onFinished?.run()
                        }
                    }

                    override fun onDownloadFail(reason: String?) {
                        progressDialog?.dismiss()
                        downloadTask = null
                        // A null reason is shown as an empty string.
                        getActivity()?.let { act ->
                            DialogFactory.showErrorDialog(act.supportFragmentManager, ErrorData(KnownError.FileDownloadError, null, null, "", reason ?: ""))
                        }
                        onFinished?.run()
                    }

                    override fun onProgress(percent: Int) {
                        progressDialog?.setProgress(percent)
                    }
                },
                null,
                null
        ).also { downloadTask = it }.execute(url)
    }

    /**
     * This can be called repeatedly, because both fields are nulled and the safe calls then do
     * nothing.
     */
    fun cancelDownload() {
        downloadTask?.cancel(true)
        downloadTask = null
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun getActivity(): FragmentActivity? {
        val act = activityRef.get()
        // A finishing or destroyed activity counts as absent, so no dialog or toast is attached to
        // it.
        return if (act == null || act.isFinishing || act.isDestroyed) null else act
    }

    /**
     * Returns true unless an exception is thrown, and every Throwable becomes false; it does
     * blocking I/O, so callers run it on ioDispatcher.
     */
    private fun copyVideoToGallery(
            activity: FragmentActivity,
            videoFile: File,
            videoName: String
    ): Boolean {
        return try {
            val contentResolver = activity.contentResolver

            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, videoName)
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
            }

            // On API 29 and above, the video is written through MediaStore into Movies with no
            // file path, and IS_PENDING hides the row while its bytes are copied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
                // A null insert result means no row exists to write into, so the save fails.
                val outputUri = contentResolver.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), contentValues)
                        ?: return false
                contentResolver.openOutputStream(outputUri)?.use { outputStream ->
                    SentryFileInputStream.Factory.create(FileInputStream(videoFile), videoFile).use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

                // Clear the pending flag so the video becomes visible in the gallery
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentResolver.update(outputUri, contentValues, null, null)
            } else {
                // On older versions the file is copied into the public Movies directory by path
                // and then registered with MediaStore.
                val moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                if (!moviesDir.exists()) {
                    moviesDir.mkdirs()
                }
                var outputFile = File(moviesDir, videoName)
                // On a name collision a timestamp is appended, e.g. clip.mp4 becomes
                // clip_1234567890123.mp4; a name without .mp4 still gets .mp4 added.
                if (outputFile.exists()) {
                    val baseName = videoName.removeSuffix(".mp4")
                    outputFile = File(moviesDir, "${baseName}_${System.currentTimeMillis()}.mp4")
                }
                SentryFileOutputStream.Factory.create(FileOutputStream(outputFile), outputFile).use { output ->
                    SentryFileInputStream.Factory.create(FileInputStream(videoFile), videoFile).use { input ->
                        input.copyTo(output)
                    }
                }
                // DATA and SIZE point the new MediaStore row at the file already written to disk.
                contentValues.put(MediaStore.MediaColumns.DATA, outputFile.absolutePath)
                contentValues.put(MediaStore.MediaColumns.SIZE, outputFile.length())
                contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)
            }
            true
        } catch (t: Throwable) {
            t.printStackTrace()
            false
        }
    }
}
