/*
 * Runs the share flow for an uploaded presentation on top of PresentationInviteViewModel.
 * startUpload resets state and starts an export. onPresentationUploaded stores the uploaded id,
 * code and thumbnail, then fetches the presentation from the server into presentationData.
 * createSnapshot asks the server for a snapshot, keeps the result in snapshot, and pushes a rename
 * when the locally edited name differs from the snapshot's name. deleteCreatedProject and
 * cancelShareInvite read that stored snapshot to remove it or its parent presentation. Most
 * request failures go to postJoinError, but a recording duration limit on snapshot creation fires
 * recordingLimitEvent instead.
 */
package com.evnenor.gui.fragments

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.activities.RecentProjectsLoader
import com.evnenor.portal.upload.ProjectUploader
import com.evnenor.portal.webservice.api.PresentationsClient
import com.evnenor.portal.webservice.model.CreateSnapshotBody
import com.evnenor.portal.webservice.model.ErrorFriendlyRestCallback
import com.evnenor.portal.webservice.model.PresentationObject
import com.evnenor.portal.webservice.model.SnapshotObject
import com.evnenor.portal.webservice.model.UpdatedSnapshotObject
import com.evnenor.projectDetails.SnapshotLoader
import com.evnenor.sources.rest.EmptyRestCallback
import com.evnenor.sources.rest.model.NapiErrorObject
import com.weltaren.animationscreen.collaboration.utility.PersistentSessionHelper
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.fileutils.sanitizeFileName
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import dagger.hilt.android.EntryPointAccessors
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

/**
 * Takes the same collaborators as its base class, plus a SnapshotLoader that only loadSnapshot
 * uses.
 */
class PresentationShareViewModel(
    projectUploader: ProjectUploader,
    liveSessionHelper: PersistentSessionHelper?,
    recentsLoader: RecentProjectsLoader?,
    freemiumLimiter: Limiter?,
    userErrorService: UserErrorService,
    private val snapshotLoader: SnapshotLoader
) : PresentationInviteViewModel(
    projectUploader,
    liveSessionHelper,
    recentsLoader,
    freemiumLimiter,
    userErrorService
) {
    companion object

    /**
     * Receives the result of loadSnapshot, including null when the loader reports no snapshot.
     */
    val snapshotResult: MutableLiveData<SnapshotObject?> = LiveEvent()
    /**
     * Holds the last snapshot returned by createSnapshot; it is written only through setSnapshot
     * and read by the rename, delete and cancel paths.
     */
    var snapshot: SnapshotObject? = null
        private set
    /**
     * The server copy of the uploaded presentation; it is cleared to null on each upload while the
     * fetch is in flight.
     */
    val presentationData: MutableLiveData<PresentationObject?> = MutableLiveData()
    val shareEvent: LiveEvent<ErrorData> = LiveEvent()
    /**
     * Fires true when the server rejects snapshot creation with the RECORDING_DURATION_LIMIT code.
     */
    val recordingLimitEvent: LiveEvent<Boolean> = LiveEvent()

    /**
     * Project metadata is resolved once, when the view model is built, through the Hilt entry
     * point on the application instance.
     */
    private val projectMetadata = EntryPointAccessors.fromApplication(
        ExplainApplication.getInstance(),
        InjectionEntryPoint::class.java
    ).projectMetadata

    /**
     * Does not call the base upload. It resets share state, shows the project's name, marks the
     * upload as not ready and hands the project to the export process.
     */
    override fun startUpload(projectToUpload: ProjectObject<*>, folderId: Long?) {
        resetShareState()
        presentationName.setValue(projectToUpload.name)
        uploadStatus.setValue(NotReadyToUploadStatus())
        startExportProcess(projectToUpload)
    }

    override fun onPresentationUploaded(
        uploadedPresentationId: Long,
        presCode: String,
        presUrl: String,
        thumbUrl: String?
    ) {
        // Share state is reset before the new id, code and thumbnail are stored, so nothing from
        // an earlier share mixes with this upload.
        resetShareState()
        sharingInProgress.setValue(false)
        // The name comes from the current project metadata state; the cast throws if the store
        // holds anything other than an IProjectMetadata.State.
        presentationName.setValue((projectMetadata.store.value as IProjectMetadata.State).name)
        setPresentationId(uploadedPresentationId)
        presentationCode.setValue(presCode)
        thumbnailUrl.setValue(thumbUrl)
        // Clearing this value means observers see no stale presentation until the request below
        // answers.
        presentationData.value = null

        PresentationsClient().getPresentation(
            presCode,
            object : ErrorFriendlyRestCallback<PresentationObject>() {
                public override fun onSuccess(
                    call: Call<PresentationObject>,
                    response: Response<PresentationObject>
                ) {
                    presentationData.value = response.body()
                    // The server name is used only when the metadata gave no name. An empty local
                    // name becomes the server's name, while a local name such as Demo is kept.
                    if (presentationName.value.isNullOrEmpty()) {
                        presentationName.value = response.body()?.name ?: ""
                    }
                }

                // Failures are reported with postValue, which works from any thread; the status is
                // marked failed before the error is posted.
                override fun onFail(code: Int, message: String) {
                    shareInviteStatus.postValue(FailedShareInviteProcessStatus())
                    postJoinError(
                        createErrorData(
                            code, message, "Get pres for snapshot creation fail"
                        )
                    )
                }

                override fun onNetworkError(errorMessage: String?) {
                    shareInviteStatus.postValue(FailedShareInviteProcessStatus())
                    postJoinError(
                        ErrorData(
                            KnownError.NoInternetConnection, null, null, "", errorMessage ?: "Network Error"
                        )
                    )
                }
            })
    }

    /**
     * False when there is no snapshot; otherwise true when the snapshot's name differs from the
     * current presentation name. For example, snapshot Intro and edited name Intro v2 give true.
     */
    val hasSnapshotNameChanged: Boolean
        get() = if (snapshot == null) false else snapshot!!.snapshotName != presentationName.value

    /**
     * The URL is posted, but the thumbnail is set only when it is non-null, so an earlier
     * thumbnail stays when the snapshot has none.
     */
    private fun setSnapshot(snapshot: SnapshotObject) {
        this.snapshot = snapshot
        presentationUrl.postValue(snapshot.snapshotUrl)
        if (snapshot.thumbnailUrl != null) {
            thumbnailUrl.setValue(snapshot.thumbnailUrl)
        }
    }

    /**
     * isOwner is only passed on to updateSnapshotOnServer, where it picks the identifier used to
     * address the snapshot.
     */
    fun createSnapshot(presentationCode: String, body: CreateSnapshotBody, isOwner: Boolean) {
        sharePresentationClient.createNewSnapshot(
            presentationCode,
            body,
            object : ShareInviteRestCallback<SnapshotObject>() {
                public override fun onSuccess(
                    call: Call<SnapshotObject>,
                    response: Response<SnapshotObject>
                ) {
                    // A success with an empty body leaves snapshot unchanged and sends no rename.
                    val body: SnapshotObject? = response.body()
                    if (body != null) {
                        setSnapshot(body)
                        if (snapshot != null) {
                            // The rename is sent only when the name edited before creation differs
                            // from the name the server assigned.
                            if (hasSnapshotNameChanged) {
                                updateSnapshotOnServer(body, isOwner)
                            }
                        }
                    }
                }

                override fun onFail(
                    code: Int,
                    error: NapiErrorObject
                ) {
                    // The duration limit goes to recordingLimitEvent and is not posted as a join
                    // error; every other server error code is.
                    if ("RECORDING_DURATION_LIMIT" == error.code) {
                        recordingLimitEvent.postValue(true)
                    } else {
                        postJoinError(
                            createErrorData(
                                code, error.msg, "Create new snapshot fail"
                            )
                        )
                    }
                }

                override fun onNetworkError(errorMessage: String?) {
                    // The base network-error handling runs first, then a no-internet error tagged
                    // for snapshot creation is posted.
                    super.onNetworkError(errorMessage)
                    postJoinError(
                        ErrorData(
                            KnownError.NoInternetConnection, "Create new snapshot fail"
                        )
                    )
                }
            })
    }

    /**
     * Does nothing until a snapshot exists. For a local project the whole parent presentation is
     * deleted by parentId; otherwise only the snapshot is deleted by its id.
     */
    fun deleteCreatedProject(isLocalProject: Boolean) {
        if (snapshot == null) return
        if (isLocalProject) {
            sharePresentationClient.deletePresentation(
                snapshot!!.parentId.toLong(), object : ShareInviteRestCallback<ResponseBody>() {
                    // Success needs no handling; only failures are reported.
                    public override fun onSuccess(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                    }

                    override fun onFail(
                        code: Int,
                        message: String
                    ) {
                        postJoinError(
                            createErrorData(
                                code, message, "Delete presentation fail"
                            )
                        )
                    }

                    override fun onNetworkError(errorMessage: String?) {
                        postJoinError(
                            ErrorData(
                                KnownError.NoInternetConnection, "Delete presentation fail"
                            )
                        )
                    }
                })
        } else {
            sharePresentationClient.deleteSnapshot(
                snapshot!!.id,
                object : ShareInviteRestCallback<ResponseBody>() {
                    public override fun onSuccess(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                    }

                    override fun onFail(
                        code: Int,
                        message: String
                    ) {
                        postJoinError(
                            createErrorData(
                                code, message, "Delete snapshot fail"
                            )
                        )
                    }

                    override fun onNetworkError(errorMessage: String?) {
                        postJoinError(
                            ErrorData(
                                KnownError.NoInternetConnection, "Delete snapshot fail"
                            )
                        )
                    }
                })
        }
    }

    fun loadSnapshot(code: String) {
        snapshotLoader.loadSnapshot(code, object : SnapshotLoader.ILoadListener {
            public override fun onLoaded(snapshotObject: SnapshotObject?) {
                snapshotResult.postValue(snapshotObject)
            }

            // Loader failures are dropped, so snapshotResult gets no value when loading fails.
            override fun onLoadFailed() {}
        })
    }

    /**
     * Sanitizes the name before storing it. Because it uses setValue, it must be called on the
     * main thread.
     */
    fun setPresentationName(newName: String) {
        val fileName: String? = newName.sanitizeFileName("")
        presentationName.setValue(fileName)
    }

    /**
     * Stores the name unchanged; because it uses postValue, it can be called from any thread.
     */
    fun setName(name: String) {
        presentationName.postValue(name)
    }

    private fun updateSnapshotOnServer(
        snapshot: SnapshotObject,
        isOwner: Boolean
    ) {
        // Uses the current presentation name first, then the snapshot's own name, then an empty
        // string.
        val name: String = presentationName.value ?: (snapshot.snapshotName ?: "")
        val code: String
        // Owners address the snapshot by its numeric id. Others use its code, or the id when the
        // code is null or empty. For example, id 42 with code abc gives 42 for an owner and abc
        // for anyone else.
        if (isOwner) {
            code = snapshot.id.toString()
        } else {
            val snapshotCode: String = snapshot.code ?: ""
            code = snapshotCode.ifEmpty {
                snapshot.id.toString()
            }
        }
        sharePresentationClient.updateSnapshot(
            code,
            UpdatedSnapshotObject("", name, true),
            object : ShareInviteRestCallback<ResponseBody>() {
                public override fun onSuccess(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                }

                override fun onFail(
                    code: Int,
                    message: String
                ) {
                    postJoinError(
                        createErrorData(
                            code, message, "Update snapshot fail"
                        )
                    )
                }

                override fun onNetworkError(errorMessage: String?) {
                    postJoinError(
                        ErrorData(
                            KnownError.NoInternetConnection, "Update snapshot fail"
                        )
                    )
                }
            })
    }

    /**
     * The URL and thumbnail are cleared before finishShareInvite runs.
     */
    override fun confirmShareSettings() {
        presentationUrl.setValue(null)
        thumbnailUrl.setValue(null)
        finishShareInvite()
    }

    override fun cancelShareInvite() {
        // Base cancellation runs before the snapshot cleanup.
        super.cancelShareInvite()

        if (snapshot != null) {
            //If it is the first time we create the snapshot, and share process canceled, then delete such snapshot
            if (snapshot!!.isNew) {
                // The delete uses an empty callback, so its result and any failure are ignored.
                sharePresentationClient.deleteSnapshot(snapshot!!.id, EmptyRestCallback())
            }
        } else {
            PresentationShareViewModel::class.java.toString()
        }
    }
}
