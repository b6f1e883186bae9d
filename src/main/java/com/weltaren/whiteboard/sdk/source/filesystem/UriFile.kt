/*
 * Wraps a DocumentFile reached through a content Uri as an IFile, with every property falling back
 * to an empty string, 0 or false when the document is null. The secondary constructor resolves a
 * single Uri against the Application held by Filesystem, so Filesystem.init must run first when no
 * context is passed. Directory status and parent are cached on first access, and open builds a
 * UriReader sharing the same context.
 */
package com.weltaren.whiteboard.sdk.source.filesystem

import android.content.Context
import android.net.Uri

import androidx.documentfile.provider.DocumentFile

import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.filesystem.IFileReader

internal class UriFile(
    internal val document: DocumentFile?,
    private val context: Context
) : IFile {
    constructor(uri: Uri, context: Context = Filesystem.getInstance().application) :
            this(DocumentFile.fromSingleUri(context, uri), context)

    companion object {
        /** Parcel.readParcelable looks the creator up on the class it wrote. */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<IFile> = IFile.Creator

        private fun checkIsDirectory(file: UriFile) = file.document?.isDirectory ?: false
        private fun findParent(file: UriFile) = file.document?.parentFile?.let { UriFile(it, file.context) }
    }

    override fun asString() = document?.uri?.toString() ?: ""

    /**
     * Both name and extension split at the last dot: 'notes.v2.pdf' gives 'notes.v2' and 'pdf',
     * while 'notes' gives 'notes' and an empty extension.
     */
    override val name: String
        get() = document?.name?.substringBeforeLast(".") ?: ""

    override val fullName: String
        get() = document?.name ?: ""

    override val extension: String
        get() = document?.name?.substringAfterLast('.', "") ?: ""

    override val length: Long
        get() = if (isDirectory) 0L else document?.length() ?: 0L

    override fun open(): IFileReader? = document?.uri?.let { uri ->
        UriReader(uri, context, context.contentResolver)
    }

    override fun equals(other: Any?) = this === other  || other is UriFile && other.document == this.document

    override fun hashCode() = document?.hashCode() ?: 0

    private val parentLazy by lazy { findParent(this) }
    override val parent: IFile?
        get() = parentLazy

    override val lastModified: Long
        get() = document?.lastModified() ?: 0

    private val directoryCheck by lazy { checkIsDirectory(this) }
    override val isDirectory: Boolean
        get() = directoryCheck
}
