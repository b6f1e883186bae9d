/*
 * Opens a local file for reading as a Sentry-instrumented stream or a raw read-only descriptor,
 * returning null on any failure.
 */
package com.weltaren.whiteboard.sdk.source.filesystem

import android.os.ParcelFileDescriptor

import com.weltaren.whiteboard.sdk.api.filesystem.IFileReader

import io.sentry.instrumentation.file.SentryFileInputStream

import java.io.File
import java.io.FileInputStream
import java.io.InputStream

internal class FileReader(private val file: File) : IFileReader {

    override fun openStream(): InputStream? = try {
        SentryFileInputStream.Factory.create(FileInputStream(file), file)
    } catch (ignore: Throwable) {
        null
    }

    override fun openFileDescriptor(): Int? = try {
        val internalParcel = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // Detaching passes ownership of the int descriptor to the caller, who must close it.
        internalParcel.detachFd()
    } catch (ignore: Throwable) {
        null
    }
}
