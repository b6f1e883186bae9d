/*
 * Manages a user's cliparts: it fetches, deletes, downloads and uploads them through
 * AcpUserClipartsClient, and creates new ones from the editor's current selection. Each network
 * method wraps the client's callback API in suspendCancellableCoroutine and turns onSuccess,
 * onFail and onNetworkError into a Kotlin Result, so callers get a success or failure value rather
 * than a thrown exception. Creating a clipart takes a PNG screenshot and clipboard data from
 * IProjectEditor. Then, depending on the SaveMyClipartInCloud feature, it either uploads copies
 * placed in a temporary cache folder or keeps copies in a persistent cache folder.
 * syncLocalClipart uploads a given PNG and clipboard pair through the same upload path and deletes
 * both files once the upload succeeds.
 */
package com.weltaren.animationscreen.cliparts.domain

import com.evnenor.portal.webservice.api.AcpUserClipartsClient
import com.evnenor.portal.webservice.model.AcpUserClipart
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.weltaren.common.featureaccess.Feature
import com.weltaren.common.featureaccess.IFeatureAccessProvider
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.common.storage.fileutils.copyFileWithRetry
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import io.sentry.android.core.SentryLogcatAdapter
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Holds no mutable state of its own, and each call builds a fresh AcpUserClipartsClient, so calls
 * do not depend on each other's order.
 */
class MyClipartsManager(
    private val projectEditor: IProjectEditor,
    private val cacheStoreManager: ICacheStoreManager,
    private val featureAccessProvider: IFeatureAccessProvider,
) : IMyClipartsManager {

    /**
     * A success whose body is null still counts as success and yields an empty list. HTTP failures
     * are logged and carry only the error message, while network errors fall back to the text
     * "Network error" when no message is given.
     */
    override suspend fun loadAcpCliparts(): Result<List<AcpUserClipart>> {
        return suspendCancellableCoroutine { cont ->
            AcpUserClipartsClient().getUserCliparts(object : ErrorFriendlyRestCallback<List<AcpUserClipart>>(false) {
                override fun onSuccess(call: Call<List<AcpUserClipart>>, response: Response<List<AcpUserClipart>>) {
                    // The isActive check skips resuming once the coroutine has been cancelled or
                    // already completed, so a late callback does not resume it a second time.
                    if (cont.isActive) cont.resume(Result.success(response.body() ?: emptyList()))
                }

                override fun onFail(code: Int, errorMessage: String) {
                    SentryLogcatAdapter.e(TAG, "Fetch ACP cliparts failed: $code $errorMessage")
                    if (cont.isActive) cont.resume(Result.failure(Exception(errorMessage)))
                }

                override fun onNetworkError(errorMessage: String?) {
                    if (cont.isActive) cont.resume(Result.failure(Exception(errorMessage ?: "Network error")))
                }
            })
        }
    }

    /**
     * The response body is not read: any onSuccess counts as deleted. Failures map the same way as
     * in loadAcpCliparts.
     */
    override suspend fun deleteAcpClipart(clipart: AcpUserClipart): Result<Unit> {
        return suspendCancellableCoroutine { cont ->
            AcpUserClipartsClient().deleteUserClipart(clipart.id, object : ErrorFriendlyRestCallback<ResponseBody>(false) {
                override fun onSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (cont.isActive) cont.resume(Result.success(Unit))
                }

                override fun onFail(code: Int, errorMessage: String) {
                    SentryLogcatAdapter.e(TAG, "Delete ACP clipart failed: $code $errorMessage")
                    if (cont.isActive) cont.resume(Result.failure(Exception(errorMessage)))
                }

                override fun onNetworkError(errorMessage: String?) {
                    if (cont.isActive) cont.resume(Result.failure(Exception(errorMessage ?: "Network error")))
                }
            })
        }
    }

    /**
     * Writes the body into targetFile on whichever thread runs onSuccess and returns that same
     * File on success.
     */
    override suspend fun downloadClipart(url: String, targetFile: File): Result<File> {
        return suspendCancellableCoroutine { cont ->
            AcpUserClipartsClient().downloadClipartFile(url, object : ErrorFriendlyRestCallback<ResponseBody>(false) {
                override fun onSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    try {
                        val body = response.body()
                        // Without this check, a successful call with no body would leave
                        // targetFile untouched and still report success.
                        if (body == null) {
                            if (cont.isActive) cont.resume(Result.failure(Exception("Empty response body")))
                            return
                        }
                        // The nested use blocks close both streams even when copyTo throws. The
                        // catch below then turns that exception, for example an IOException from a
                        // full disk, into a failure Result.
                        body.byteStream().use { input ->
                            SentryFileOutputStream.Factory.create(targetFile.outputStream(), targetFile).use { output ->
                                input.copyTo(output)
                            }
                        }
                        if (cont.isActive) cont.resume(Result.success(targetFile))
                    } catch (e: Exception) {
                        if (cont.isActive) cont.resume(Result.failure(e))
                    }
                }

                override fun onFail(code: Int, errorMessage: String) {
                    if (cont.isActive) cont.resume(Result.failure(Exception(errorMessage)))
                }

                override fun onNetworkError(errorMessage: String?) {
                    if (cont.isActive) cont.resume(Result.failure(Exception(errorMessage ?: "Network error")))
                }
            })
        }
    }

    // Local copies are removed once the upload has succeeded.
    override suspend fun syncLocalClipart(pngFile: File, clipboardFile: File): Result<Unit> {
        // onSuccess runs only when the upload succeeded, so after a failed upload both files stay
        // on disk and can be passed in again.
        return uploadClipart(pngFile, clipboardFile)
            .onSuccess {
                pngFile.delete()
                clipboardFile.delete()
            }
    }

    /**
     * Fails early, before any file work, if either the screenshot or the clipboard data cannot be
     * obtained, and reports which of the two failed.
     */
    override suspend fun createNewClipartFromSelectedPuppets(): Result<Unit> {
        val screenshotResult = projectEditor.selectionScreenshot()
        val pngFile = screenshotResult.valueOrNull()
        if (pngFile == null) {
            val error = screenshotResult.errorInternal()
            SentryLogcatAdapter.d(TAG, "get selection screenshot failed")
            return Result.failure(Exception("Failed to get selection screenshot"))
        }

        val clipboardResult = projectEditor.selectionClipboardData()
        val clipboardData = clipboardResult.valueOrNull()
        if (clipboardData == null) {
            val error = clipboardResult.errorInternal()
            SentryLogcatAdapter.d(TAG, "get selection clipboard data failed")
            return Result.failure(Exception("Failed to get selection clipboard data"))
        }

        // The copies and the upload wait run on the IO dispatcher, so the blocking file copies
        // stay off the caller's thread.
        return withContext(Dispatchers.IO) {
            // A single UUID links the pair: the PNG becomes "<uuid>.png" and the clipboard data
            // "<uuid>.ee-custom-clipboard-type" in the same folder.
            val uuid = UUID.randomUUID().toString()
            val pngFileName = "$uuid.png"
            val clipboardFileName = "$uuid.ee-custom-clipboard-type"

            val saveInCloud = featureAccessProvider.isFeatureEnabled(Feature.SaveMyClipartInCloud)
            if (saveInCloud) {
                val tmpDir = cacheStoreManager.getTemporaryFile("ClipartsUpload")
                val tmpPngFile = File(tmpDir, pngFileName)
                val tmpClipboardFile = File(tmpDir, clipboardFileName)
                copyFileWithRetry(pngFile, tmpPngFile)
                copyFileWithRetry(clipboardData, tmpClipboardFile)

                // Uploads the temporary copies rather than the files from the editor, and the
                // copies are removed afterwards.
                val uploadResult = uploadClipart(tmpPngFile, tmpClipboardFile)

                // The copies are deleted whether the upload succeeded or failed, and the upload's
                // Result, including a ClipartLimitReachedException, is passed through unchanged.
                tmpPngFile.delete()
                tmpClipboardFile.delete()
                uploadResult
            } else {
                // With cloud saving off, success only means the two copies were made in the
                // persistent folder. No network call happens on this path.
                val persistentDir = cacheStoreManager.getPersistentFile("Cliparts")
                val targetPngFile = File(persistentDir, pngFileName)
                val targetClipboardFile = File(persistentDir, clipboardFileName)
                copyFileWithRetry(pngFile, targetPngFile)
                copyFileWithRetry(clipboardData, targetClipboardFile)
                Result.success(Unit)
            }
        }
    }

    /**
     * Shared by syncLocalClipart and createNewClipartFromSelectedPuppets. The PNG and the
     * clipboard file go up together in one request.
     */
    suspend fun uploadClipart(pngFile: File, explainFile: File): Result<Unit> {
        return suspendCancellableCoroutine { cont ->
            AcpUserClipartsClient().uploadUserClipart(pngFile, explainFile, object : ErrorFriendlyRestCallback<ResponseBody>(false) {
                override fun onSuccess(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    if (cont.isActive) cont.resume(Result.success(Unit))
                }

                override fun onFail(code: Int, errorMessage: String) {
                    if (!cont.isActive) return
                    // HTTP 406 becomes ClipartLimitReachedException so callers can tell the
                    // clipart limit apart from other failures. Any other code becomes a plain
                    // Exception with the server's message.
                    val exception = if (code == 406) {
                        ClipartLimitReachedException(errorMessage)
                    } else {
                        Exception(errorMessage)
                    }
                    cont.resume(Result.failure(exception))
                }

                override fun onNetworkError(errorMessage: String?) {
                    if (cont.isActive) cont.resume(Result.failure(Exception(errorMessage ?: "Network error")))
                }
            })
        }
    }

    companion object {
        private const val TAG = "MyClipartsManager"
    }
}
