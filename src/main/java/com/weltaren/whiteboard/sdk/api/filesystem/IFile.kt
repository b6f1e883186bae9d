package com.weltaren.whiteboard.sdk.api.filesystem

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.weltaren.whiteboard.sdk.source.filesystem.PathFile
import com.weltaren.whiteboard.sdk.source.filesystem.UriFile
import java.io.File

import unnamed.crash

fun IFile.copyTo(destination: File) {
  destination.parentFile?.mkDirs()
  // A null file or null stream both fall through to crash; an empty source still yields an empty
  // destination.
  open()?.openStream()?.use {
    destination.outputStream().use { output ->
      it.copyTo(output)
    }
  } ?: run { "failed to open item for copy".crash() }
}

/**
 * True only if at least one byte can be read, so an empty file counts as not accessible; any
 * thrown error also gives false.
 */
fun IFile.isAccessible() = runCatching {
  open()?.openStream()?.use {
    it.read() != -1
  } ?: false
}.getOrDefault(false)

/**
 * A file or folder the engine reads or writes: a path on this device (PathFile) or a document
 * behind a content URI (UriFile). It parcels as its string form and is rebuilt with from().
 */
interface IFile : Parcelable {
  /** The name without the extension (a folder keeps its full name). */
  val name: String

  /** The name with the extension. */
  val fullName: String

  /** The extension without the dot, empty for a folder. */
  val extension: String

  /** The size in bytes; a folder counts its contents. */
  val length: Long

  val parent: IFile?

  val lastModified: Long

  val isDirectory: Boolean

  /** The absolute path, or the URI string for a document. */
  fun asString(): String

  /** A reader of the contents, null when it can't be opened. */
  fun open(): IFileReader?

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(asString())
  }

  object Creator : Parcelable.Creator<IFile> {
    override fun createFromParcel(source: Parcel): IFile = from(source.readString() ?: "")

    override fun newArray(size: Int): Array<IFile?> = arrayOfNulls(size)
  }

  companion object {
    /** A content URI string gives a UriFile; anything else is a path. */
    fun from(path: String): IFile =
      if (path.startsWith("content://")) UriFile(Uri.parse(path)) else PathFile(File(path))

    fun from(file: File): IFile = PathFile(file)

    fun from(uri: Uri): IFile = UriFile(uri)
  }
}
