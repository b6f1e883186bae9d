/*
 * Lets Coil load images stored as single entries inside zip archives, reading the entry as a
 * stream.
 */
package com.evnenor.utility

import android.net.Uri
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.SourceFetchResult
import coil3.request.Options
import com.evnenor.utility.zip.EEZipUri
import com.evnenor.utility.zip.ZipSingleEntryInputStream
import okio.buffer
import okio.source

/*
This class is responsible to initialize actual fetcher which acts as data source of ImageRequest
for uris pointing to zip entries
 */

class CoilZipEntryFetcherFactory : Fetcher.Factory<Uri> {
    override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
        // Returning null for other uris lets Coil try its remaining fetcher factories.
        if(EEZipUri.isEntryUri(data))
            return ZipEntryFetcher(
                data,
                options
            )
        return null
    }


    inner class ZipEntryFetcher(
        private val uri : Uri,
        private val options: Options,
    ) : Fetcher {
        override suspend fun fetch(): FetchResult {
            // The uri already passed isEntryUri in create, so parsing is expected to succeed here.
            val parsed = EEZipUri.fromUri(uri)!!
            // The entry stream is wrapped as an okio buffered source and reported as coming from
            // disk.
            return SourceFetchResult(
                ImageSource(ZipSingleEntryInputStream(parsed.file, parsed.fragment).source().buffer(), options.fileSystem), null, DataSource.DISK
            )
        }
    }
}
