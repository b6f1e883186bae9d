/*
 * Reads a content Uri through a ContentResolver as a stream or a detached read-only descriptor,
 * returning null on any failure.
 */
package com.weltaren.whiteboard.sdk.source.filesystem

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.weltaren.whiteboard.sdk.api.filesystem.IFileReader

import java.io.InputStream

internal class UriReader(
    private val uri: Uri,
    context: Context,
    val contentResolver: ContentResolver
) : IFileReader {

    /**
     * Grants the app's own package read access to the Uri on construction; a SecurityException
     * from the grant is ignored and reads are still attempted.
     */
    init {
        try {
            val allowReadPermission = Intent.FLAG_GRANT_READ_URI_PERMISSION
            context.grantUriPermission(
                context.packageName,
                uri,
                allowReadPermission
            )
        } catch (ignore: SecurityException) {
            // Do nothing
        }
    }

    override fun openStream(): InputStream? = try {
        contentResolver.openInputStream(uri)
    } catch (ignore: Throwable) {
        null
    }

    override fun openFileDescriptor(): Int? = try {
        // The caller owns the detached descriptor.
        contentResolver.openFileDescriptor(uri, "r")?.detachFd()
    } catch (ignore: Throwable) {
        null
    }
}
