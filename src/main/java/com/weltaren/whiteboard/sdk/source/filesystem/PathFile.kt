/*
 * Exposes a java.io.File as an IFile, reading name, size, timestamp and parent straight from disk
 * on each access. Directory status and parent are computed once per instance and cached, so later
 * changes on disk do not show in them. open hands out a FileReader over the same file.
 */
package com.weltaren.whiteboard.sdk.source.filesystem

import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.filesystem.IFileReader

import java.io.File

internal class PathFile(internal val file: File) : IFile {
    companion object {
        /** Parcel.readParcelable looks the creator up on the class it wrote. */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<IFile> = IFile.Creator

        private fun checkIsDirectory(file: PathFile) = file.file.isDirectory
        private fun findParent(file: PathFile) = file.file.parentFile?.let { PathFile(it) }
    }

    /**
     * Sums file lengths recursively; a directory holding a 3-byte file and a subdirectory with a
     * 5-byte file gives 8, and a directory whose listing fails counts as 0.
     */
    private fun computeSizeInBytes(target: File): Long = if (target.isDirectory) {
        var result = 0L
        target.listFiles()?.forEach { result += computeSizeInBytes(it) }
        result
    } else {
        target.length()
    }

    override fun asString() = file.absolutePath

    /**
     * Directories keep their full name, so a dot in a directory name is not split off as an
     * extension.
     */
    override val name: String
        get() = if (isDirectory) fullName else file.nameWithoutExtension

    override val fullName: String
        get() = file.name

    override val extension: String
        get() = if (!isDirectory) file.extension else ""

    override val length: Long
        get() = computeSizeInBytes(file)

    override fun open(): IFileReader = FileReader(file)

    /**
     * Also matches a bare File with the same path, besides another PathFile wrapping an equal
     * File.
     */
    override fun equals(other: Any?) =
        this === other || other is File && other == this.file || other is PathFile && other.file == this.file

    override fun hashCode() = file.hashCode()

    private val parentLazy by lazy { findParent(this) }
    override val parent: IFile?
        get() = parentLazy

    override val lastModified: Long
        get() = file.lastModified()

    private val directoryCheck by lazy { checkIsDirectory(this) }
    override val isDirectory: Boolean
        get() = directoryCheck
}
