/*
 * Defines writing entries into a zip file. openPath builds a native writer for a path and calls
 * open with the append flag. It returns the writer only if open succeeds; otherwise it closes the
 * writer and returns null.
 */
package com.evnenor.utility.zip

import java.io.Closeable
import java.io.File
import java.io.OutputStream

interface IZipWriter : Closeable {
    fun open(append: Boolean): Boolean
    fun writeEntry(pathName: String, writer: (OutputStream) -> Unit)

    class WriteException : RuntimeException() {
        override var message: String? = null
    }

    companion object {
        fun fromPath(zipFile: File): IZipWriter { return NativeZipWriter(zipFile) }
        fun openPath(zipFile: File, append: Boolean): IZipWriter? {
            val writer = fromPath(zipFile)
            return if (writer.open(append)) writer
                   else null.also { writer.close() }
        }
    }
}
