/*
 * Wraps a Uri that names one entry inside a zip file: the scheme-specific part holds the zip's
 * absolute path and the fragment holds the entry path. createEntryUri builds such a Uri, and
 * fromUri returns null for any Uri whose scheme differs.
 */
package com.evnenor.utility.zip

import android.net.Uri
import java.io.File
import java.util.Objects

class EEZipUri {

    val uri: Uri

    val file: File

    val fragment: String

    internal constructor(uri: Uri) {
        this.uri = uri
        file = File(uri.schemeSpecificPart)
        // The !! throws when the Uri has no fragment, since fromUri checks only the scheme.
        fragment = uri.fragment!!
    }

    companion object {
        internal val SCHEME = "eezip.entry"

        val scheme: String
            get() = SCHEME

        fun isEntryUri(uri : Uri) : Boolean
        {
            return scheme == uri.scheme
        }

        fun createEntryUri(zipFile: File, entryPathName: String): EEZipUri {
            return EEZipUri(Objects.requireNonNull(Uri.fromParts(scheme, zipFile.absolutePath, entryPathName)))
        }

        fun fromUri(uri: Uri): EEZipUri? {
            return if (isEntryUri(uri)) EEZipUri(uri) else null
        }
    }
}
