/*
 * Uploads a local file to a conversion service and saves the returned body as a PDF in a temporary
 * cache directory, reporting progress, errors and the saved path to a PdfServiceListener.
 * convertPdf checks the path and its extension, then wraps the file in a ProgressRequestBody that
 * forwards upload progress. It builds a callback and sends both through PdfConverterClient. A
 * successful response body is written on the IO dispatcher, and the listener is told the outcome
 * on the Main dispatcher. A cancelled flag is shared by cancel and the save coroutine; it is
 * cleared at the start of each convertPdf call.
 */
package com.evnenor.pdfconverter

import com.evnenor.portal.webservice.api.PdfConverterClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.evnenor.utility.deleteFile
import com.weltaren.common.storage.fileutils.getExtensionFromPath
import dagger.hilt.android.EntryPointAccessors
import io.sentry.android.core.SentryLogcatAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class PdfServiceClient : IPdfServiceClient {
    companion object {}

    private var cancelled = false

    override fun convertPdf(
        filePath: String?,
        fileName: String,
        scope: CoroutineScope,
        listener: PdfServiceListener,
    ) {
        // Cleared here so that a cancel from an earlier conversion does not suppress this
        // conversion's result.
        cancelled = false
        if (filePath == null) {
            listener.onError(-1, "filePath to convert is null")
            return
        }

        // The extension is passed to the service call, so a path without one is rejected before
        // any upload starts.
        val fileExtension = filePath.getExtensionFromPath()
        if (fileExtension == null) {
            listener.onError(-1, "filePath: file extension is null")
            return
        }

        // Upload progress values are forwarded unchanged to listener.onProgress through
        // reportProgress.
        val requestBody = createRequestBody(filePath, listener)
        val callback = createCallback(fileName, scope, listener)

        sendConversionRequest(fileExtension, requestBody, callback)
    }

    override fun cancel() {
        cancelled = true
    }

    private fun sendConversionRequest(
        extension: String,
        requestBody: ProgressRequestBody,
        callback: ErrorFriendlyRestCallback<ResponseBody>,
    ) {
        // A new client is created for each request.
        val client = PdfConverterClient()
        client.convert(extension, requestBody, callback)
    }

    private fun createCallback(
        fileName: String,
        scope: CoroutineScope,
        listener: PdfServiceListener,
    ): ErrorFriendlyRestCallback<ResponseBody> {
        return object : ErrorFriendlyRestCallback<ResponseBody>() {
            override fun onSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // isSuccessful covers HTTP 200 to 299; any other status is reported with code -1
                // rather than the HTTP status.
                if (response.isSuccessful) {
                    processSuccessfulResponse(response, fileName, scope, listener)
                } else {
                    listener.onError(-1, "On unsuccessful response")
                }
            }

            override fun onFail(code: Int, message: String) {
                // The code and message come from ErrorFriendlyRestCallback and are passed through
                // unchanged.
                listener.onError(code, message)
                SentryLogcatAdapter.d("PdfServiceClient", message)
            }
        }
    }

    private fun processSuccessfulResponse(
        response: Response<ResponseBody>,
        fileName: String,
        scope: CoroutineScope,
        listener: PdfServiceListener,
    ) {
        val body = response.body()
        if (body == null) {
            listener.onError(-1, "filePath: file is null")
        } else {
            // Save the converted file off the main thread, then report the result on the main thread
            scope.launch(Dispatchers.IO) {
                // The flag is checked at two points: a cancel before this check skips the save,
                // while a cancel during the save leaves the file on disk but tells the listener
                // nothing.
                if (cancelled) return@launch
                val convertedFilePath = try {
                    saveBody(fileName, body)
                } catch (e: IOException) {
                    e.printStackTrace()
                    null
                }
                if (cancelled) return@launch
                withContext(Dispatchers.Main) {
                    if (convertedFilePath != null) {
                        listener.onConverted(convertedFilePath)
                    } else {
                        listener.onError(-1, "Converted file is null")
                    }
                }
            }
        }
    }

    /**
     * The directory is resolved lazily on the first save, which runs on the IO thread, so the
     * application instance must exist by then.
     */
    private val cacheDir: File by lazy {
        getCacheDirectory()
    }

    private fun getCacheDirectory(): File {
        val injectionEntryPoint = EntryPointAccessors.fromApplication(
            ExplainApplication.requireInstance(),
            InjectionEntryPoint::class.java,
        )
        return injectionEntryPoint.cacheStoreManager.getTemporaryFile(
            "DocumentConverter",
        )
    }

    private fun saveBody(fileName: String, body: ResponseBody): String {
        // The file is named fileName plus ".pdf", so "report" becomes report.pdf; any existing
        // file of that name is deleted first, so a repeat conversion overwrites it.
        val file = cacheDir.resolve("$fileName.pdf").also {
            it.deleteFile()
        }

        // The body is copied in 1 KB chunks, and use closes both the output stream and the source
        // even if a write throws.
        FileOutputStream(file).use { outputStream ->
            body.source().use { source ->
                val buffer = ByteArray(1024)
                var bytesRead: Int
                // read returns -1 at the end of the source; each pass writes only bytesRead bytes,
                // so a short final chunk is not padded.
                while (source.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
            }
        }
        return file.absolutePath
    }

    private fun reportProgress(listener: PdfServiceListener, progress: Int) {
        listener.onProgress(progress)
    }

    private fun createRequestBody(
        filePath: String,
        listener: PdfServiceListener,
    ): ProgressRequestBody {
        return ProgressRequestBody(filePath) {
            reportProgress(listener, it)
        }
    }

    interface PdfServiceListener {
        fun onProgress(progress: Int)
        fun onError(code: Int, errorMessage: String)
        /**
         * Receives the absolute path of the saved PDF.
         */
        fun onConverted(filePath: String?)
    }
}
