package com.weltaren.common.storage.fileutils

import android.text.TextUtils
import android.webkit.MimeTypeMap

import com.weltaren.whiteboard.sdk.api.filesystem.IFile

import java.io.File

private const val DEFAULT_MIME_TYPE = "application/octet-stream"

/**
 * Get mime type of file at given path. In case of file is .explain project file using special
 * identifier
 */
fun getMimeType(path: String): String {
    val fileName = path.getFileName()
    // Only a path whose last segment ends with ".explain" gets the project type; other names go
    // through the extension lookup.
    if (fileName.endsWith(".explain")) {
        return "application/explain-everything"
    }
    // Unknown or missing extensions fall back to the generic binary type.
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(
            MimeTypeMap.getFileExtensionFromUrl(fileName)
        ) ?: DEFAULT_MIME_TYPE
}

/**
 * Check if file at given path has some content.
 * @param path File path
 * @return True contains data otherwise false
 */
fun hasContent(path: String): Boolean {
    if (TextUtils.isEmpty(path)) return false
    // Reads one byte: an empty file, a file that cannot be opened or a read error all give false.
    IFile.from(path).open()?.let { reader ->
        try {
            reader.openStream()?.let { stream ->
                stream.use { return stream.read() != -1 }
            } ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return false
}


/**
 * True for a directory whose subtree holds only directories, including one with no entries or a
 * null listing. A plain file is never an empty tree.
 */
fun File.isEmptyDirectoryTree(): Boolean {
    if (!isDirectory) return false
    return listFiles()?.all { file ->
        file.isDirectory && file.isEmptyDirectoryTree()
    } ?: true
}

/**
 * A dropped path is accepted only when it is not blank and none of its segments climbs out of its
 * folder through "..".
 */
fun isValidPath(path: String?): Boolean {
    if (path.isNullOrBlank()) return false
    return path.split('/', '\\').none { it == ".." }
}
