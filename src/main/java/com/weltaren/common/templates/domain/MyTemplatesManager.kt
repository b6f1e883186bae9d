/*
 * Saves the open whiteboard project or a cached local template as an archive and uploads it with a
 * thumbnail to the ACP user-templates service, and deletes templates either remotely or from local
 * cache. Both upload paths build an archive file, pick the project's own thumbnail or a generated
 * white placeholder, and pass through uploadToAcp. uploadToAcp and deleteFromAcp wrap
 * callback-based REST clients in suspendCancellableCoroutine so callers get a Result. Size-limit
 * upload failures during sync are stored in ApplicationPreferences by local path, and deleting a
 * local template clears that entry.
 */
package com.weltaren.common.templates.domain

import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.portal.webservice.api.AcpUserTemplatesClient
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.sources.rest.model.NapiErrorObject
import com.evnenor.templates.model.ProjectTemplate
import com.evnenor.utility.BitmapUtility
import com.evnenor.utility.getPathSize
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.common.storage.ICacheStoreManager
import com.weltaren.common.storage.fileutils.deleteByPath
import com.weltaren.common.storage.projectutils.resolveProjectUri
import com.weltaren.whiteboard.sdk.api.common.Color
import com.weltaren.whiteboard.sdk.api.common.ErrorMessage
import com.weltaren.whiteboard.sdk.api.common.getPackedInt
import com.weltaren.whiteboard.sdk.api.project.export.IProjectExporter
import com.weltaren.whiteboard.sdk.api.recording.IRecording
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.api.slides.ISlides
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import okhttp3.ResponseBody
import java.io.File

class MyTemplatesManager(
    private val projectExporter: IProjectExporter,
    private val recording: IRecording,
    private val slides: ISlides,
    private val projectPathsManager: IProjectPathsManager,
    private val whiteboardSdk: IWhiteboardSdk,
    private val cacheStoreManager: ICacheStoreManager,
    private val preferences: ApplicationPreferences,
) : IMyTemplatesManager {

    /**
     * Steps run in order: resolve save paths, export the archive, choose a thumbnail, read the
     * slide count, then upload. Any failure before the upload returns a failure Result without
     * contacting the service.
     */
    override suspend fun saveAndUpload(): Result<TemplateSaveResult> {
        val saveFiles = projectPathsManager.getProjectSaveFiles()
            ?: return Result.failure(Exception("Project paths not initialized"))
        // The autosave folder is the project's working copy, so the thumbnail is looked up there
        // rather than in the destination file.
        val autosavePath = saveFiles.autoSaveFile
        // The destination file name becomes the template name sent to ACP and returned in
        // TemplateSaveResult.
        val projectName = saveFiles.destinationSaveFile.name

        //archive to explain format to temporary file
        val archiveResult = projectExporter.exportProject()
        val archivePath = archiveResult.valueOrNull() ?: run {
            val error = archiveResult.errorInternal() as ErrorMessage
            return Result.failure(Exception("Failed to archive template"))
        }
        // A missing thumbnail never blocks the upload, because a white placeholder is generated
        // instead.
        val thumbnailFile = findProjectThumbnail(autosavePath) ?: createPlaceholderThumbnail()
        val projectSize = slides.store.value.count

        return try {
            val uploadResult =
                uploadToAcp(File(archivePath), thumbnailFile, projectName, projectSize)

            // Analytics is reported only after a confirmed upload, with the recording flag, slide
            // count and the archive's size on disk.
            if (uploadResult.isSuccess) {
                AnalyticsUtility.getInstance().notifyProjectSummary(
                    recording.store.value.hasRecording,
                    projectSize,
                    getPathSize(archivePath)
                )

                Result.success(
                    TemplateSaveResult(projectName)
                )
            } else {
                Result.failure(uploadResult.exceptionOrNull()!!)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    override suspend fun deleteTemplate(template: ProjectTemplate): Result<Unit> {
        // Templates stored on ACP are only deleted remotely, so their local cache files and
        // sync-blocked entries are left untouched here.
        if (template.isOnAcp()) {
            val acpId = template.acpId ?: return Result.failure(Exception("ACP template ID is missing"))
            return deleteFromAcp(acpId)
        }

        // Local-only templates are removed from disk, and the preference entry is dropped so the
        // path no longer counts as sync-blocked.
        deleteByPath(template.localCachePath)
        if (template.isSyncBlocked) {
            template.localCachePath?.let { preferences.removeSyncBlockedTemplate(it) }
        }
        return Result.success(Unit)
    }

    override suspend fun syncLocalTemplate(template: ProjectTemplate): Result<Unit> {
        // Archive the local template to re-upload to ACP
        val path = template.localCachePath ?: return Result.failure(Exception("No local path for template"))
        val templateFile = File(path)
        if (!templateFile.exists()) {
            return Result.failure(Exception("Local template file not found"))
        }

        // The archive is written to a shared temporary folder, named after the template with an
        // .explain extension.
        val tempFolder = cacheStoreManager.getTemporaryFile("SyncTemplatesCache")
        val archiveFile = File(tempFolder, "${template.name}.explain")
        // A file left from an earlier sync of the same template name is deleted first so the SDK
        // writes a fresh archive.
        if (archiveFile.exists()) {
            archiveFile.delete()
        }

        // Archiving touches the file system, so it runs on the IO dispatcher to keep the calling
        // thread free.
        val archived = withContext(Dispatchers.IO) {
            whiteboardSdk.archiveProjectAtPath(
                path,
                archiveFile.absolutePath
            )
        }
        if (!archived) {
            return Result.failure(Exception("Failed to archive template"))
        }

        val thumbnailFile = findProjectThumbnail(path) ?: createPlaceholderThumbnail()
        val uploadResult =
            uploadToAcp(archiveFile, thumbnailFile, template.name, template.slidesCount)
        // Only the size-limit error marks the template, which persists the block across launches;
        // count-limit, generic and network errors leave it syncable.
        if (uploadResult.exceptionOrNull() is TemplateUploadException.SizeLimitExceeded) {
            // Mark as sync-blocked
            markSyncBlocked(template)
        }
        return uploadResult
    }

    /**
     * Produces a 10 by 10 white PNG named with the current millisecond timestamp, so two quick
     * calls get separate files.
     */
    private fun createPlaceholderThumbnail(): File {
        // Create blank white placeholder thumbnail
        val tempFolder = cacheStoreManager.getTemporaryFile("SyncTemplatesCache")
        val tempFile = File(tempFolder, "${System.currentTimeMillis()}.png")
        val blankBitmap =
            BitmapUtility.createFilledBitmap(getPackedInt(Color.WHITE), 10, 10)
        BitmapUtility.saveBitmap(blankBitmap, tempFile.absolutePath)
        return tempFile
    }

    private fun findProjectThumbnail(projectFolderPath: String): File? {
        val packagedProject = File(projectFolderPath).resolveProjectUri()
        // Returns null when the path cannot be resolved or the resolved file does not exist, which
        // lets callers fall back to the placeholder.
        return packagedProject?.path?.let { File(it) }?.takeIf { it.exists() }
    }

    /**
     * Bridges the callback client to a suspending call; the isActive checks stop a callback from
     * resuming a continuation that was already cancelled.
     */
    private suspend fun deleteFromAcp(acpId: String): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val client = AcpUserTemplatesClient()
            client.deleteUserTemplate(acpId, object :
                com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback<ResponseBody?>(
                    false
                ) {
                override fun onSuccess(
                    call: retrofit2.Call<ResponseBody?>,
                    response: retrofit2.Response<ResponseBody?>
                ) {
                    if (continuation.isActive) {
                        continuation.resume(Result.success(Unit))
                    }
                }

                // The failure is logged under the SaveAsTemplateMgr tag, and the server message
                // becomes the Result's exception text.
                override fun onFail(code: Int, message: String) {
                    SentryLogcatAdapter.e(
                        "SaveAsTemplateMgr",
                        "Failed to delete ACP template: $code $message"
                    )
                    if (continuation.isActive) {
                        continuation.resume(Result.failure(Exception(message)))
                    }
                }
            })
        }

    /**
     * The in-memory flag updates the passed template, while the preference entry keyed by local
     * path keeps the block after restart; with no local path only the flag is set.
     */
    private fun markSyncBlocked(template: ProjectTemplate) {
        template.isSyncBlocked = true
        val localPath = template.localCachePath
        if (localPath != null) {
            preferences.addSyncBlockedTemplate(localPath)
        }
    }

    /**
     * Sends the thumbnail, archive, name and slide count in one request and resumes the coroutine
     * with Result.success or a failure built from the callback that fires.
     */
    private suspend fun uploadToAcp(
        archiveFile: File,
        thumbnailFile: File,
        projectName: String,
        slidesCount: Int
    ): Result<Unit> = suspendCancellableCoroutine { continuation ->
        val client = AcpUserTemplatesClient()
        client.uploadUserTemplate(
            thumbnailFile,
            archiveFile,
            projectName,
            slidesCount,
            object : ErrorFriendlyRestCallback<ResponseBody?>(false) {
                override fun onSuccess(
                    call: retrofit2.Call<ResponseBody?>,
                    response: retrofit2.Response<ResponseBody?>
                ) {
                    if (continuation.isActive) {
                        continuation.resume(Result.success(Unit))
                    }
                }

                // Structured server errors are mapped to TemplateUploadException subclasses so
                // callers can tell limit errors apart from other failures.
                override fun onFail(code: Int, error: NapiErrorObject) {
                    if (continuation.isActive) {
                        continuation.resume(Result.failure(toUploadException(code, error)))
                    }
                }

                override fun onFail(code: Int, message: String) {
                    SentryLogcatAdapter.e("SaveAsTemplateMgr", "ACP upload failed: $code $message")
                }

                // A null network message is replaced with "Network error" so the exception always
                // carries text.
                override fun onNetworkError(errorMessage: String?) {
                    if (continuation.isActive) {
                        continuation.resume(Result.failure(Exception(errorMessage ?: "Network error")))
                    }
                }
            }
        )
    }

    private fun toUploadException(code: Int, error: NapiErrorObject): TemplateUploadException {
        // The exact server message for the per-user item limit is matched as a string, so any
        // change in wording falls through to the later checks.
        if (error.msg == "Not able to create more items") {
            return TemplateUploadException.CountLimitExceeded()
        }
        // A validation entry of type number.max is treated as a file-size limit, with the limit in
        // bytes read from its message.
        val sizeError = error.errors?.find { it.type == "number.max" }
        if (sizeError != null) {
            // The first run of digits is taken, so a message containing 52428800 gives 52428800
            // bytes; no digits or an unparsable number gives 0.
            val maxBytes = sizeError.message
                ?.let { Regex("\\d+").find(it)?.value?.toLongOrNull() } ?: 0L
            // Integer division rounds down to whole megabytes: 52428800 / 1048576 = 50, while
            // 10000000 bytes gives 9.
            val maxMb = (maxBytes / (1024 * 1024)).toInt()
            return TemplateUploadException.SizeLimitExceeded(maxMb)
        }
        // Any other error keeps only the HTTP code.
        return TemplateUploadException.GenericError(code)
    }
}
