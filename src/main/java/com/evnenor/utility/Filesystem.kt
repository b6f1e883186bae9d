/*
 * Puts two storage back ends behind one item interface: plain java.io files and content-URI
 * documents read through DocumentFile. resolveItem picks the back end from the string it gets, and
 * each item hands out a reader from openReader for stream or descriptor access. File readers
 * expose the File itself, while URI readers go through the ContentResolver and return null from
 * getFile. Missing document data turns into empty strings, zero and false rather than exceptions.
 */
package com.evnenor.utility

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.documentfile.provider.DocumentFile
import com.weltaren.common.ExplainApplication
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class Filesystem(val application: ExplainApplication)
{
    /**
     * Common view of a storage entry; each value comes from either a File or a possibly null
     * DocumentFile.
     */
    interface IItem
    {
        fun getDisplayName(): String
        fun isDirectory(): Boolean
        fun getLength(): Long
        fun getPath(): String
        fun getName(): String
        fun getLastModified(): Long

        fun openReader(): IItemReader?
    }

    /**
     * Handle returned by openReader; a File, a raw descriptor or a stream may each be null
     * depending on the back end.
     */
    interface IItemReader : Closeable
    {
        fun getFileDescriptor(): Int?
        fun getFile(): File?
        @Throws(FileNotFoundException::class)
        fun openInputStream(): InputStream?
    }

    class FileReader(private val file: File) : IItemReader
    {
        override fun getFile(): File
        {
            return file
        }

        override fun getFileDescriptor(): Int?
        {
            return null
        }

        @Throws(FileNotFoundException::class)
        override fun openInputStream(): InputStream?
        {
            return file.inputStream()
        }

        // Nothing to release here: each openInputStream call returns its own stream, which the
        // caller must close.
        override fun close()
        {
            
        }
    }

    class UriItemReader(val uri: Uri, application: ExplainApplication, val contentResolver: ContentResolver) : IItemReader
    {
        // A SecurityException from the grant is swallowed, so building the reader does not fail on
        // it.
        init {
            try
            {
                // grant read access on the uri to the app's own package
                application.grantUriPermission(
                    application.packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            catch (e : SecurityException)
            {
                // ignored
            }
        }

        override fun getFile(): File?
        {
            return null
        }

        override fun getFileDescriptor(): Int?
        {
            // detachFd hands the raw integer descriptor to the caller, who then owns it and must
            // close it; null when the resolver gives no descriptor.
            contentResolver.openFileDescriptor(uri, "r")?.let { descriptor ->
                return descriptor.detachFd()
            }

            return null
        }

        @Throws(FileNotFoundException::class)
        override fun openInputStream(): InputStream?
        {
            return contentResolver.openInputStream(uri)
        }

        override fun close()
        {
            
        }
    }

    class UriItem(val document: DocumentFile?, val application: ExplainApplication, val filesystem: Filesystem) : IItem
    {
        // Computed once on first access; a null document reads as not a directory.
        val isDirectoryLazy by lazy {
            document?.isDirectory ?: false
        }

        val sizeLazy by lazy {
            document?.length() ?: 0L
        }

        override fun openReader(): IItemReader?
        {
            return document?.uri?.let { uri ->
                UriItemReader(uri, application, application.contentResolver)
            }
        }

        override fun isDirectory(): Boolean
        {
            return isDirectoryLazy
        }

        override fun getDisplayName(): String
        {
            // Removes the extension through FileUtility.stripExtension, or gives an empty string
            // when the document or its name is null.
            return document?.name?.let { name ->
                FileUtility.stripExtension(name)
            } ?: ""
        }

        override fun getPath(): String
        {
            return document?.uri?.toString() ?: ""
        }

        override fun getLastModified(): Long
        {
            return document?.lastModified() ?: 0
        }

        // Two UriItems are equal when they wrap equal DocumentFile values, matching hashCode,
        // which hashes that document (0 when null).
        override fun equals(other: Any?): Boolean
        {
            return super.equals(other) || (other is UriItem && other.document == document)
        }

        override fun getLength(): Long
        {
            // Directories report 0 instead of the document's length.
            return if (!isDirectory()) document?.length() ?: 0 else 0
        }

        override fun getName(): String
        {
            return document?.name ?: ""
        }

        override fun hashCode(): Int
        {
            return document.hashCode()
        }
    }

    class FileItem(val file: File, val filesystem: Filesystem) : IItem
    {
        // Cached on first access, so later changes on disk at this path are not seen.
        private val isDirectoryLazy by lazy {
            file.isDirectory
        }
        private val sizeLazy by lazy {
            FileUtility.calculateSize(file)
        }

        override fun openReader(): IItemReader
        {
            return FileReader(file)
        }

        override fun isDirectory(): Boolean
        {
            return isDirectoryLazy
        }

        override fun getDisplayName(): String
        {
            // Directories keep their full name; files drop the last extension, so "notes.txt"
            // shows as "notes".
            return if (isDirectory()) {
                getName()
            }
            else {
                file.nameWithoutExtension
            }
        }

        override fun getPath(): String
        {
            return file.absolutePath
        }

        override fun getLastModified(): Long
        {
            return file.lastModified()
        }

        override fun equals(other: Any?): Boolean
        {
            // Also counts a bare File with an equal path as equal, besides another FileItem
            // wrapping an equal File.
            return super.equals(other) || (other is File && other == file) || (other is FileItem && other.file == file)
        }

        override fun getLength(): Long
        {
            // Recomputed through FileUtility.calculateSize on every call.
            return FileUtility.calculateSize(file)
        }

        override fun getName(): String
        {
            return file.name
        }

        override fun hashCode(): Int
        {
            return file.hashCode()
        }
    }

    /**
     * Strings starting with "content" become URI items through DocumentFile.fromSingleUri;
     * anything else, such as "/data/x.txt", is treated as a file path.
     */
    fun resolveItem(uriOrPath: String): IItem
    {
        return if (uriOrPath.startsWith("content")) {
            val uri = Uri.parse(uriOrPath)
            val document = DocumentFile.fromSingleUri(application, uri)
            UriItem(document, application, this)
        }
        else {
            val file = File(uriOrPath)
            FileItem(file, this)
        }
    }
}
