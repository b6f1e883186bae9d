package com.evnenor.gui.fragments

import android.util.Pair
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
import com.evnenor.portal.webservice.model.EditedPermissionObject
import com.evnenor.portal.webservice.model.EmptyMyDrivePresentation
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.InsertablePermissionObject
import com.evnenor.portal.webservice.model.InvitableUserObject
import com.evnenor.portal.webservice.model.PermissionBatchItem
import com.evnenor.portal.webservice.model.PresSharingOptionsObject
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.PresentationPermissionObject
import com.evnenor.portal.webservice.model.PresentationPermissionRequestObjectData
import com.evnenor.portal.webservice.model.PresentationPermissionResponseObjectData
import com.evnenor.portal.webservice.model.enums.GeneralSharingOption
import com.evnenor.portal.webservice.model.enums.ShareAccessOption
import com.evnenor.portal.webservice.model.enums.SharePermissionType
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
     * The general sharing of the presentation: who may open it by its link, and with which
     * permission.
     */
    val generalSharing: MutableLiveData<Pair<GeneralSharingOption, SharePermissionType>> = MutableLiveData()

    /**
     * The permission given to the next invited user.
     */
    val invitePermission: MutableLiveData<SharePermissionType> = MutableLiveData(SharePermissionType.VIEW)

    /** The users invited to the presentation, as loaded from the server; added ones come as events. */
    val invitees: MutableLiveData<List<PresentationPermissionRequestObjectData>> = MutableLiveData()
    val addedInvite: LiveEvent<PresentationPermissionRequestObjectData> = LiveEvent()
    val changedInvite: LiveEvent<PresentationPermissionRequestObjectData> = LiveEvent()
    val removedInvite: LiveEvent<PresentationPermissionRequestObjectData> = LiveEvent()

    /** Several users match the search; the user picks one of them. */
    val multipleUserMatches: LiveEvent<List<InvitableUserObject>> = LiveEvent()
    val searchError: LiveEvent<UserSearchQueryErrorCode> = LiveEvent()

    /** True once the presentation is known to belong to the user, who may then change its sharing. */
    val sendEnabled: MutableLiveData<Boolean> = MutableLiveData(false)
    val dismissRequested: LiveEvent<Boolean> = LiveEvent()

    private val addedInvites = LinkedHashSet<PresentationPermissionRequestObjectData>()
    private val editedInvites = LinkedHashSet<PresentationPermissionRequestObjectData>()
    private var sharingOptions: Map<ShareAccessOption?, SharePermissionType?>? = null
    private var presentationOwned = false

    fun setInvitePermission(permissionType: SharePermissionType) {
        invitePermission.value = permissionType
    }

    fun applyGeneralSharing(sharingOption: GeneralSharingOption, permissionType: SharePermissionType) {
        generalSharing.value = Pair(sharingOption, permissionType)
    }

    /**
     * Organisation sharing is offered to users that belong to an organisation: supervised users
     * and organisation admins.
     */
    fun hasOrganization(): Boolean {
        val user = DiscoverUserManager.getCachedUser() ?: return false
        return user.supervisor != null || user.isOrganizationAdmin
    }

    fun canEditPermissions(): Boolean = presentationOwned

    /**
     * One match is invited at once; several are offered to choose from.
     */
    fun searchUsers(query: String) {
        sharePresentationClient.getUserByNameOrEmail(query, null, getPresentationId(),
            object : ShareInviteRestCallback<List<InvitableUserObject>>() {
                override fun onSuccess(call: Call<List<InvitableUserObject>>, response: Response<List<InvitableUserObject>>) {
                    val found = response.body().orEmpty()
                    val notInvited = found.filter { user -> !isInvited(user) }
                    when {
                        found.isEmpty() -> searchError.postValue(UserSearchQueryErrorCode.NO_USERS_FOUND)
                        notInvited.isEmpty() -> searchError.postValue(
                            if (found.size == 1) UserSearchQueryErrorCode.USER_ALREADY_ADDED
                            else UserSearchQueryErrorCode.ALL_RESULTS_INVITED
                        )
                        notInvited.size == 1 -> addInvitableUser(notInvited[0])
                        else -> multipleUserMatches.postValue(notInvited)
                    }
                }
            })
    }

    /** The loaded invites and those added since. */
    private fun currentInvites(): List<PresentationPermissionRequestObjectData> = invitees.value.orEmpty() + addedInvites

    private fun isInvited(user: InvitableUserObject): Boolean =
        currentInvites().any { it.userId == user.userId || it.isTheSameUser(user) }

    fun addInvitableUser(user: InvitableUserObject) {
        if (isInvited(user)) {
            searchError.postValue(UserSearchQueryErrorCode.USER_ALREADY_ADDED)
            return
        }
        val invite = PresentationPermissionRequestObjectData(user, invitePermission.value)
        addedInvites.add(invite)
        addedInvite.postValue(invite)
    }

    fun setUserPermission(userId: Long, permissionType: SharePermissionType) {
        val invite = currentInvites().firstOrNull { it.userId == userId } ?: return
        invite.permission = permissionType
        // A user invited in this session is still sent as new, with the new permission.
        if (!addedInvites.contains(invite)) {
            editedInvites.remove(invite)
            editedInvites.add(invite)
        }
        changedInvite.value = invite
    }

    /**
     * The server takes only new and changed invites, so an invite already saved stays on the
     * server; one added in this session is simply not sent.
     */
    fun removeInvite(invite: PresentationPermissionRequestObjectData) {
        addedInvites.remove(invite)
        editedInvites.remove(invite)
        removedInvite.value = invite
    }

    /**
     * Loads the presentation's owner, its invited users and its general sharing.
     */
    fun reloadData() {
        val code = presentationCode.value ?: return
        PresentationsClient().getPresentation(code, object : ShareInviteRestCallback<PresentationObject>() {
            override fun onSuccess(call: Call<PresentationObject>, response: Response<PresentationObject>) {
                val presentation = response.body() ?: return
                val user = DiscoverUserManager.getCachedUser()
                presentationOwned = user != null && presentation.owner?.userIdOrId == user.userIdOrId
                sendEnabled.postValue(presentationOwned)
                val id = presentation.id ?: return
                setPresentationId(id)
                loadInvitees(id)
                loadSharingOptions(id)
            }
        })
    }

    private fun loadInvitees(id: Long) {
        sharePresentationClient.getPermissionsForPresentation(id.toString(),
            object : ShareInviteRestCallback<PresentationPermissionObject>() {
                override fun onSuccess(call: Call<PresentationPermissionObject>, response: Response<PresentationPermissionObject>) {
                    addedInvites.clear()
                    editedInvites.clear()
                    invitees.postValue(response.body()?.permissions.orEmpty())
                }
            })
    }

    private fun loadSharingOptions(id: Long) {
        sharePresentationClient.getPresentationInfo(id.toString(),
            object : ShareInviteRestCallback<PresSharingOptionsObject>() {
                override fun onSuccess(call: Call<PresSharingOptionsObject>, response: Response<PresSharingOptionsObject>) {
                    val options = response.body()?.permissions ?: return
                    sharingOptions = options
                    toGeneralSharing(options)?.let { generalSharing.postValue(it) }
                }
            })
    }

    /**
     * The server keeps one flag per kind of access; the widest enabled one is the general sharing.
     */
    private fun toGeneralSharing(options: Map<ShareAccessOption?, SharePermissionType?>): Pair<GeneralSharingOption, SharePermissionType>? {
        fun enabled(option: ShareAccessOption) = options[option]?.takeIf { it != SharePermissionType.DISABLED }
        enabled(ShareAccessOption.PUBLIC)?.let { return Pair(GeneralSharingOption.ANYONE, SharePermissionType.VIEW) }
        enabled(ShareAccessOption.UNLISTED)?.let { return Pair(GeneralSharingOption.ANYONE, it) }
        enabled(ShareAccessOption.ORGANISATION)?.let { return Pair(GeneralSharingOption.ANYONE_IN_ORG, it) }
        enabled(ShareAccessOption.PRIVATE)?.let { return Pair(GeneralSharingOption.ONLY_SPECIFIED_USERS, SharePermissionType.ENABLED) }
        return null
    }

    private fun toSharingOptions(sharing: Pair<GeneralSharingOption, SharePermissionType>): Map<ShareAccessOption?, SharePermissionType?> {
        val disabled = SharePermissionType.DISABLED
        return mapOf(
            ShareAccessOption.PRIVATE to if (sharing.first == GeneralSharingOption.ONLY_SPECIFIED_USERS) SharePermissionType.ENABLED else disabled,
            ShareAccessOption.UNLISTED to if (sharing.first == GeneralSharingOption.ANYONE) sharing.second else disabled,
            ShareAccessOption.PUBLIC to disabled,
            ShareAccessOption.ORGANISATION to if (sharing.first == GeneralSharingOption.ANYONE_IN_ORG) sharing.second else disabled
        )
    }

    /**
     * Sends the changed general sharing and the new and changed invites, then asks the dialog to
     * close.
     */
    protected fun saveSharingSettings() {
        val presentationId = getPresentationId()
        val sharing = generalSharing.value
        if (sharing != null && sharingOptions?.let { toGeneralSharing(it) } != sharing) {
            val body = PresSharingOptionsObject(presentationId, presentationName.value ?: "", toSharingOptions(sharing))
            sharePresentationClient.updatePresentation(presentationId, body,
                object : ShareInviteRestCallback<PresSharingOptionsObject>() {
                    override fun onSuccess(call: Call<PresSharingOptionsObject>, response: Response<PresSharingOptionsObject>) {
                        sharingOptions = body.permissions
                    }
                })
        }
        val changes: List<PermissionBatchItem> =
            addedInvites.map { InsertablePermissionObject.fromPermissionObject(it) } +
                editedInvites.map { EditedPermissionObject.fromPermissionObject(it) }
        if (changes.isEmpty()) {
            dismissRequested.value = true
            return
        }
        sharePresentationClient.updateSpecificUsersPermissions(presentationId, changes,
            object : ShareInviteRestCallback<List<PresentationPermissionResponseObjectData>>() {
                override fun onSuccess(call: Call<List<PresentationPermissionResponseObjectData>>, response: Response<List<PresentationPermissionResponseObjectData>>) {
                    addedInvites.clear()
                    editedInvites.clear()
                    dismissRequested.postValue(true)
                }
            })
    }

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
                    if (uploadStatus.value?.isCanceled == true) return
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
        if (getPresentationId() != 0L) {
            saveSharingSettings()
        }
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
