package com.evnenor.gui.fragments

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.gui.ViewModels.LiveSessionJoinableViewModel
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.activities.RecentProjectsLoader
import com.evnenor.portal.DiscoverUserManager
import com.evnenor.portal.upload.ProjectUploader
import com.evnenor.portal.webservice.api.PresentationsClient
import com.evnenor.portal.webservice.api.SharePresentationClient
import com.evnenor.portal.webservice.model.CollaborationRequestBodyData
import com.evnenor.portal.webservice.model.CreateEmptyPresentationBody
import com.evnenor.portal.webservice.model.EmptyMyDrivePresentation
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PresentationObject
import com.weltaren.animationscreen.collaboration.utility.PersistentSessionHelper
import retrofit2.Call
import retrofit2.Response
import java.io.File

/**
 * Shared model of the invite and share dialogs: uploads a local project into an empty presentation
 * on the server, then keeps the uploaded presentation's id, code, url and thumbnail and the state of
 * the invite process.
 */
open class PresentationInviteViewModel(
    private val projectUploader: ProjectUploader,
    liveSessionHelper: PersistentSessionHelper?,
    recentsLoader: RecentProjectsLoader?,
    freemiumLimiter: Limiter?,
    userErrorService: UserErrorService
) : LiveSessionJoinableViewModel(liveSessionHelper!!, recentsLoader!!, freemiumLimiter!!, userErrorService),
    ProjectUploader.Listener {

    protected val sharePresentationClient = SharePresentationClient()

    val presentationName: MutableLiveData<String?> = MutableLiveData()
    val presentationCode: MutableLiveData<String?> = MutableLiveData()
    val presentationUrl: MutableLiveData<String?> = MutableLiveData()
    val thumbnailUrl: MutableLiveData<String?> = MutableLiveData()
    val uploadStatus: MutableLiveData<IProjectUploadStatus> = MutableLiveData(NotReadyToUploadStatus())
    val shareInviteStatus: MutableLiveData<IShareInviteProcessStatus?> = MutableLiveData()
    val sharingInProgress: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Size in megabytes of the file being uploaded; the upload's percentage applies to it.
     */
    val uploadProgress: MutableLiveData<Float> = MutableLiveData(0f)

    /**
     * Fires once the invite process ends: true when it finished, false when it was cancelled.
     */
    val exportCompleteEvent: LiveEvent<Boolean> = LiveEvent()

    /**
     * The folder the uploaded presentation goes to; null means the root folder.
     */
    protected var targetFolderId: Long? = null

    private var uploadedPresentationId: Long = 0L

    fun getPresentationId(): Long = uploadedPresentationId

    fun setPresentationId(presentationId: Long) {
        uploadedPresentationId = presentationId
    }

    fun isUserLoggedIn(): Boolean = DiscoverUserManager.isLogged()

    /**
     * Starts the invite process for a local project: its file is uploaded as is.
     */
    open fun startUpload(projectToUpload: ProjectObject<*>, folderId: Long?) {
        resetShareState()
        targetFolderId = folderId
        presentationName.value = projectToUpload.name
        uploadStatus.value = NotReadyToUploadStatus()
        startExportProcess(projectToUpload)
    }

    /**
     * Uploads a project that was exported to a file just before, into the given folder.
     */
    fun startUploadAfterExport(exportedProject: ProjectObject<*>, folderId: Long?) {
        startUpload(exportedProject, folderId)
    }

    /**
     * Invites to a presentation that is already on the server (a live session's access code), so
     * nothing is uploaded.
     */
    fun startWithoutProjectUpload(accessCode: String) {
        resetShareState()
        presentationCode.value = accessCode
        uploadStatus.value = FinishedUploadStatus()
        fetchPresentationDetails()
    }

    /**
     * Creates an empty presentation with the project's name and size, then uploads the project's
     * file into it.
     */
    protected fun startExportProcess(project: ProjectObject<*>) {
        val file = File(project.path)
        sharingInProgress.value = true
        uploadProgress.value = file.length() / 1E06F
        sharePresentationClient.createEmptyPresentation(
            CreateEmptyPresentationBody(presentationName.value, file.length().toInt()),
            object : ShareInviteRestCallback<EmptyMyDrivePresentation>() {
                override fun onSuccess(call: Call<EmptyMyDrivePresentation>, response: Response<EmptyMyDrivePresentation>) {
                    val created = response.body()
                    val uploadId = created?.uploadId
                    if (created == null || uploadId == null) {
                        onUploadError("Empty presentation was not created")
                        return
                    }
                    setPresentationId(created.id)
                    presentationCode.postValue(created.code)
                    presentationUrl.postValue(created.url)
                    projectUploader.uploadProject(file, uploadId, this@PresentationInviteViewModel)
                }
            })
    }

    override fun onUploadProgress(progress: Int) {
        uploadStatus.postValue(UploadingStatus(progress))
    }

    override fun onUploadError(message: String?) {
        uploadStatus.postValue(FinishedUploadStatus(failed = true))
        sharingInProgress.postValue(false)
        shareInviteStatus.postValue(FailedShareInviteProcessStatus())
        postJoinError(ErrorData(KnownError.SourceUploadFailed, "Project upload fail: " + (message ?: "")))
    }

    override fun onUploadSuccess() {
        uploadStatus.postValue(FinishedUploadStatus())
        onPresentationUploaded(
            uploadedPresentationId,
            presentationCode.value ?: "",
            presentationUrl.value ?: "",
            thumbnailUrl.value
        )
    }

    /**
     * Called once the presentation is on the server, either after an upload or for a project that
     * was already uploaded.
     */
    open fun onPresentationUploaded(
        uploadedPresentationId: Long,
        presCode: String,
        presUrl: String,
        thumbUrl: String?
    ) {
        sharingInProgress.postValue(false)
        setPresentationId(uploadedPresentationId)
        presentationCode.postValue(presCode)
        presentationUrl.postValue(presUrl)
        thumbnailUrl.postValue(thumbUrl)
    }

    /**
     * Loads the presentation by its code and takes its name, url and thumbnail.
     */
    fun fetchPresentationDetails() {
        val code = presentationCode.value ?: return
        PresentationsClient().getPresentation(code, object : ShareInviteRestCallback<PresentationObject>() {
            override fun onSuccess(call: Call<PresentationObject>, response: Response<PresentationObject>) {
                val presentation = response.body() ?: return
                presentation.id?.let { setPresentationId(it) }
                presentationName.postValue(presentation.name)
                presentationUrl.postValue(presentation.url)
                thumbnailUrl.postValue(presentation.thumbnailUrl)
            }
        })
    }

    /**
     * Starts the live session of the uploaded presentation; with terminate set, the invite process
     * ends right after.
     */
    fun joinLiveSessionThenTerminate(terminate: Boolean, data: CollaborationRequestBodyData) {
        startCollaboration(uploadedPresentationId, presentationCode.value, data)
        if (terminate) {
            finishShareInvite()
        }
    }

    fun createErrorData(code: Int, message: String?, origin: String): ErrorData =
        errorFromCode(code, origin, message)

    open fun confirmShareSettings() {
        finishShareInvite()
    }

    fun finishSharingSuccessfully() {
        finishShareInvite()
    }

    /**
     * Stops the running upload request, if any; the invite process itself goes on.
     */
    fun cancelRequest() {
        projectUploader.cancelRequestIfExists()
    }

    /**
     * Stops a running upload; the invite process ends as not completed.
     */
    open fun cancelShareInvite() {
        if (uploadStatus.value?.isFinished == false) {
            projectUploader.cancelRequestIfExists()
        }
        sharingInProgress.value = false
        uploadStatus.value = FinishedUploadStatus(canceled = true)
        shareInviteStatus.value = CompletedShareInviteProcessStatus()
        exportCompleteEvent.value = false
    }

    protected fun finishShareInvite() {
        sharingInProgress.value = false
        shareInviteStatus.value = CompletedShareInviteProcessStatus()
        exportCompleteEvent.value = true
    }

    protected fun resetShareState() {
        setPresentationId(0L)
        presentationCode.value = null
        presentationUrl.value = null
        thumbnailUrl.value = null
        shareInviteStatus.value = null
    }

    /**
     * A failed request ends the invite process as failed.
     */
    abstract inner class ShareInviteRestCallback<T> : ErrorFriendlyRestCallback<T>() {
        override fun onFail(httpCode: Int, message: String) {
            sharingInProgress.postValue(false)
            shareInviteStatus.postValue(FailedShareInviteProcessStatus())
            postJoinError(createErrorData(httpCode, message, javaClass.simpleName))
        }

        override fun onNetworkError(errorMessage: String?) {
            sharingInProgress.postValue(false)
            shareInviteStatus.postValue(FailedShareInviteProcessStatus())
        }
    }
}

/** Upload state before the file is handed to the server. */
class NotReadyToUploadStatus : IProjectUploadStatus {
    override fun isReady() = false
    override fun isFinished() = false
    override fun getProgress() = 0
    override fun isCanceled() = false
}

/** Upload state while the file is sent, with its progress in percent. */
class UploadingStatus(private val progress: Int) : IProjectUploadStatus {
    override fun isReady() = true
    override fun isFinished() = false
    override fun getProgress() = progress
    override fun isCanceled() = false
}

/** Upload state once the upload ended, successfully, with an error or cancelled. */
class FinishedUploadStatus(val failed: Boolean = false, private val canceled: Boolean = false) : IProjectUploadStatus {
    override fun isReady() = true
    override fun isFinished() = true
    override fun getProgress() = if (failed || canceled) 0 else 100
    override fun isCanceled() = canceled
}

/** Invite process that ended without an error. */
class CompletedShareInviteProcessStatus : IShareInviteProcessStatus {
    override fun isSending() = false
    override fun isCompleted() = true
    override fun hasFailed() = false
}

/** Invite process that ended with an error; a failed process is also completed. */
class FailedShareInviteProcessStatus : IShareInviteProcessStatus {
    override fun isSending() = false
    override fun isCompleted() = true
    override fun hasFailed() = true
}
