/*
 * Imports files and text dropped onto a view, either through drag events or through received
 * content, and hands them to the activity as an OnDragAndDropListener. A drop starts a
 * HandleFilesTask, or for a single plain-text item a ValidateURLTask, which runs in the background
 * and reports in onPostExecute on the UI thread. HandleFilesTask copies or decodes each clip item
 * under targetDirectory (project files go to the cache directory) and records each written path
 * with its ResourceType in resourceTypesByPath. onPostExecute moves those entries into
 * fileTypeMapper and either passes the mapper on or reports an error. clearPendingFiles empties
 * both collections when a drop is rejected.
 */
package com.evnenor.draganddrop.controlers

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipData.Item
import android.content.ClipDescription
import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.view.DragEvent
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener
import androidx.documentfile.provider.DocumentFile
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.ResourceType
import com.weltaren.common.ExplainApplication
import com.evnenor.core.ImageDownloadAsyncTask
import com.evnenor.draganddrop.callbacks.OnDragAndDropListener
import com.evnenor.evnenor.R as AppResources
import com.evnenor.gui.IProgressDialog
import com.evnenor.gui.ViewModels.InsertFileViewModel
import com.evnenor.gui.activities.CODESupportingActivity
import com.evnenor.gui.dialogs.DialogFactory
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.FileTypeMapper
import com.evnenor.utility.FileTypeMapper.FileToImport
import com.evnenor.utility.FileTypeMapper.FileType
import com.evnenor.utility.FileUtility
import com.evnenor.utility.ObjectInserter
import com.evnenor.utility.UriUtility
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.UUID
import okio.buffer
import okio.sink
import okio.source
import MapValueLookup.WorkspaceManager

class OnDragAndDropController : View.OnDragListener, OnReceiveContentListener {

    /**
     * Pending imports: each path written by copyUriToFile, the image branch or ValidateURLTask,
     * mapped to its type; read in HandleFilesTask.onPostExecute and emptied by clearPendingFiles.
     */
    val resourceTypesByPath: MutableMap<String, ResourceType> = HashMap()

    /**
     * Used to resolve names and paths of content URIs and to open image streams; like every
     * lateinit field here, it must be set before the first drop or reading it throws.
     */
    lateinit var hostActivity: CODESupportingActivity

    lateinit var insertFileViewModel: InsertFileViewModel

    /**
     * Joined directly to a file name with no separator added, so it must already end with one for
     * files to land inside the directory.
     */
    lateinit var targetDirectory: String

    /**
     * Target path of the item being processed, rebuilt for each supported item in HandleFilesTask.
     */
    lateinit var currentFilePath: String

    /**
     * Items of the current drop; replaced on every drop before a task is started, and read by the
     * task on its own thread.
     */
    lateinit var clipData: ClipData

    /**
     * Used for MIME lookups and for the streams in copyUriToFile.
     */
    lateinit var contentResolver: ContentResolver

    /**
     * Cast to OnDragAndDropListener at every callback, so the assigned activity must implement it
     * or a ClassCastException follows.
     */
    lateinit var activity: CODESupportingActivity

    /**
     * Last event seen by onDrag; passed to handleDragEvent before each image is decoded, and may
     * still be null if content arrived only through onReceiveContent.
     */
    var dragEvent: DragEvent? = null

    /**
     * Collects the files handed to onFileDropped, grouped by FileType.
     */
    val fileTypeMapper = FileTypeMapper()
    /**
     * Created in onPreExecute and dismissed and cleared in onPostExecute of HandleFilesTask.
     */
    var progressDialog: IProgressDialog? = null

    override fun onReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? {
        // Splits the payload into items that carry a URI and the rest; either side is null when no
        // item falls into it.
        val pair = payload.partition { it.uri != null }

        // Only the URI items are imported; the listener is notified with a null event because no
        // DragEvent exists here.
        pair.first?.let { data ->
            (activity as OnDragAndDropListener).handleDragEvent(null)
            clipData = data.clip
            HandleFilesTask().execute()
        }

        // Items without a URI, such as plain text, go back so the platform applies its default
        // handling.
        return pair.second
    }

    /**
     * Handles drag events; on drop the dragged content is either imported as files
     * or, for a plain-text drop, validated as an URL.
     *
     * @param view  View
     * @param event DragEvent
     */
    override fun onDrag(view: View, event: DragEvent): Boolean {
        var response = false
        // Stored so the image branch of HandleFilesTask can pass it to handleDragEvent.
        dragEvent = event
        when (event.action) {
            DragEvent.ACTION_DROP -> {
                run {
                    val description = event.clipDescription
                    // A drop without a description is accepted but nothing is imported.
                    if (description == null) {
                        return true
                    }
                    // A description with exactly one MIME type, plain text, is treated as a
                    // possible link rather than a file list.
                    if (description.mimeTypeCount == 1 &&
                        description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                    ) {
                        val uri = event.clipData.getItemAt(0).uri
                        // A plain-text drop whose first item carries a content URI is still a
                        // file, so it takes the file import path.
                        if (uri != null && uri.toString().startsWith(ContentResolver.SCHEME_CONTENT)) {
                            (activity as OnDragAndDropListener).handleDragEvent(event)
                            clipData = event.clipData
                            HandleFilesTask().execute()
                            return true
                        }

                        //We have an application drag, so let's download a file from the url.
                        val itemAt = event.clipData.getItemAt(0)
                        // The text, or the URI when text is null, becomes the URL to check; an
                        // item with neither is ignored.
                        if (itemAt.text != null || itemAt.uri != null) {
                            ValidateURLTask(itemAt).execute()
                        }
                        // Drops any files left from an earlier drop before the URL result arrives.
                        clearPendingFiles()
                    } else {
                        (activity as OnDragAndDropListener).handleDragEvent(event)
                        // Any other description, such as several MIME types or non-text types, is
                        // imported as files.
                        clipData = event.clipData
                        HandleFilesTask().execute()
                    }
                }

                // Every drop that has a description is reported as handled, whatever the import
                // outcome.
                response = true
            }

            // Answering true to these actions keeps the view receiving the rest of the drag; any
            // other action returns false.
            DragEvent.ACTION_DRAG_ENTERED,
            DragEvent.ACTION_DRAG_EXITED,
            DragEvent.ACTION_DRAG_ENDED,
            DragEvent.ACTION_DRAG_STARTED,
            DragEvent.ACTION_DRAG_LOCATION,
                -> response = true
        }
        return response
    }

    /**
     * Empties both pending collections; called when a drop is rejected or replaced by a URL
     * download.
     */
    fun clearPendingFiles() {
        fileTypeMapper.filesByType.clear()
        resourceTypesByPath.clear()
    }

    /**
     * URLValidation
     */
    @SuppressLint("StaticFieldLeak")
    inner class ValidateURLTask(val item: Item) :
        AsyncTask<Void, Void, Boolean>() {
        val mURL: String

        init {
            // Text wins over the URI; with neither, toString of the null URI gives "null".
            mURL = item.text?.toString() ?: item.uri.toString()
        }

        override fun doInBackground(vararg params: Void): Boolean {
            //we don't support Base64
            val metaEnd = mURL.indexOf(',')
            // Takes everything up to and including the first comma. For
            // "data:image/png;base64,AAA" this is "data:image/png;base64,", which makes the method
            // return false; with no comma, metaEnd is -1 and the prefix is empty.
            val metaData = mURL.substring(0, metaEnd + 1)
            if (metaData.contains("base64")) {
                return false
            }
            return try {
                // Redirects are turned off for this connection only.
                val oConnection =
                    FirebasePerfUrlConnection.instrument(URL(mURL).openConnection()) as HttpURLConnection
                oConnection.instanceFollowRedirects = false
                // A HEAD request reads only the status line and headers, not the body.
                oConnection.requestMethod = "HEAD"
                // True means the text is not treated as a reachable URL; any status other than
                // 200, including a 301 or 302 that is not followed, counts.
                oConnection.responseCode != HttpURLConnection.HTTP_OK
            } catch (e: Exception) {
                // A malformed URL, an unknown protocol or a network failure also leads to saving
                // the text.
                true
            }
        }

        /**
         * Asynchronous task finished method, it runs on UI thread.
         */
        override fun onPostExecute(withError: Boolean) {
            // True saves the dropped text as a file; false downloads the item through
            // ImageDownloadAsyncTask.
            if (withError) {
                //the dropped text is saved inside [targetDirectory][UUID].txt file
                val files = ArrayList<FileToImport>()
                // A random UUID name keeps each saved text from overwriting an earlier one in
                // targetDirectory.
                val path = targetDirectory + UUID.randomUUID() + ".txt"
                val file = File(path)
                files.add(FileTypeMapper.createFileToImport(FileType.Image, path))
                try {
                    val writer = FileWriter(file)
                    writer.append(mURL)
                    writer.flush()
                    writer.close()
                    val type = FileType.Txt
                    // Appends to the existing Txt list when one exists, so earlier pending text
                    // files are kept.
                    val typeFiles = fileTypeMapper.getFiles(type)
                    if (typeFiles == null) {
                        fileTypeMapper.filesByType[type] = files
                    } else {
                        typeFiles.addAll(files)
                    }
                    // The callback is given no CallbackWrapper here, unlike the VALID path of
                    // HandleFilesTask.
                    resourceTypesByPath[path] = ResourceType.Txt
                    (activity as OnDragAndDropListener).onFileDropped(fileTypeMapper, null)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                // Pending files are cleared first so the download starts from an empty set.
                clearPendingFiles()
                ImageDownloadAsyncTask(
                    item,
                    this@OnDragAndDropController,
                    activity as OnDragAndDropListener,
                    targetDirectory
                ).execute()
            }
        }
    }

    /**
     * Outcome of a file drop, chosen in doInBackground from the count of rejected items and
     * whether a video went over the limit.
     */
    enum class DragAndDropResult {
        VALID,
        ONE_AND_INVALID,
        SOME_INVALID,
        MULTIPLE_AND_ALL_INVALID,
        VIDEO_OVER_LIMIT;
    }

    /**
     * Carries the result together with the names or paths of the rejected items, in the order they
     * were found.
     */
    class DragAndDropResponse {
        var result: DragAndDropResult? = null
        val invalidFiles = ArrayList<String>()
    }

    /**
     * We need to process the following events:
     * 1. Single file was readable/copyable.
     * 2. Single file was not readable/copyable.
     * 3. Multiple files were copyable.
     * 4. Multiple files were not copyable.
     * 5. The combination of 1,2 from 3.
     *
     * We need to inform the user, that the unreadable file cannot be added.
     */
    @SuppressLint("StaticFieldLeak")
    inner class HandleFilesTask :
        AsyncTask<Int, String, DragAndDropResponse>() {
        /**
         * Checked in onPostExecute; when true, no files are handed on and no error is reported.
         */
        var cancelled = false
        val controller: OnDragAndDropController get() = this@OnDragAndDropController
        override fun doInBackground(vararg params: Int?): DragAndDropResponse {
            val onDragAndDropcompositeResponse = DragAndDropResponse()
            val mClipItemCount = clipData.itemCount
            // Each processed item advances the progress by an equal share; with 3 items the share
            // is 33, so progress ends at 99, not 100.
            val mProcentChunck = 100 / mClipItemCount
            var mProgress = 0
            var invalidFileCounter = 0
            val invalidFiles = onDragAndDropcompositeResponse.invalidFiles
            for (clipItemCounter in 0 until mClipItemCount) {
                val clipItem = clipData.getItemAt(clipItemCounter)
                //take care to some other case that have text without an URI
                if (clipItem.text != null) {
                    // Text items are skipped without being counted as rejected and without
                    // publishing progress, though they still count in mClipItemCount.
                    continue
                }
                var filePath: String

                //1. If we have an URI which is not a null,
                //2. then get the string and check its existence.
                val uri = clipItem.uri
                if (uri == null) {
                    // An item with neither URI nor intent counts as rejected; one with an intent
                    // is skipped silently.
                    if (clipItem.intent == null) {
                        invalidFileCounter++
                        invalidFiles.add(clipItem.toString())
                    }
                    continue
                }
                filePath = uri.toString()
                // A URI with no content counts as rejected, and no progress is published for it.
                if (!FileUtility.hasContent(filePath)) {
                    invalidFileCounter++
                    invalidFiles.add(filePath)
                    continue
                }
                val start = "content"
                // Content URIs of directory-image type take their name from the resolved file
                // path; other content URIs use the document name, or a UUID plus the extension
                // mapped from the MIME type.
                var fileName: String = if (filePath.startsWith(start)) {
                    //we need to separate between a directory or an image.
                    if ("vnd.android.cursor.dir/image" == contentResolver.getType(uri)) {
                        //calculate the name from the file.
                        val filesPath = UriUtility.getFilePath(hostActivity, uri)
                        // When no file path can be resolved the item counts as rejected, but
                        // unlike the earlier skips, progress still advances.
                        if (filesPath == null) {
                            invalidFileCounter++
                            invalidFiles.add(filePath)
                            mProgress += mProcentChunck
                            publishProgress(mProgress.toString(), filePath)
                            continue
                        }
                        filesPath.substring(filesPath.lastIndexOf('/') + 1)
                    } else {
                        val asRootUri = DocumentFile.fromSingleUri(hostActivity, uri)!!
                        asRootUri.name
                            ?: ("${UUID.randomUUID()}." + MimeTypeMap.getSingleton()
                                .getExtensionFromMimeType(contentResolver.getType(uri)))
                    }
                } else {
                    filePath.substring(filePath.lastIndexOf(File.separator) + 1)
                }
                // A name taken from a non-content URI is decoded, and every name is reduced to its
                // last segment so that "../" or backslashes in a provider name cannot place the
                // file outside targetDirectory.
                fileName = lastPathSegment(if (filePath.startsWith(start)) fileName else Uri.decode(fileName))
                // Holds the lowercase extension with its dot, or null when none can be found; null
                // marks the file as unsupported.
                val lFileExtension: String?
                val resourceType = CloudServiceUtility.getResourceType(ExplainApplication.instance, filePath)

                // check if the returned type is a project type usually explain, iwb and pwb, compare that with
                // a list of project file names
                val isProjectType = ResourceType.PROJECT_RESOURCE_TYPES.contains(resourceType)

                // if the file has project extension validate the name and return the extension
                // any other type we expect that it has extension
                if (isProjectType) {
                    // Project types get a fixed extension whatever the URI says, so the name
                    // itself needs no extension.
                    lFileExtension = when (resourceType) {
                        ResourceType.Pwb -> ".pwb"
                        ResourceType.Iwb -> ".iwb"
                        ResourceType.Explain -> ".explain"
                        else -> {
                            null
                        }
                    }
                } else if (filePath.startsWith(start)) {
                    // An extension from MimeTypeMap is built into a string, so an unknown type
                    // gives ".null", which matches no supported case and is rejected.
                    val mimeType = contentResolver.getType(Uri.parse(filePath))
                    lFileExtension = if (mimeType != null) {
                        if ("vnd.android.cursor.dir/image" != mimeType) {
                            ".${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)}"
                        } else {
                            UriUtility.getFilePath(hostActivity, Uri.parse(filePath))?.let { filesPath ->
                                FileUtility.getDotExtension(filesPath)
                            }
                        }
                    } else {
                        DocumentFile.fromSingleUri(hostActivity, Uri.parse(filePath))!!.name?.let {
                            FileUtility.getDotExtension(it)
                        }
                    }
                } else {
                    // fallback to legacy method
                    val extIndex = filePath.lastIndexOf('.') // fails for Urls without extension
                    // If there is no dot, extIndex is -1 and no extension is taken, so the file
                    // counts as unsupported.
                    lFileExtension = if (extIndex >= 0) filePath.substring(extIndex).lowercase() else null
                }

                // check if the file is not a video - allow insert if we can add 1 more video to the project
                // or if the file is not video at all
                if (lFileExtension != null && (!CloudServiceUtility.isVideo(
                        resourceType
                    ) || insertFileViewModel.canAddVideo())
                ) {
                    // Plain concatenation, as noted at targetDirectory; the name is already
                    // reduced to its last segment.
                    currentFilePath = targetDirectory + "$fileName"
                    when (lFileExtension) {
                        ".jpg", ".png", ".bmp", ".gif", ".jpeg" -> {
                            // decode the dropped image and save it to the target path
                            try {
                                // Decoding runs only when the listener accepts the stored drag
                                // event; otherwise the image is neither saved nor counted as
                                // rejected.
                                if ((activity as OnDragAndDropListener).handleDragEvent(
                                        dragEvent
                                    )
                                ) {
                                    val image = BitmapFactory.decodeStream(
                                        hostActivity.contentResolver.openInputStream(
                                            clipItem.uri
                                        )
                                    )
                                    // An undecodable stream gives null, so nothing is saved or
                                    // recorded; the bitmap is recycled after saving to free its
                                    // pixels.
                                    image?.let {
                                        BitmapUtility.saveBitmap(it, currentFilePath)
                                        resourceTypesByPath[currentFilePath] = resourceType
                                        it.recycle()
                                    }
                                }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            }
                        }

                        ".aac", ".csv", ".doc", ".m4a", ".m4v", ".mp3", ".mp4", ".mov", ".odp", ".ods", ".odt",
                        ".pdf", ".pps", ".ppt", ".rtf", ".svg", ".txt", ".wav", ".xls", ".docx", ".pptx", ".xlsx" ->
                            copyUriToFile(clipItem, resourceType, currentFilePath)

                        ".explain", ".iwb", ".pwb" -> {
                            // The URI string is percent-decoded so the fallback name taken after
                            // the last separator is readable.
                            val stringUri = decodeUrl(clipItem.uri.toString())
                            val lastSeparator = File.separator
                            val actualFileName: String
                            val fileNameIndex = stringUri.lastIndexOf(lastSeparator) + 1
                            // The document name is preferred; either source is reduced to its last
                            // segment before the cache path is built.
                            actualFileName = lastPathSegment(
                                DocumentFile.fromSingleUri(hostActivity, Uri.parse(stringUri))!!.name
                                    ?: stringUri.substring(fileNameIndex)
                            )
                            // Project files are copied to the cache directory, not to
                            // targetDirectory.
                            var target = "${FileUtility.getCacheDirectory().path}$lastSeparator$actualFileName"

                            // append the extension if this is a project type and the extension is missing
                            if (isProjectType) {
                                // Adds the extension for the project type when missing; for a Pwb
                                // file named "lesson" the target ends in "lesson.pwb".
                                if (resourceType == ResourceType.Explain && !target.endsWith(
                                        ".explain"
                                    )
                                ) target += ".explain"
                                else if (resourceType == ResourceType.Pwb && !target.endsWith(
                                        ".pwb"
                                    )
                                ) target += ".pwb"
                                else if (resourceType == ResourceType.Iwb && !target.endsWith(
                                        ".iwb"
                                    )
                                ) target += ".iwb"
                            }
                            // The cache path, not currentFilePath, is what copyUriToFile records.
                            copyUriToFile(clipItem, resourceType, target)
                        }

                        else -> {
                            //file is not supported.
                            invalidFileCounter++
                            invalidFiles.add(fileName)
                        }
                    }
                } else {
                    //file is not supported.
                    invalidFileCounter++
                    invalidFiles.add(fileName)
                }
                // Supported, rejected and failed-copy items alike advance the progress here and
                // show their name.
                mProgress += mProcentChunck
                publishProgress(mProgress.toString(), fileName)
            }

            //Determine the result from the number of files that could not be added.
            when {
                // No rejected items means every copied or decoded file is passed on.
                0 == invalidFileCounter -> {
                    onDragAndDropcompositeResponse.result = DragAndDropResult.VALID
                }

                1 == invalidFileCounter -> {
                    // The single rejected entry is a name or a path, and its type is looked up
                    // from it again.
                    val filePath = invalidFiles[0]
                    val errorFileType = CloudServiceUtility.getResourceType(
                        ExplainApplication.instance,
                        filePath
                    )
                    // check if the invalid file is a video, and if we can add another video
                    onDragAndDropcompositeResponse.result = if (!(CloudServiceUtility.isVideo(
                            errorFileType
                        ) && !insertFileViewModel.canAddVideo())
                    ) {
                        // A video over the limit gives VIDEO_OVER_LIMIT; otherwise the result
                        // depends on whether the drop held one item or several.
                        if (mClipItemCount == 1) {
                            DragAndDropResult.ONE_AND_INVALID
                        } else {
                            DragAndDropResult.SOME_INVALID
                        }
                    } else {
                        DragAndDropResult.VIDEO_OVER_LIMIT
                    }
                }

                else -> {
                    // All items rejected, e.g. 2 of 2, gives MULTIPLE_AND_ALL_INVALID; 2 of 3
                    // gives SOME_INVALID, since a skipped text item also counts in mClipItemCount.
                    if (mClipItemCount == invalidFileCounter) {
                        onDragAndDropcompositeResponse.result =
                            DragAndDropResult.MULTIPLE_AND_ALL_INVALID
                    } else {
                        onDragAndDropcompositeResponse.result = DragAndDropResult.SOME_INVALID
                    }
                }
            }
            return onDragAndDropcompositeResponse
        }

        override fun onCancelled() {
        }

        override fun onPostExecute(response: DragAndDropResponse) {
            // The dialog is dismissed and cleared whether or not the task was cancelled.
            if (progressDialog != null && progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
            }
            progressDialog = null
            if (!cancelled) {
                // Each recorded path becomes a FileToImport in fileTypeMapper, its FileType
                // derived from the recorded ResourceType.
                for (filePath in resourceTypesByPath.keys) {
                    val resourceType = resourceTypesByPath[filePath]
                    val fileType = ObjectInserter.toFileType(resourceType)
                    val fti =
                        FileTypeMapper.createFileToImport(fileType, filePath)
                    fileTypeMapper.addFile(fti)
                }
                var errorData: ErrorData? = null
                when (response.result) {
                    // Only the fully valid case hands the files to the listener directly.
                    DragAndDropResult.VALID -> {
                        (activity as OnDragAndDropListener).onFileDropped(
                            fileTypeMapper, CallbackWrapper(this)
                        )
                    }

                    DragAndDropResult.ONE_AND_INVALID -> {
                        val target = response.invalidFiles[0]
                        val invalidFileFormatMessage = "\n$target"
                        errorData = ErrorData(
                            KnownError.DragAndDropUnsupportedFile, param = invalidFileFormatMessage
                        )
                        // A rejected single item or an all-rejected drop leaves nothing to import,
                        // so the pending set is cleared.
                        clearPendingFiles()
                    }

                    DragAndDropResult.MULTIPLE_AND_ALL_INVALID -> {
                        errorData = ErrorData(KnownError.DragAndDropAllFilesUnsupported)
                        clearPendingFiles()
                    }

                    DragAndDropResult.SOME_INVALID -> {
                        // Partial and video-limit errors keep the pending files and pass an
                        // UnsupportedFilesCallback, with 0 or 1 telling the two cases apart.
                        errorData = ErrorData(
                            KnownError.DragAndDropSomeFilesUnsupported, UnsupportedFilesCallback(
                                this, 0
                            )
                        )
                    }

                    DragAndDropResult.VIDEO_OVER_LIMIT -> {
                        errorData = ErrorData(
                            KnownError.TooManyVideoPuppetsPerSlide,
                            UnsupportedFilesCallback(this, 1),
                            InsertFileViewModel.getMaxVideoCount().toString()
                        )
                    }

                    else -> {}
                }
                // No error is reported for VALID or for a null result.
                errorData?.let { WorkspaceManager.reportError(it, it) }
            }
        }

        override fun onPreExecute() {
            // Given a CancelCallback holding this task, so the dialog can refer back to it.
            progressDialog = DialogFactory.createDelayedProgressDialog(
                AppResources.string.drag_and_drop_loading,
                "",
                CancelCallback(this)
            )
            // Several items get a determinate bar out of 100 filled by onProgressUpdate; the
            // dialog is shown here only for a single item.
            if (clipData.itemCount > 1) {
                //we have multiple values -> try to show the process dialog.
                progressDialog!!.setMax(100)
                progressDialog!!.setIndeterminate(false)
            } else {
                //if we have a single value let's try to show the indetermined dialog.
                progressDialog!!.setIndeterminate(true)
                progressDialog!!.show()
            }
        }

        override fun onProgressUpdate(vararg values: String) {
            if (progressDialog != null) {
                // values[0] is the cumulative percentage and values[1] the name or path of the
                // item just processed.
                progressDialog!!.setProgress(values[0].toInt())
                progressDialog!!.setMessage(values[1])
            }
        }
    }

    /**
     * Returns only the final path segment of the given name, so it can be placed inside a directory.
     */
    private fun lastPathSegment(name: String): String {
        // Backslashes become slashes so File.name keeps only the last segment, e.g. "a\\..\\b.png"
        // gives "b.png".
        val segment = File(name.replace('\\', '/')).name
        // An empty, "." or ".." segment would not name a file inside the directory, so a random
        // UUID is used instead.
        return if (segment.isEmpty() || segment == "." || segment == "..") {
            UUID.randomUUID().toString()
        } else {
            segment
        }
    }

    /**
     * Copies the content of the item's URI into the target file and remembers its resource type.
     */
    private fun copyUriToFile(item: Item, resourceType: ResourceType, target: String) {
        // The use blocks close the sink, the output file and the input stream in reverse order,
        // even on failure.
        try {
            contentResolver.openInputStream(item.uri).use { inputStream ->
                FileOutputStream(target).use { outputStream ->
                    outputStream.sink().buffer().use { sink ->
                        if (inputStream != null) {
                            sink.writeAll(inputStream.source())
                            // The type is recorded only when an input stream was opened and the
                            // copy finished; on IOException the stack trace is printed and no
                            // entry is recorded.
                            resourceTypesByPath[target] = resourceType
                        }
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Decodes a percent-encoded URI string as UTF-8.
         */
        @JvmStatic
        fun decodeUrl(stringUri: String): String {
            // API 33 and above has the Charset overload, which cannot throw
            // UnsupportedEncodingException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return URLDecoder.decode(stringUri, StandardCharsets.UTF_8)
            }
            try {
                val charsetName = StandardCharsets.UTF_8.toString()
                // Like the branch above, turns "%20" into a space and "+" into a space as well.
                return URLDecoder.decode(stringUri, charsetName)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
            // Reached only when the charset name is rejected; the input is then returned
            // undecoded.
            return stringUri
        }

        private const val PROGRESS_START = 0
    }
}
