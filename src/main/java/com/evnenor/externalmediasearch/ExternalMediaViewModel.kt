/*
 * Searches external media through a client chosen by media type and imports the chosen results
 * into the whiteboard through the importer. YouTube results become web puppets that point at a
 * URL. Images are loaded through the Coil cache and saved as PNG files, and videos are downloaded
 * over OkHttp to MP4 files; both are then imported as files. createSearchClient must run before
 * searchMedia, because searchClient is lateinit and searchMedia reads it straight away. Progress
 * and failures are posted to the LiveEvent fields, and every error goes through reportError.
 */
package com.evnenor.externalmediasearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.valteTra.utility.DebugUtility
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.externalmediasearch.googlecustomsearch.GoogleCustomSearchClient
import com.evnenor.externalmediasearch.klipy.KlipySearchClient
import com.evnenor.externalmediasearch.unsplash.UnsplashSearchClient
import com.evnenor.externalmediasearch.youtubesearch.YoutubeSearchClient
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.sources.acp.AcpContentProvider
import com.evnenor.sources.youtube.YoutubeUtility
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.RestUtility
import com.evnenor.utility.SentryUtility
import com.evnenor.utility.WebUtility
import com.evnenor.utility.imagecaching.CoilCachingUtility
import com.evnenor.utility.imagecaching.CoilRequestConfiguration
import com.weltaren.animationscreen.tools.webpuppettool.defaultWebSize
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.IImporter
import com.weltaren.whiteboard.sdk.api.importer.ObjectToImport
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType
import com.weltaren.whiteboard.sdk.source.wrappers.NewGraphicPuppetType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.net.URI
import java.net.URL
import java.util.UUID

class ExternalMediaViewModel(
    private val userErrorService: UserErrorService,
    private val importer: IImporter,
    private val cachePathManager: ICacheStoreManager,
) : ViewModel() {
    companion object {}

    /**
     * Set by createSearchClient; reading it earlier throws UninitializedPropertyAccessException,
     * so the UI must pick a media type before searching.
     */
    lateinit var searchClient: IExternalMediaSearchClient
    /**
     * Always holds the most recent paging source, because the pager factory overwrites it each
     * time it builds one.
     */
    private lateinit var imageSearchingSource: MediaSearchingSource
    val searching = LiveEvent<ExternalMediaType>()
    val importCompleted = LiveEvent<ExternalMediaType>()
    /**
     * Posted true when a download starts and false once the file is saved or the attempt fails,
     * from the IO coroutine.
     */
    val downloading = LiveEvent<Boolean>()
    val errors = LiveEvent<ErrorData>()
    val importing = LiveEvent<Boolean>()
    val previewLoading = LiveEvent<Boolean>()

    fun composeLinkAndAddAsWebPuppet(videoId: String) {
        // If the WebView is too old, no puppet is created; the error reported depends on whether
        // the device lacks Google services.
        if (WebUtility.isWebViewOutdated()) {
            reportError(
                ErrorData(
                    if (DeviceUtility.isNonGmsDevice()) {
                        KnownError.WebViewTooOldNonGms
                    } else {
                        KnownError.WebViewTooOld
                    }
                )
            )
            return
        }
        // Uses the first YouTube macro flagged isDefault == true; if the settings chain is null or
        // no macro is flagged, the standard embed URL is used.
        val macro = AcpContentProvider.getInstance().macrosSettings?.youtube?.urls?.find { it.isDefault == true }
        val path =
            macro?.buildUrl(videoId) ?: YoutubeUtility.buildEmbedUrl(videoId)
        // Analytics records the URL before the import is attempted, so it is tracked even when the
        // import fails.
        trackYoutubeSearch(path)
        viewModelScope.launch {
            try {
                val objectsToImport = listOf(
                    ObjectToImport(
                        graphicPuppetType = NewGraphicPuppetType.Web,
                        webUrl = path,
                        fitType = ImportFitType.DecreaseToProjectSize,
                        shouldActivate = true,
                        size = ExplainApplication.appContext.defaultWebSize()
                    )
                )
                // Import failures are reported as ErrorAddingObject, and the finally block posts
                // importing false whether the add succeeded or not.
                importer.add(objects = objectsToImport)
            } catch (e: Exception) {
                reportError(error = ErrorData(KnownError.ErrorAddingObject, "Failed to import files: ${e.message}"))
            } finally {
                importing.postValue(false)
            }
        }
    }

    fun downloadImage(path: String) {
        downloading.postValue(true)
        viewModelScope.launch(context = Dispatchers.IO) {

            // Only the sanitized URL is loaded; the original path is kept for the error message.
            val img = sanitizeUrl(path)
            // Runs synchronously on the IO dispatcher; a null result skips saving and reports an
            // error instead.
            CoilCachingUtility.getSharedInstance().loadSync(CoilRequestConfiguration(img), "Default")?.let { result ->
                val cacheDir = cachePathManager.getTemporaryFile(
                    key = "ExternalMediaSearch"
                )

                // A random UUID file name keeps repeated downloads from overwriting each other in
                // the shared cache location.
                val pathname =
                    "$cacheDir${File.separator}${UUID.randomUUID()}.png"
                BitmapUtility.saveBitmap(
                    bitmap = result.bitmap,
                    pathname = pathname
                )

                // The import runs in a separate viewModelScope coroutine on its default
                // dispatcher, so downloading can be posted false before the import finishes.
                viewModelScope.launch() {
                    try {
                        importer.importFiles(
                            files = listOf(
                                FileToImport(
                                    file = IFile.from(path = pathname),
                                    forNewSlide = false,
                                    fitType = ImportFitType.DecreaseToProjectSize
                                )
                            )
                        )
                    } catch (e: Exception) {
                        reportError(error = ErrorData(KnownError.ErrorAddingObject, e.toString()))
                    }
                }
            } ?: run {
                reportError(error = ErrorData(KnownError.ErrorAddingObject, "Result is null for path: $path"))
            }
            // Reached on both the success and the null-result path, once the bitmap is saved or
            // the error is reported.
            downloading.postValue(false)
        }
    }

    fun downloadVideo(path: String) {
        downloading.postValue(true)
        viewModelScope.launch(context = Dispatchers.IO) {
            try {
                val httpClientBuilder = RestUtility.createHttpClientBuilder(DebugUtility.isEnabled())
                httpClientBuilder.build().newCall(request = Request.Builder().url(path).get().build())
                    .execute().apply {
                        // A non-successful response imports nothing. Any exception during the
                        // request or the copy is caught by the outer catch, which only lets
                        // downloading be cleared.
                        if (this.isSuccessful) this.body!!.byteStream().use { input ->
                            val cacheDir = cachePathManager.getTemporaryFile(
                                key = "ExternalMediaSearch"
                            )
                            val pathname =
                                "$cacheDir${File.separator}${UUID.randomUUID()}.mp4"
                            // The whole response stream is copied to disk before the import
                            // starts, so the importer receives a complete file.
                            FileOutputStream(File(pathname)).use { output ->
                                input.copyTo(output)
                            }
                            // As with images, the import runs in its own coroutine and its
                            // failures are reported separately from download failures.
                            viewModelScope.launch {
                                try {
                                    importer.importFiles(
                                        files = listOf(
                                            FileToImport(
                                                file = IFile.from(path = pathname),
                                                forNewSlide = false,
                                                fitType = ImportFitType.DecreaseToProjectSize
                                            )
                                        )
                                    )
                                } catch (e: Exception) {
                                    reportError(error = ErrorData(KnownError.ErrorAddingObject, e.toString()))
                                }
                            }
                        }
                    }
            } catch (ignore: Exception) {

            }
            downloading.postValue(false)
        }
    }

    // Re-encodes the URL when it is not a valid URI as given; falls back to the original on failure.
    private fun sanitizeUrl(url: String): String =
        runCatching { URI(url); url }.getOrElse {
            runCatching {
                val u = URL(url)
                URI(u.protocol, u.authority, u.path, u.query, null)
                    .toASCIIString()
            }.getOrDefault(url)
        }

    /**
     * Replaces the current client; ExternalMediaType values not listed here throw
     * IllegalStateException.
     */
    fun createSearchClient(externalMediaType: ExternalMediaType) {
        searchClient = when (externalMediaType) {
            ExternalMediaType.GoogleCustomSearch -> GoogleCustomSearchClient()
            ExternalMediaType.Unsplash -> UnsplashSearchClient()
            ExternalMediaType.Youtube -> YoutubeSearchClient()
            ExternalMediaType.Klipy -> KlipySearchClient()
            else -> throw IllegalStateException("Not supported type: $externalMediaType")
        }
    }

    fun searchMedia(
        searchQuery: String,
    ): Flow<PagingData<MediaSearchData>> {
        // Closes the current client before a new paging source starts using it for the new query.
        searchClient.close()
        // The latest MediaSearchingSource instance is kept in imageSearchingSource, and the pager
        // factory creates a fresh one each time it is asked.
        if (!::imageSearchingSource.isInitialized) {
            imageSearchingSource = MediaSearchingSource(searchClient, searchQuery)
        } else {
            imageSearchingSource.let {
                it.searchClient = searchClient
                it.searchQuery = searchQuery
            }
        }
        // With a page size of 10 and an initial load of 10, the first request matches later pages,
        // and the list holds no null placeholders. The factory captures this searchQuery but reads
        // searchClient each time a source is built, so a refresh after createSearchClient uses the
        // new client with the old query.
        val pager = Pager(
            config = PagingConfig(
                pageSize = 10,
                enablePlaceholders = false,
                initialLoadSize = 10
            ),
            pagingSourceFactory = {
                MediaSearchingSource(searchClient, searchQuery).also { imageSearchingSource = it }
            },
        )
        // Each call returns a new Pager flow, so collectors of an earlier call keep paging the
        // earlier query.
        return pager.flow
    }

    /**
     * Sends the error to three places: the user error service, the errors event for the UI, and
     * Sentry as a RuntimeException that carries the debug message.
     */
    fun reportError(error: ErrorData) {
        userErrorService.reportError(error)
        errors.postValue(error)
        SentryUtility.captureException(RuntimeException(error.debugMessage))
    }

    private fun trackYoutubeSearch(url: String) {
        // The URL is the key and the fixed "YoutubeSearch" label is the value of the single entry
        // sent to analytics.
        val items = hashMapOf(url to "YoutubeSearch")
        AnalyticsUtility.getInstance().notifyFileInfo(fileInfo = items)
    }
}
