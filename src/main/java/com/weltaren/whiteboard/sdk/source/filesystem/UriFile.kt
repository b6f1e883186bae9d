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
            this(DocumentFile.b(context, uri), context)

    companion object {
        /** Parcel.readParcelable looks the creator up on the class it wrote. */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<IFile> = IFile.Creator

        private fun checkIsDirectory(file: UriFile) = file.document?.h() ?: false
        private fun findParent(file: UriFile) = file.document?.e()?.let { UriFile(it, file.context) }
    }

    override fun asString() = document?.g()?.toString() ?: ""

    /**
     * For "report.v2.pdf" the name is "report.v2". With no dot, the whole name is returned.
     */
    override val name: String
        get() = document?.d()?.substringBeforeLast(".") ?: ""

    override val fullName: String
        get() = document?.d() ?: ""

    /**
     * For "report.v2.pdf" the extension is "pdf". With no dot, it is "".
     */
    override val extension: String
        get() = document?.d()?.substringAfterLast('.', "") ?: ""

    /**
     * Directories always report 0 bytes.
     */
    override val length: Long
        get() = if (isDirectory) 0L else document?.j() ?: 0L

    /**
     * Null when there is no document or it yields no uri.
     */
    override fun open(): IFileReader? = document?.g()?.let { uri ->
        UriReader(uri, context, context.contentResolver)
    }

    override fun equals(other: Any?) = this === other  || other is UriFile && other.document == this.document

    /**
     * Gives 0 for a null document, consistent with equals comparing documents.
     */
    override fun hashCode() = document?.hashCode() ?: 0

    private val parentLazy by lazy { findParent(this) }
    override val parent: IFile?
        get() = parentLazy

    override val lastModified: Long
        get() = document?.i() ?: 0

    /**
     * Cached on first read, so later changes to the document are not reflected.
     */
    private val directoryCheck by lazy { checkIsDirectory(this) }
    override val isDirectory: Boolean
        get() = directoryCheck
}
