/*
 * Moves data between local files and content URIs. One path copies a content URI into a local
 * folder; the other writes a local file into a document URI and then renames that document to a
 * readable, unique display name. copyFileToUri writes the bytes first and then calls
 * uniqueDestinationUri, which gets a base name from buildDisplayName and an extension from
 * getExtensionWithDot, and then tries DocumentsContract renames with numbered and timestamped
 * fallbacks. copyContentToFile builds a sanitized name and streams the content with okio.
 */
package com.weltaren.common.storage.fileutils

import android.net.Uri
import android.provider.DocumentsContract
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import com.evnenor.utility.StringUtility
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import okio.buffer
import okio.sink
import okio.source

/**
 * Resolved through the Hilt entry point when this file's top-level values are first initialized,
 * so ExplainApplication.instance must already exist at that point.
 */
val fileUtilityName = (EntryPointAccessors.fromApplication((ExplainApplication.instance), InjectionEntryPoint::class.java) as InjectionEntryPoint)
    .cacheStoreManager.getTemporaryFilePath("FileUtility")

/**
 * Returns the renamed URI, or dstUri when the name already matches or every rename failed. With
 * base "Math" and ".explain", it tries "Math.explain", then "Math (1).explain" through "Math
 * (16).explain", then "Math_yyyyMMdd_HHmmss.explain".
 */
fun uniqueDestinationUri(dstUri: Uri, srcFileName: String, replaceWithFileName: Boolean): Uri {
    val displayName = DocumentFile.fromSingleUri(ExplainApplication.instance, dstUri)!!.name!!

    val baseName = buildDisplayName(displayName, srcFileName, replaceWithFileName)
    val ext = getExtensionWithDot(displayName)
    val desiredName = baseName + ext

    if (desiredName == displayName) {
        return dstUri
    }

    var renamed: Uri? = renameDocumentSafely(dstUri, desiredName)
    var attempt = 0

    // renameDocumentSafely returns null on any exception, which moves the loop on to the next
    // numbered candidate.
    while (renamed == null && attempt < 16) {
        attempt++
        renamed = renameDocumentSafely(dstUri, "$baseName ($attempt)$ext")
    }

    if (renamed != null) {
        return renamed
    }

    val timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"))
    val timestampedName = "$baseName" + "_" + timestamp + ext
    // If this rename also fails, the original URI is returned with its old name.
    return renameDocumentSafely(dstUri, timestampedName) ?: dstUri
}

/**
 * Uses the source name when asked to, or when the existing name is blank or starts with
 * "(invalid)". A trailing counter is removed first, so "Math (2)" becomes "Math".
 */
private fun buildDisplayName(displayName: String, srcFileName: String, replaceWithFileName: Boolean): String {
    val existingNameWithoutExt = displayName.stripExtension()
    val swFileName = srcFileName.replace(Regex("\\(\\d+\\)$"), "").trim()

    return if (replaceWithFileName || existingNameWithoutExt.startsWith("(invalid)") || existingNameWithoutExt.isBlank()) {
        swFileName.stripExtension()
    } else if (DeviceContext.shouldStripFileNameChars && isExplainFileName(displayName)) {
        // If stripping leaves nothing, the source file name is used instead.
        StringUtility.stripFileNameChars(existingNameWithoutExt).ifBlank { swFileName.stripExtension() }
    } else {
        existingNameWithoutExt
    }
}

/**
 * Keeps the existing extension only when MimeTypeMap knows it, and uses ".explain" otherwise;
 * getExtension takes everything after the first dot, so "a.tar.gz" is checked as "tar.gz".
 */
private fun getExtensionWithDot(displayName: String): String {
    val ext = getExtension(displayName)
    return if (MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) != null) {
        ".$ext"
    } else {
        ".explain"
    }
}

/**
 * The extension comes from the document's MIME type, not from its name.
 */
fun getFileExtension(fileUri: Uri): String? {
    val inputFile = DocumentFile.fromSingleUri(ExplainApplication.instance.applicationContext, fileUri)
    if (inputFile != null) {
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(inputFile.type)
    }
    return null
}

fun File.getFileUri(): Uri {
    return try {
        // If the file cannot be served through this FileProvider authority, the function falls
        // back to a plain file URI.
        FileProvider.getUriForFile(ExplainApplication.instance, "com.evnenor.evnenor", this)
    } catch (e: Exception) {
        Uri.fromFile(this)
    }
}

fun isExplainFileName(savedFileName: String) : Boolean {
    val mimeType = getMimeType(savedFileName)
    return "application/explain-everything" == mimeType || "application/octet-stream" == mimeType
}

/**
 * Any failure, including the non-null assertion on the DocumentFile, yields null.
 */
fun resolveFileFromUri(contentUri: Uri): File? {
    return try {
        contentUri.copyContentToFile()
    } catch (e: Exception) {
        null
    }
}

fun Uri.copyContentToFile(dstPath: String? = fileUtilityName): File? {
    val srcFile = DocumentFile.fromSingleUri(ExplainApplication.instance, this)!!
    var savedFileName = srcFile.name
    if (savedFileName == null) {
        // With no display name, a timestamped temp name is made, using an extension taken from the
        // MIME type.
        val timeStamp = SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault()).format(Date())
        savedFileName = "temp_" + timeStamp + "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(srcFile.type)
    }

    var extension = savedFileName.getDotExtension()
    if (extension == null && "application/explain-everything" == ExplainApplication.instance.contentResolver.getType(this)) {
        extension = ".explain"
    }

    // Each dot-separated part is sanitized on its own because the invalid-character pattern also
    // removes dots, so "my:file.tar.gz" becomes "myfile.tar.gz".
    val targetFileName = savedFileName.stripExtension().stripInvalidChars() +
        extension?.let { ext -> "." + ext.removePrefix(".").split(".").joinToString(".") { it.stripInvalidChars() } }
    val targetFile = File(dstPath, targetFileName)
    if (targetFile.exists()) {
        deleteFileIfExists(targetFile)
    }
    val inputStream = ExplainApplication.instance.contentResolver.openInputStream(srcFile.uri)
    inputStream.use { input ->
        FileOutputStream(targetFile).use { fileOutput ->
            fileOutput.sink().buffer().use { output ->
                if (input == null) {
                    // When no stream could be opened, the empty file that FileOutputStream just
                    // created is removed.
                    deleteFileIfExists(targetFile)
                    return null
                }
                output.writeAll(input.source())
            }
        }
    }

    return targetFile
}

private fun renameDocumentSafely(dstUri: Uri, displayName: String): Uri? {
    return try {
        DocumentsContract.renameDocument(ExplainApplication.instance.contentResolver, dstUri, displayName)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Truncates and overwrites the destination in mode "wt" and throws before any rename if no stream
 * opens; if the rename step fails, the unrenamed dstPath is returned.
 */
fun File.copyFileToUri(dstPath: Uri) : Uri {
    ExplainApplication.instance.contentResolver.openOutputStream(dstPath, "wt")?.use { dstOutputStream ->
        dstOutputStream.sink().buffer().use { output ->
            output.writeAll(this.source())
        }
    } ?: throw RuntimeException("Content provider crashed!")

    return try {
        val srcFileName = name

        uniqueDestinationUri(dstPath, srcFileName, false)
    } catch (e: Exception) {
        dstPath
    }
}
