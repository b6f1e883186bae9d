package com.weltaren.whiteboard.sdk.source.filesystem

import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.source.wrappers.File
import com.weltaren.whiteboard.sdk.source.wrappers.FileDescriptor
import com.weltaren.whiteboard.sdk.source.wrappers.FileInterface

/**
 * A UriFile is passed on as a detached descriptor. Every other IFile, PathFile included, is
 * addressed by its path string.
 */
internal val IFile.fileInterface: FileInterface?
    get() = if(this is UriFile) asFileDescriptor() else asFile

/**
 * Null when open() gives no reader or the descriptor cannot be obtained.
 */
internal fun IFile.asFileDescriptor(): FileDescriptor? = open()?.openFileDescriptor()?.let { descriptor ->
    FileDescriptor.Instance(
        descriptor,
        name,
        extension
    )
}

internal val IFile.asFile: File
    get() = File.Instance(asString())

/**
 * The file addressed by its path string, as asFile.
 */
internal fun IFile.toFile(): File = asFile

/**
 * The engine's view of the file, as fileInterface: a descriptor for a UriFile, else the path.
 */
internal fun IFile.toFileInterface(): FileInterface? = fileInterface
