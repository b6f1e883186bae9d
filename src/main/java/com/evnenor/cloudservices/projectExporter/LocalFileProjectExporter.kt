/*
 * Copies exported PDF, image and video files to a destination Uri and reports the outcome through
 * the success or error callback. The three export hooks all go through saveToUri with deleteSource
 * set to true. saveToUri runs the copy on the calling thread, then posts the matching callback to
 * the main looper. The static copyFileTo picks between a content-resolver write with a rename and
 * a plain file copy. onProjectExported skips copying and hands the file's own Uri to
 * successCallback on a new thread.
 */
package com.evnenor.cloudservices.projectExporter

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.evnenor.analytics.AnalyticsExportTypes
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.weltaren.common.ExplainApplication
import com.evnenor.core.Project
import com.evnenor.utility.FileUtility
import com.evnenor.utility.files.SAFUtility
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.io.IOException

internal class LocalFileProjectExporter(
    project: Project,
    private val successCallback: (Uri) -> Unit,
    private val errorCallback: (ErrorData) -> Unit
) : ProjectExporter(project) {

    var exportType: ExportType? = null
    /**
     * Must be set before any onPdfExported, onImageExported or onVideoExported call, or the lateinit access
     * throws.
     */
    lateinit var pathUri: Uri

    // Matches a trailing " (n)" counter in a file name
    private val duplicateSuffixRegex = Regex("\\s*\\(\\d+\\)\\s*\$")

    override fun onPdfExported(file: File) {
        saveToUri(file, pathUri, true, AnalyticsExportTypes.EXPORT_PDF)
    }

    override fun onImageExported(file: File) {
        saveToUri(file, pathUri, true, AnalyticsExportTypes.EXPORT_IMAGE)
    }

    override fun onVideoExported(file: File) {
        saveToUri(file, pathUri, true, AnalyticsExportTypes.EXPORT_MP4)
    }

    override fun onProjectExported(file: File) {
        val thread = Thread {
            successCallback(Uri.fromFile(file))
        }
        thread.start()
    }

    /**
     * Any exception from the copy ends as an error callback, so callers never see a throw from
     * here.
     */
    private fun saveToUri(
        file: File,
        uri: Uri,
        deleteSource: Boolean,
        analyticsExportType: AnalyticsExportTypes
    ) {
        // The handler targets the main looper, so both callbacks run on the main thread whichever
        // thread called the export hook.
        val handler = Handler(Looper.getMainLooper())
        try {
            val newUri = copyFileTo(file, uri, deleteSource, "", false)
            // Analytics is notified only after copyFileTo returned without throwing.
            AnalyticsUtility.notifyExportStarted("Local storage", analyticsExportType)

            handler.post {
                successCallback(newUri)
            }
        } catch (e: Exception) {
            // The exception's toString text is kept in the ErrorData under
            // KnownError.SourceExportFailed.
            val errData = ErrorData(KnownError.SourceExportFailed, e.toString())
            handler.post {
                errorCallback(errData)
            }
        }
    }

    companion object {
        @Throws(IOException::class)
        fun copyFileTo(
            source: File,
            destination: Uri,
            deleteSource: Boolean,
            outputDirPath: String,
            isInArtCache: Boolean
        ): Uri {
            // The content-resolver branch runs when SAF is enabled or the file is in the art
            // cache. Mode "wt" opens the destination for writing and truncates it, and okio
            // streams every source byte into it. stream!! throws if the resolver returns null.
            if (SAFUtility.isSafEnabled() || isInArtCache) {
                ExplainApplication.instance.contentResolver.openOutputStream(destination, "wt").use { stream ->
                    stream!!.sink().buffer().use { dst ->
                        dst.writeAll(source.source())
                    }
                }

                // The written document is renamed to the source's file name. If the rename throws,
                // the unrenamed destination Uri is returned instead.
                return try {
                    FileUtility.renameDocumentUri(destination, source.name, false)
                } catch (ignore: Exception) {
                    destination
                }
            } else {
                val path: String = source.path
                // The name is the text after the last "/", for example "a.pdf" from
                // "/cache/out/a.pdf"; a path with no "/" is kept whole.
                val filenameForExport: String = path.substring(path.lastIndexOf("/") + 1)

                // destDir needs to be unique, to prevent files being overwritten
                val destDir = FileUtility.createUniqueFile(File(outputDirPath + "/" + filenameForExport), "_")
                // The copy goes to the uniquified path, which is not necessarily outputDirPath
                // plus the original name.
                FileUtility.copyFileWithRetry(source, destDir)

                if (deleteSource) {
                    source.delete()
                }
            }
            // In the file-copy branch the destination Uri passed in is returned unchanged.
            return destination
        }
    }
}
