/*
 * Defines read access to entries of a zip, released through Closeable. The companion builds
 * readers from an IFile's file reader or from a path on disk. The open variants return null, after
 * closing the reader, when it did not open.
 */
package com.evnenor.utility.zip

import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import java.io.Closeable
import java.io.File
import java.io.InputStream

interface IZipReader : Closeable {
    companion object {
        fun fromFile(zipFile: IFile): IZipReader { return FileItemZipReader(zipFile.open()) }
        fun openFile(zipFile: IFile): IZipReader? { return fromFile(zipFile).keepIfOpen() }

        fun fromPath(zipFile: File): IZipReader { return NativeZipReader(zipFile) }
        fun openPath(zipFile: File): IZipReader? { return fromPath(zipFile).keepIfOpen() }

        /**
         * The ?: branch runs only when isOpen is false, and it closes the reader before yielding
         * null.
         */
        private fun IZipReader.keepIfOpen(): IZipReader? = this.takeIf { it.isOpen() } ?: null.also { this.close() }
    }

    fun openEntry(pathName: String): InputStream

    fun readEntry(pathName: String, reader: (InputStream) -> Unit)

    fun isOpen() : Boolean
}
