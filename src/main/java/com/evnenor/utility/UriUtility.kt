/*
 * Turns an Android Uri into a local file system path where possible, and copies the content into
 * the cache otherwise. resolvePath is the entry point: it asks getFilePath, and only when that
 * yields null does it call copyRemoteToCache. getFilePath picks a strategy from the Uri's scheme
 * and authority, then hands off to the per-provider helpers. Those helpers mostly end in
 * getDataColumn, which reads the "_data" column through the ContentResolver. The authority list
 * and the cache directory are the only state kept, and both are fixed once the object is created.
 */
package com.evnenor.utility

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import dagger.hilt.android.EntryPointAccessors
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.io.InputStream
import okio.buffer
import okio.sink
import okio.source

object UriUtility {
    /**
     * Content from these authorities gets no path from getFilePath, so resolvePath falls through
     * to the cache copy; isCloudUri exposes the same test.
     */
    private val cloudAuthorities: Array<String> = arrayOf(
        "com.google.android.apps.photos.contentprovider",
        "com.google.android.apps.docs.storage",
        "com.google.android.apps.docs.storage.legacy",
        "com.microsoft.skydrive.content.external",
    )
    /**
     * Resolved once, when the object is first touched, so the application's injection graph must
     * be ready before any member of UriUtility is used.
     */
    private val cacheDir: File = EntryPointAccessors
        .fromApplication(ExplainApplication.instance, InjectionEntryPoint::class.java)
        .cacheStoreManager
        .getTemporaryFile("UriUtility")

    /**
     * Any failure gives null rather than an exception: a null cursor, no rows, a missing column,
     * or a query that throws.
     */
    private fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
    ): String? {
        val column = "_data"
        val projection = arrayOf(column)
        return try {
            context.contentResolver
                .query(uri, projection, selection, selectionArgs, null)
                .use { cursor ->
                    when (cursor?.moveToFirst()) {
                        true -> cursor.getColumnIndex(column)
                            .takeIf {
                                // getColumnIndex returns -1 when the provider's cursor has no
                                // "_data" column.
                                it != -1
                            }?.let {
                                cursor.getString(it)
                            }
                        else -> null
                    }
                }
        } catch (_: Exception) {
            null
        }
    }

    fun getFilePath(context: Context, uri: Uri): String? {
        // A bare path such as "/sdcard/a.jpg" parses with neither scheme nor authority, so its
        // path is already the answer.
        if (uri.scheme == null || uri.authority == null) {
            return uri.path
        }

        // Checked before the document branch, so a cloud document Uri never reaches the
        // provider-specific helpers.
        if (cloudAuthorities.any { it == uri.authority }) {
            return null
        }

        return when {
            DocumentsContract.isDocumentUri(context, uri) -> {
                when {
                    isExternalStorageDocument(uri) -> getExternalStoragePath(uri)
                    isDownloadsDocument(uri) -> getDownloadsDocumentPath(uri, context)
                    isMediaDocument(uri) -> getMediaDocumentPath(uri, context)
                    else -> null
                }
            }

            "content".equals(uri.scheme, ignoreCase = true) -> {
                when {
                    // The path is built rather than queried: a last segment "a.pdf" becomes the
                    // public downloads directory plus "/a.pdf".
                    isChromeFileProvider(uri) -> "${
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path
                    }/${uri.lastPathSegment}"

                    else -> getDataColumn(context, uri)
                }
            }

            "file".equals(uri.scheme, ignoreCase = true) -> {
                uri.path
            }

            else -> {
                null
            }
        }
    }

    /**
     * Normally `uri.path` return path inside content provider like that: -
     * `/external/images/media/13935`. In this case `getFilePath` doesn't
     * return file path because of failure of cursor query. So in this case
     * app should copy file to cache and get cache file path.
     */
    fun resolvePath(context: Context, uri: Uri?): String? {
        if (uri == null) return null
        // A null here covers cloud authorities, unknown schemes and failed column queries alike.
        val filePath = getFilePath(context, uri)
        return when (filePath) {
            null -> copyRemoteToCache(context = context, sourceUri = uri)
            else -> filePath
        }
    }

    fun getDownloadsDocumentPath(uri: Uri, context: Context): String? {
        val documentId: String? = DocumentsContract.getDocumentId(uri)
        if (documentId.isNullOrEmpty()) {
            return null
        }
        // A "raw:" id carries an absolute path, so "raw:/storage/emulated/0/Download/a.pdf" yields
        // "/storage/emulated/0/Download/a.pdf".
        if (documentId.startsWith("raw:")) {
            return documentId.replace("raw:", "")
        }
        val contentUriPrefixesToTry = arrayOf(
            "content://downloads/public_downloads",
            "content://downloads/my_downloads",
            "content://downloads/all_downloads"
        )
        var path: String? = null
        // Prefixes are tried in order and the first non-empty result wins. A non-numeric id throws
        // in toLong for every prefix, so path stays null.
        for (contentUriPrefix in contentUriPrefixesToTry) {
            try {
                val contentUri: Uri =
                    ContentUris.withAppendedId(Uri.parse(contentUriPrefix), documentId.toLong())
                path = getDataColumn(context, contentUri)
            } catch (_: NumberFormatException) {
                // The document id is not a number
            }
            if (!path.isNullOrEmpty()) {
                return path
            }
        }

        // This is whatever the last prefix produced, which may be null or empty.
        return path
    }

    fun getExternalStoragePath(uri: Uri): String {
        val documentId: String = DocumentsContract.getDocumentId(uri)
        val split: List<String> = documentId.split(":").dropLastWhile { it.isEmpty() }
        // "primary:DCIM/a.jpg" maps to the external storage root plus "/DCIM/a.jpg"; other volumes
        // such as "1234-ABCD:x" become "/storage/1234-ABCD/x".
        return if ("primary".equals(split[0], ignoreCase = true)) {
            "${Environment.getExternalStorageDirectory()}/${if (split.size > 1) split[1] else ""}"
        } else {
            "/storage/" + documentId.replace(':', '/')
        }
    }

    fun getMediaDocumentPath(uri: Uri, context: Context): String? {
        val docId: String = DocumentsContract.getDocumentId(uri)
        val split = docId.split(":").dropLastWhile { it.isEmpty() }
        // The id has the form "type:id", so "image:13935" selects the images table and queries _id
        // = 13935. Any other type gives a null Uri and thus a null result.
        val contentUri: Uri? = when (split[0]) {
            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> null
        }

        val selection = "_id=?"
        val selectionArgs = arrayOf(split[1])

        return contentUri?.let {
            getDataColumn(context, it, selection, selectionArgs)
        }
    }

    /**
     * Works in two steps: read the display name, then stream the content into cacheDir under that
     * name. Without a name, nothing is copied and the result is null.
     */
    fun copyRemoteToCache(context: Context, sourceUri: Uri): String? {
        var fileName: String? = null
        try {
            context.contentResolver.query(sourceUri, null, null, null, null)
                .use { cursor ->
                    cursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME).run {
                        cursor?.moveToFirst()
                        val name = cursor?.getString(this!!)
                        // Removes every character in the class, so "a:b?.jpg" becomes "ab.jpg"
                        // before it is used as the cache file name.
                        fileName = name?.replace(
                            "[\\\\/:*?\"<>|!@#$%^&,§`~=+]".toRegex(),
                            ""
                        )
                    }
                }
        } catch (_: Exception) {
            // A failing name query aborts before any file is created.
            return null
        }

        var filePath: String? = null
        fileName?.let {
            val file = File(
                cacheDir,
                it
            )
            try {
                val inputStream: InputStream? = context.contentResolver.openInputStream(sourceUri)
                inputStream?.use { src ->
                    file.sink().buffer().use { output ->
                        output.writeAll(src.source())
                    }
                }
            } catch (exception: Exception) {
                // A failed open or write is logged and reported as null, and no path is returned.
                SentryLogcatAdapter.e(
                    "UriUtility",
                    exception.message ?: "Error getting file path from remote URI"
                )
                return null
            }
            filePath = file.path
        }

        return filePath
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    fun isChromeFileProvider(uri: Uri): Boolean =
        "com.android.chrome.FileProvider" == uri.authority

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    fun isCloudUri(uri: Uri): Boolean {
        return cloudAuthorities.any { it == uri.authority }
    }

    fun isContentPath(path: String): Boolean {
        return path.startsWith("content")
    }

    /**
     * Only "key=value" pieces with exactly two non-empty-ended parts are kept. For example,
     * "a=1&b=&c=2=3" yields only a=1. A repeated key keeps its last value, values are not
     * URL-decoded, and null input gives an empty map.
     */
    fun parseQueryParams(queryParams: String?): Map<String, String> {
        val map = HashMap<String, String>()
        queryParams?.split("&")?.dropLastWhile { it.isEmpty() }?.forEach {
            val parts = it.split("=").dropLastWhile { it.isEmpty() }
            if (parts.size == 2) {
                map[parts[0]] = parts[1]
            }
        }
        return map
    }
}
