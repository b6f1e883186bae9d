package com.evnenor.utility

import com.evnenor.utility.zip.EEZipUri
import com.evnenor.utility.zip.ZipSingleEntryInputStream
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import okio.source

/**
 * Picasso request handler able to load files from zip archive.
 */

class PicassoZipEntryRequestHandler : RequestHandler() {
    /**
     * Whether or not this [RequestHandler] can handle the given [Request].
     */
    override fun canHandleRequest(data: Request): Boolean {
        val scheme: String? = data.uri.scheme
        // Only URIs whose scheme equals the zip scheme are claimed, so other requests fall through
        // to other handlers.
        return EEZipUri.SCHEME == scheme
    }

    /**
     * Opens the zip entry addressed by the request's uri as a disk source.
     */
    override fun load(data: Request, networkPolicy: Int): RequestHandler.Result {
        // If the scheme does not match, `uri` stays null and the `!!` below throws, so this relies
        // on `canHandleRequest` having accepted the request.
        var uri: EEZipUri? = null
        val scheme: String? = data.uri.scheme
        if (EEZipUri.SCHEME == scheme) {
            uri = EEZipUri(data.uri)
        }
        val fileStream = ZipSingleEntryInputStream(uri!!.file, uri.fragment)
        // The stream is handed to Picasso, which owns closing it; the result is reported as a disk
        // load.
        return RequestHandler.Result(fileStream.source(), Picasso.LoadedFrom.DISK)
    }
}
