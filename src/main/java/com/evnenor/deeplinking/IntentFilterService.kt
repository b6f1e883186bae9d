/*
 * Turns share and view intents into a list of local file paths for import. parseShareIntent and
 * parseViewUri collect URI strings, or write shared text to a cache file, and then both pass the
 * list through resolveSharedPaths. That step replaces content URIs with the absolute paths of
 * resolved files and drops any it cannot resolve. Resolution failures are reported to the error
 * service and shown in an error dialog on the held activity's fragment manager.
 */
package com.evnenor.deeplinking

import android.content.Intent
import android.net.Uri
import androidx.core.app.ShareCompat
import androidx.core.content.IntentCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.utility.SentryUtility
import com.evnenor.utility.UriUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.evnenor.gui.dialogs.DialogFactory
import com.weltaren.common.storage.fileutils.resolveFileFromUri
import dagger.hilt.android.EntryPointAccessors
import java.io.File

class IntentFilterService(val activity: FragmentActivity) : IIntentFilterService {

    private val tag = "IntentFilter"
    /**
     * Fetched once per instance through the application's Hilt entry point; shared text is written
     * into this directory.
     */
    private val cacheDirPath: String = EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(),
        InjectionEntryPoint::class.java
    ).cacheStoreManager.getTemporaryFilePath(tag)

    /**
     * parse intent to retrieve paths to external files
     * @param intent the intent to parse
     * @return the list of paths to external files
     */
    fun parseShareIntent(intent: Intent): ArrayList<String> {
        val list = ArrayList<String>()
        when (intent.action) {
            Intent.ACTION_SEND_MULTIPLE -> {
                val imageUriList = IntentCompat.getParcelableArrayListExtra(
                    intent,
                    Intent.EXTRA_STREAM,
                    Uri::class.java
                )
                val sharedTextArray = intent.getStringArrayListExtra(Intent.EXTRA_TEXT)
                // Sources are tried in the order clipData, EXTRA_STREAM, EXTRA_TEXT, and only the
                // first one present is read.
                if (intent.clipData != null) {
                    for (i in 0 until intent.clipData!!.itemCount) {
                        val newUri = intent.clipData!!.getItemAt(i).uri
                        val uriDecrypted = uriToString(newUri)
                        if (uriDecrypted != null) {
                            // Every occurrence of OBSOLETE_DIR is removed from the URI string. The
                            // pattern holds no regex metacharacters, so it matches literally.
                            list.add(uriDecrypted.replace(Regex(OBSOLETE_DIR), ""))
                        }
                    }
                } else if (imageUriList != null) {
                    for (i in imageUriList.indices) {
                        val newUri = imageUriList[i]
                        val uriDecrypted = uriToString(newUri)
                        // Unlike the clipData branch, this branch skips URIs whose resolved type
                        // is a project format.
                        if (!CloudServiceUtility.isProjectFormat(
                                CloudServiceUtility.resolveResourceType(path = uriDecrypted)
                            ) && uriDecrypted != null
                        ) {
                            list.add(uriDecrypted.replace(Regex(OBSOLETE_DIR), ""))
                        }
                    }
                } else if (sharedTextArray != null) {
                    // All shared texts become one file, so the list gets a single path.
                    val joinedText = sharedTextArray.joinToString("\n")
                    list.add(writePlainTextToFile(joinedText))
                } else {
                    reportInvalidIntent(intent)
                }
                resolveSharedPaths(list)
            }
            Intent.ACTION_SEND -> {
                val shareCompat = ShareCompat.IntentReader(activity)

                // Text takes priority, then the first clipData item, then the stream. Text and
                // stream come through ShareCompat from the activity's current intent, while
                // clipData is read from the intent argument.
                val newUri = if (shareCompat.text != null) {
                    val text = shareCompat.text.toString()
                    writePlainTextToFile(text)
                } else if (intent.clipData != null) {
                    uriToString(intent.clipData!!.getItemAt(0)?.uri)
                } else {
                    uriToString(shareCompat.stream)
                }

                if (newUri != null) {
                    list.add(newUri)
                } else {
                    reportInvalidIntent(intent)
                }
                resolveSharedPaths(list)
            }
        }
        // Actions other than the two send actions return an empty list without reporting anything.
        return list
    }

    /**
     * A null URI yields an empty list. A content URI that cannot be resolved is reported and
     * dropped, so the result can also be empty.
     */
    fun parseViewUri(uri: Uri?): ArrayList<String> {
        val list = ArrayList<String>()
        val decoded = uriToString(uri)
        if (decoded != null) list.add(decoded)
        resolveSharedPaths(list)
        return list
    }

    private fun uriToString(uri: Uri?): String? {
        return uri?.toString()
    }

    /**
     * resolveSharedPaths converts content URIs into absolute paths and removes the ones that cannot be converted
     * @param list list of absolute paths and or URI
     * */
    private fun resolveSharedPaths(list: ArrayList<String>) {
        val copiedList = ArrayList(list)
        for ((index, path) in copiedList.withIndex()) {
            var newPath: String
            if (UriUtility.isContentPath(path)) {
                var file: File? = null
                var openInError = "Open in error: "
                try {
                    file = resolveFileFromUri(path.toUri())
                } catch (e: Exception) {
                    e.printStackTrace()
                    openInError = "Open in error: $e"
                    SentryUtility.captureException(e)
                }
                if (file != null) {
                    newPath = file.absolutePath
                } else {
                    val errorData = ErrorData(
                        KnownError.OpenInError,
                        null,
                        null,
                        "",
                        openInError
                    )
                    val errService = UserErrorService()
                    errService.reportError(errorData)
                    DialogFactory.showErrorDialog(activity.supportFragmentManager, errorData)
                    // Keeping the content path here makes the final removeIf drop it; an error
                    // dialog is shown for each such entry.
                    newPath = path
                }
                list.removeAt(index)
                list.add(index, newPath)
            }
        }
        // Remove entries containing URI which cannot be converted to absolute path
        list.removeIf { it.isValidUri() }
    }

    private fun reportInvalidIntent(intent: Intent) {
        SentryUtility.captureException(
            IllegalArgumentException("Invalid share intent: $intent")
        )
    }

    /**
     * True for content paths, which the final filter treats as unresolved.
     */
    private fun String.isValidUri(): Boolean {
        return UriUtility.isContentPath(this)
    }

    private fun writePlainTextToFile(text: String): String {
        // The file name is fixed, so each call overwrites the text from the previous share; the
        // text is written as UTF-8.
        val file = File(cacheDirPath, "externalPlainText.txt")
        file.outputStream().use { it.write(text.toByteArray()) }
        return file.absolutePath
    }

    companion object {
        private const val OBSOLETE_DIR = "-storage-emulated-0-EvneNor-"
    }
}
