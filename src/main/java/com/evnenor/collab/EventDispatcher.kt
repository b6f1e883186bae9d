/*
 * Routes collaboration events to one handler per event code, and each handler acts on the current
 * CollaborationController. The init block fills an EnumMap from code to EventDispatch once.
 * dispatchEvent looks up the code, drops the event if there is no handler or no controller, and
 * wraps the pair in a DispatchRunnable. That runnable runs on a background thread through
 * ThreadUtility or is posted to the supplied Handler, chosen by the handler's runsInBackground
 * flag. Handlers then forward work to the controller's eventHandler or listeners, update
 * clientsManager, or answer the sender through dataTransferManager.
 */
package com.evnenor.collab

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.evnenor.evnenor.R
import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.PermissionType
import com.evnenor.collab.dataTransfer.CloudStorageClient
import com.evnenor.collab.interfaces.CompositeFollowStateListener
import com.evnenor.collaboration.ConnectionError
import com.evnenor.collaboration.ConnectionErrorCode
import com.evnenor.collaboration.session.CollaborationSession
import com.evnenor.core.ActivityInterfaceProvider
import com.evnenor.core.IMCObject
import com.evnenor.core.InfoSlide
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IDrawingPuppetBase
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet
import com.evnenor.core.recording.mcie2.tracktypes.MultimediaState
import com.evnenor.events.CancelOperationUserInfo
import com.evnenor.events.CustomUserInfo
import com.evnenor.events.Event
import com.evnenor.events.GetAssetUserInfo
import com.evnenor.events.GetDrawingSnapshotUserInfo
import com.evnenor.events.HandleJoiningProjectRejectionUserInfo
import com.evnenor.events.PostNotificationUserInfo
import com.evnenor.events.PrimaryUserInterfaceOptionsUserInfo
import com.evnenor.events.RestrictedUserInterfaceOptionsUserInfo
import com.evnenor.events.ResumeWorkUserInfo
import com.evnenor.events.SetCloudStorageSettingsUserInfo
import com.evnenor.events.SetProjectTitleUserInfo
import com.evnenor.events.SetRecordingModeUserInfo
import com.evnenor.events.SetScreenGeometryUserInfo
import com.evnenor.events.StartPlayingUserInfo
import com.evnenor.events.StartRecordingUserInfo
import com.evnenor.events.StopPlayingUserInfo
import com.evnenor.events.SuspendWorkUserInfo
import com.evnenor.events.SynchroniseConfigurationUserInfo
import com.evnenor.events.SynchroniseMultimediaUserInfo
import com.evnenor.events.clients.AddClientUserInfo
import com.evnenor.events.clients.RemoveClientUserInfo
import com.evnenor.events.clients.SetClientPermissionUserInfo
import com.evnenor.events.clients.SynchroniseClientsUserInfo
import com.evnenor.events.clients.UpdateClientFollowingStateUserInfo
import com.evnenor.events.clients.UpdateClientIdentityUserInfo
import com.evnenor.events.clients.UpdateClientMediaTrackUserInfo
import com.evnenor.core.activities.MainActivity
import com.evnenor.operations.Operation
import com.evnenor.sources.awss3.AwsS3Client
import com.evnenor.utility.ByteArray
import com.evnenor.utility.ProjectUtility
import com.evnenor.utility.ThreadUtility
import java.io.File
import java.util.Arrays
import java.util.EnumMap
import java.util.UUID

/**
 * handler is the Handler whose thread runs every dispatch whose runsInBackground flag is false.
 * This class uses it only to post DispatchRunnables; the controller's own handler is a separate
 * object used by the Custom dispatch.
 */
class EventDispatcher(val handler: Handler) {
    /**
     * While this is null, dispatchEvent drops every event. Each handler reads the property again
     * when it runs rather than keeping the value seen at dispatch time.
     */
    var controller: CollaborationController<*>? = null

    /**
     * Holds one EventDispatch per code. A code with no entry gets null from the map, and
     * dispatchEvent discards events with that code.
     */
    val dispatches: EnumMap<Event.Code, EventDispatch> =
        EnumMap(Event.Code::class.java)

    init {
        // Filling the table in init means it is complete before any caller can reach
        // dispatchEvent.
        setupDispatches()
    }

    /**
     * Chooses the thread for an event and hands it off; the handler itself never runs on the
     * caller's stack here. Example: a StopPlaying event is posted to handler, while a
     * CancelOperation event goes to ThreadUtility.runInBackground.
     */
    fun dispatchEvent(event: Event) {
        val code = event.code
        val dispatch = dispatches[code]
        // Codes with no registered dispatch are dropped silently. Unknown is registered, so it is
        // posted and then ignored by its empty handler.
        if (dispatch == null) {
            return
        }
        // The controller is checked only here, at dispatch time. The handler reads it again later
        // on the chosen thread.
        if (controller == null) {
            return
        }
        val runnable =
            DispatchRunnable(dispatch, event)
        // Only six codes set runsInBackground: SuspendWork, ResumeWork, CancelOperation,
        // AddUnavailableOperations, MarkUnavailableOperations and ResetOperations. Everything else
        // goes through Handler.post, so those handlers run one at a time in arrival order on the
        // handler's looper thread.
        if (dispatch!!.runsInBackground) {
            ThreadUtility.runInBackground(runnable)
        } else {
            handler.post(runnable)
        }
    }

    /**
     * Carries a dispatch and its event to the chosen thread. A null dispatch makes run do nothing.
     */
    private inner class DispatchRunnable(
        private val mDispatch: EventDispatcher.EventDispatch?,
        private val mEvent: Event
    ) : Runnable {
        override fun run() {
            mDispatch?.handle(mEvent)
        }
    }

    /**
     * Inner class, so every anonymous handler can read the outer controller property.
     * runsInBackground is fixed when each entry is built in setupDispatches.
     */
    abstract inner class EventDispatch(val runsInBackground: Boolean) {
        abstract fun handle(event: Event)
    }

    /**
     * Registers one anonymous EventDispatch per supported code. Assigning the same code twice
     * would replace the earlier entry, because the map keeps one value per key.
     */
    private fun setupDispatches() {
        dispatches[Event.Code.Unknown] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                // unknown events are ignored
            }
        }
        // Background dispatch. A Request is queued on the controller's operations queue as a
        // SuspendWorkTask tagged with its reason, and a CommandListener built from the controller
        // and event is handed to the task. Every other event type is passed unchanged to
        // onOtherEvent.
        dispatches[Event.Code.SuspendWork] = object :
            EventDispatch(
                true
            ) {
            override fun handle(event: Event) {
                val c = controller
                if (event.type == Event.Type.Request) {
                    val userInfo =
                        event.userInfo as SuspendWorkUserInfo
                    val reason = userInfo.reason
                    val listener = CommandListener(c, event)
                    val task = SuspendWorkTask(c, userInfo, listener)
                    c!!.runOnOperationsQueue(task, reason)
                } else {
                    c!!.onOtherEvent(event)
                }
            }
        }
        // Background dispatch. Only Requests are handled: their reason and uniqueIdBase go to
        // setUidBase, and any other type is ignored.
        dispatches[Event.Code.ResumeWork] = object :
            EventDispatch(
                true
            ) {
            override fun handle(event: Event) {
                val c = controller
                if (event.type.equals(Event.Type.Request)) {
                    val userInfo =
                        event.userInfo as ResumeWorkUserInfo
                    val reason = userInfo.reason
                    val uniqueIdBase = userInfo.uniqueIdBase
                    c!!.setUidBase(reason, uniqueIdBase)
                }
            }
        }
        // Following info is cleared before the recording runnable is submitted to the controller's
        // eventHandler. The runnable receives that eventHandler, the event code and the scene id
        // from StartRecordingUserInfo.
        dispatches[Event.Code.StartRecording] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                c!!.followingManager.clearFollowingInfo() // is this asynced?
                val eventHandler = c.eventHandler
                val sceneId =
                    (event.userInfo as StartRecordingUserInfo).sceneId
                val runnable = StartRecordingRunnable(
                    eventHandler,
                    event.code,
                    sceneId
                )
                eventHandler.submit(runnable)
            }
        }
        // Passes the whole event to StopRecordingRunnable instead of extracting fields here.
        dispatches[Event.Code.StopRecording] = object : EventDispatch(false) {
            override fun handle(event: Event) {
                val c = controller
                val eventHandler = c!!.eventHandler
                val runnable = StopRecordingRunnable(
                    eventHandler,
                    event.code,
                    event
                )
                eventHandler.submit(runnable)
            }
        }
        // Follows the same order as StartRecording: clear following info, then submit a runnable
        // that carries the scene id from StartPlayingUserInfo.
        dispatches[Event.Code.StartPlaying] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                c!!.followingManager.clearFollowingInfo() // is this asynced?
                val eventHandler = c.eventHandler
                val sceneId =
                    (event.userInfo as StartPlayingUserInfo).sceneId
                val runnable = StartPlayingRunnable(
                    eventHandler,
                    event.code,
                    sceneId
                )
                eventHandler.submit(runnable)
            }
        }
        // userInfo is cast as nullable, so an event without StopPlayingUserInfo submits nothing.
        // Otherwise its duration and currentTime reach StopPlayingRunnable, with currentTime
        // passed as the seek position.
        dispatches[Event.Code.StopPlaying] = object : EventDispatch(false) {
            override fun handle(event: Event) {
                val c = controller
                val eventHandler = c!!.eventHandler
                val userInfo =
                    event.userInfo as StopPlayingUserInfo?
                if (userInfo != null) {
                    val duration = userInfo.duration
                    val seek = userInfo.currentTime
                    val code = event.code
                    val runnable = StopPlayingRunnable(
                        eventHandler,
                        code,
                        duration,
                        seek
                    )
                    eventHandler.submit(runnable)
                }
            }
        }
        // Extracts recordingMode from SetRecordingModeUserInfo and submits it through a
        // SetRecordingModeRunnable.
        dispatches[Event.Code.SetRecordingMode] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                val eventHandler = c!!.eventHandler
                val userInfo =
                    event.userInfo as SetRecordingModeUserInfo
                val recordingMode = userInfo.recordingMode
                val runnable = SetRecordingModeRunnable(eventHandler, event.code, recordingMode)
                eventHandler.submit(runnable)
            }
        }
        // Clears following info, submits the runnable, and then calls timeSynchronisationListener
        // if one is set. The listener is invoked right after submit returns, without waiting here
        // for the runnable to run.
        dispatches[Event.Code.SynchroniseTime] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                c!!.followingManager.clearFollowingInfo() // is this asynced?
                val eventHandler = c.eventHandler
                val runnable = SynchroniseTimeRunnable(
                    eventHandler,
                    event.code,
                    event
                )
                eventHandler.submit(runnable)
                eventHandler.timeSynchronisationListener?.onTimeSynchronised()
            }
        }
        // Submits the full event through SynchroniseRecordingRunnable; no type or payload check is
        // done here.
        dispatches[Event.Code.SynchroniseRecording] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                val eventHandler = c!!.eventHandler
                val runnable = SynchroniseRecordingRunnable(
                    eventHandler,
                    event.code,
                    event
                )
                eventHandler.submit(runnable)
            }
        }
        // A Response applies a peer's playback state to the local multimedia puppet. Any other
        // type is a request the local peer answers, and only when fromPeerId names the local
        // client. UUID.fromString throws IllegalArgumentException for a malformed
        // multimediaObjectId, and nothing in this handler catches it.
        dispatches[Event.Code.SynchroniseMultimedia] = object : EventDispatch(false) {
            override fun handle(event: Event) {
                val c = controller
                val userInfo =
                    event.userInfo as SynchroniseMultimediaUserInfo
                val uuid = UUID.fromString(userInfo.multimediaObjectId)
                val slide: ISlide? =
                    ProjectUtility.findSlideWithObject(c!!.project, uuid)
                var puppet: IGraphicPuppet<*>? = null
                // When no slide holds the object, puppet stays null. A Response then changes
                // nothing, and a request is answered with Failure.
                if (slide != null) {
                    puppet = slide.findPuppet(uuid)
                }
                if (event.type.equals(Event.Type.Response)) {
                    if (puppet is IMultimediaGraphicPuppet) {
                        val multimediaPuppet = puppet as IMultimediaGraphicPuppet
                        // Playing passes currentTime to setVolume and then calls prepare. Seeking
                        // only calls setVolume. Pause calls setVolume and then pause. Recording
                        // and every other state leave the puppet untouched.
                        when (userInfo.multimediaState) {
                            MultimediaState.MultimediaStatePlaying -> {
                                multimediaPuppet.setVolume(userInfo.currentTime)
                                multimediaPuppet.prepare()
                            }
                            MultimediaState.MultimediaStateSeeking ->
                                multimediaPuppet.setVolume(userInfo.currentTime)
                            MultimediaState.MultimediaStatePause -> {
                                multimediaPuppet.setVolume(userInfo.currentTime)
                                multimediaPuppet.pause()
                            }
                            MultimediaState.MultimediaStateRecording -> {}
                            else -> {}
                        }
                    }
                } else {
                    val fromPeerId = userInfo.fromPeerId
                    // Requests whose fromPeerId is null or belongs to another peer are ignored
                    // without any reply.
                    if (fromPeerId != null && fromPeerId.equals(
                            c.clientsManager.localClient.peerId
                        )
                    ) {
                        val multimediaObjectId = userInfo.multimediaObjectId
                        val toPeerId = userInfo.toPeerId
                        // The reply starts from a fresh SynchroniseMultimediaUserInfo holding only
                        // the three ids. State and time are filled in below only when a multimedia
                        // puppet exists.
                        val response =
                            SynchroniseMultimediaUserInfo(
                                fromPeerId,
                                toPeerId,
                                multimediaObjectId
                            )
                        val copy: Event
                        // A multimedia puppet yields Success with its state and getRemainingTime
                        // as currentTime. Anything else yields Failure with the id-only payload.
                        if (puppet is IMultimediaGraphicPuppet) {
                            val multimediaPuppet = puppet as IMultimediaGraphicPuppet
                            response.multimediaState = multimediaPuppet.state
                            response.currentTime = multimediaPuppet.getRemainingTime()
                            copy =
                                Event.copyWithStatus(
                                    event,
                                    Event.Status.Success,
                                    response
                                )
                        } else {
                            copy =
                                Event.copyWithStatus(
                                    event,
                                    Event.Status.Failure,
                                    response
                                )
                        }
                        // The reply goes to toPeerId from the request, not to event.senderId.
                        c.dataTransferManager.sendEvent(
                            copy,
                            toPeerId
                        )
                    }
                }
            }
        }
        // Replaces the whole participant list: existing clients are cleared first, then each
        // participant is cast to Client and stored through putClient.
        dispatches[Event.Code.SynchroniseClients] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                val userInfo =
                    event.userInfo as SynchroniseClientsUserInfo
                val clients = userInfo.participants
                val clientsManager = c!!.clientsManager
                clientsManager.clients.clear()
                for (client in clients) {
                    clientsManager.putClient(client as Client)
                }
                // Only the first sync with at least one participant sets isFollowingSlide and
                // reports the local client as joined, because the flag then stays true. An empty
                // list still clears every client and fires nothing.
                if (!c.isFollowingSlide && userInfo.participants.size > 0) {
                    c.isFollowingSlide = true
                    val localClient = clientsManager.localClient
                    c.sessionListeners.onClientJoined(localClient)
                }
            }
        }
        // Forwards the event unchanged to the controller's onEventAdded.
        dispatches[Event.Code.HandleJoiningProject] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                c!!.onEventAdded(event)
            }
        }
        // The rejection reason becomes a ConnectionErrorCode. Recording maps to
        // RejectedDuringRecording, every other reason maps to UnknownError, and the error is
        // reported through session.notifyError.
        dispatches[Event.Code.HandleJoiningProjectRejection] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                val userInfo =
                    event.userInfo as HandleJoiningProjectRejectionUserInfo
                val reason = userInfo.reason
                val code: ConnectionErrorCode =
                    if (reason == HandleJoiningProjectRejectionUserInfo.Reason.Recording) {
                        ConnectionErrorCode.RejectedDuringRecording
                    } else {
                        ConnectionErrorCode.UnknownError
                    }
                val error =
                    ConnectionError(code, null, null)
                c!!.session.notifyError(error)
            }
        }
        // Only Requests are answered, and the reply always goes to event.senderId. A found asset
        // is attached to the same userInfo and sent with Success. A missing asset gets Failure and
        // no file.
        dispatches[Event.Code.GetAsset] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                if (event.type.equals(Event.Type.Request)) {
                    val userInfo =
                        event.userInfo as GetAssetUserInfo
                    val uuid = userInfo.assetId
                    val asset =
                        c!!.project!!.getAssetManager().getAsset(uuid)
                    val dataTransferManager = c.dataTransferManager
                    val toPeerId = event.senderId
                    if (asset != null) {
                        userInfo.asset = asset
                        val response =
                            Event.copyWithStatus(
                                event,
                                Event.Status.Success,
                                userInfo
                            )
                        dataTransferManager.sendEvent(
                            response,
                            toPeerId
                        )
                        // send the asset's file to the requesting peer when it exists locally
                        val assetsSendingHelper = c.assetsSender!!
                        val uniqueId = asset.getUniqueID()
                        val assetManager = assetsSendingHelper.project.getAssetManager()
                        val storedAsset = assetManager.findAssetById(uniqueId.toString())
                        var file: File? = null
                        // path stays null when no stored asset matches. The file is sent only when
                        // a path exists and the file is present on disk; otherwise the peer
                        // receives only the Success event.
                        val path: String? = if (storedAsset != null) {
                            assetManager.getAssetPath(storedAsset)
                        } else {
                            null
                        }
                        if (path != null) {
                            file = File(path)
                        }
                        if (file != null && file.exists()) {
                            assetsSendingHelper.fileSender.sendFile(file, toPeerId)
                        }
                    } else {
                        dataTransferManager.sendEvent(
                            Event.copyWithStatus(
                                event,
                                Event.Status.Failure,
                                userInfo
                            ),
                            toPeerId
                        )
                    }
                }
            }
        }
        // Only the custom name DidFinishDrawingNewDrawingPuppet is acted on; every other name is
        // ignored.
        dispatches[Event.Code.Custom] = object : EventDispatch(false) {
            override fun handle(event: Event) {
                val c = controller
                val userInfo =
                    event.userInfo as CustomUserInfo
                val name = userInfo.name
                if (name.equals("DidFinishDrawingNewDrawingPuppet")) {
                    val addedObjectUuidString = (event.userInfo as CustomUserInfo)
                        .userInfo.drawingPuppetUniqueId
                    var uuid: UUID? = null
                    // A malformed drawingPuppetUniqueId throws IllegalArgumentException from
                    // UUID.fromString. It is caught below and only printed, so nothing is
                    // scheduled.
                    try {
                        uuid = UUID.fromString(addedObjectUuidString)
                        val slide: ISlide? = ProjectUtility.findSlideWithObject(
                            c!!.project,
                            uuid
                        )
                        // When no slide contains the object, no DelayedPuppetTask is created.
                        if (slide != null) {
                            val runnable = DelayedPuppetTask(
                                c,
                                slide,
                                uuid
                            )
                            // The task is posted on the controller's handler with a fixed 20 ms
                            // delay, not on this dispatcher's handler.
                            val delayMillis = 20L
                            c.handler.postDelayed(runnable, delayMillis)
                        }
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Background dispatch. For a Request, it finds the first operation whose nonce matches
        // operationId by content, because Arrays.equals compares elements rather than array
        // references.
        dispatches[Event.Code.CancelOperation] = object :
            EventDispatch(true) {
            override fun handle(event: Event) {
                val c = controller
                val userInfo = event.userInfo as CancelOperationUserInfo
                if (event.type.equals(Event.Type.Request)) {
                    val operationsHelper = c!!.operationsHelper
                    val nonce = userInfo.operationId
                    val operations: MutableList<Operation<*>> =
                        operationsHelper.operations
                    val it: Iterator<Operation<*>> =
                        operations.iterator()
                    var operation: Operation<*>
                    // Walks the list until a nonce matches. Running out of elements returns from
                    // handle, so an unknown id changes nothing.
                    do {
                        if (!it.hasNext()) {
                            return
                        }
                        operation = it.next()
                    } while (!Arrays.equals(
                            operation.getNonce(),
                            nonce
                        )
                    )
                    // A matching operation is cancelled first and rolled back from its own index.
                    // Only then is it removed from the operations list, the pending list and the
                    // cache.
                    operation.cancel(true)
                    operationsHelper.rollbackOperations(operation, operation.index)
                    operations.remove(operation)
                    operationsHelper.pendingOperations.remove(
                        operation
                    )
                    // The cache key is rebuilt as a ByteArray from the same nonce bytes used when
                    // searching.
                    operationsHelper.operationCache.remove(
                        ByteArray(operation.getNonce())
                    )
                }
            }
        }
        // Forwards the event to onEventReplayed without reading its payload.
        dispatches[Event.Code.SetMediaTrackEnabled] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                c!!.onEventReplayed(event)
            }
        }
        // Does not touch the controller. The rename happens only when the current activity is a
        // MainActivity; otherwise the new title is dropped.
        dispatches[Event.Code.SetProjectTitle] = object : EventDispatch(false) {
            override fun handle(event: Event) {
                val userInfo =
                    event.userInfo as SetProjectTitleUserInfo
                val activity = ActivityInterfaceProvider
                    .getInstance().activity
                if (activity is MainActivity) {
                    val mainActivity =
                        activity as MainActivity?
                    mainActivity?.renameProject(userInfo.newTitle)
                }
            }
        }
        // Passes the new size and transform together to projectPropertiesService.updateScreenSize.
        dispatches[Event.Code.SetScreenGeometry] = object : EventDispatch(false) {
            override fun handle(event: Event) {
                val c = controller
                val userInfo =
                    event.userInfo as SetScreenGeometryUserInfo
                c!!.projectPropertiesService!!
                    .updateScreenSize(userInfo.newSize, userInfo.newTransform)
            }
        }
        // Forwards the event to onSessionEvent without reading its payload.
        dispatches[Event.Code.GetPlaceholder] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                c!!.onSessionEvent(event)
            }
        }
        // Only Requests are handled. The same settings are written into the credentials provider
        // of both the file receiver's cloud downloader and the file sender's cloud uploader.
        dispatches[Event.Code.SetCloudStorageSettings] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                if (event.type == Event.Type.Request) {
                    val userInfo =
                        event.userInfo as SetCloudStorageSettingsUserInfo
                    val settings = userInfo.settings
                    val region = settings.region
                    val fileReceiver = c!!.fileReceiver
                    val cloudStorage: CloudStorageClient = fileReceiver.cloudDownloader
                    val credentialsProvider: CloudStorageClient.AwsS3CredentialsProvider =
                        cloudStorage.credentialsProvider
                    credentialsProvider.settings = settings
                    var awsClient: AwsS3Client? =
                        cloudStorage.s3Client
                    // An S3 client is built only when none exists, using the region from this
                    // event's settings. A later event with another region updates the provider
                    // settings but keeps the existing client and its region.
                    if (awsClient == null) {
                        awsClient = AwsS3Client(
                            credentialsProvider,
                            region
                        )
                        cloudStorage.s3Client = awsClient
                    }
                    val fileSender = c.fileSender
                    val cloudStorageSender: CloudStorageClient = fileSender.cloudUploader
                    val senderCredentialsProvider: CloudStorageClient.AwsS3CredentialsProvider =
                        cloudStorageSender.credentialsProvider
                    senderCredentialsProvider.settings = settings
                    var senderAwsClient: AwsS3Client? =
                        cloudStorageSender.s3Client
                    // Mirrors the downloader step for the uploader, so each side gets at most one
                    // AwsS3Client created here.
                    if (senderAwsClient == null) {
                        senderAwsClient = AwsS3Client(
                            senderCredentialsProvider,
                            region
                        )
                        cloudStorageSender.s3Client = senderAwsClient
                    }
                }
            }
        }
        // The options from PrimaryUserInterfaceOptionsUserInfo go to onWorkspaceIndexChanged
        // unchanged.
        dispatches[Event.Code.SetPrimaryUserInterfaceOptions] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                val userInfo =
                    event.userInfo as PrimaryUserInterfaceOptionsUserInfo
                val options = userInfo.options
                c!!.workspaceListeners.onWorkspaceIndexChanged(options)
            }
        }
        // userInfo is cast as nullable. A missing payload reaches onWorkspaceChanged as null
        // options instead of being skipped.
        dispatches[Event.Code.SetRestrictedUserInterfaceOptions] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                val userInfo =
                    event.userInfo as RestrictedUserInterfaceOptionsUserInfo?
                var options: Int? = null
                if (userInfo != null) {
                    options = userInfo.options
                }
                c!!.workspaceListeners.onWorkspaceChanged(options)
            }
        }
        // Only Requests are answered, always to event.senderId. The current info slide is searched
        // first, then every other slide (skipped by identity, not equality) until the first match.
        // A null project leaves the puppet null, and the reply is Failure.
        dispatches[Event.Code.GetDrawingSnapshot] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                if (event.type == Event.Type.Request) {
                    val userInfo =
                        event.userInfo as GetDrawingSnapshotUserInfo
                    val project = c!!.project
                    var drawingPuppet: IMCObject? = null
                    if (project != null) {
                        val currentSlide = project.getCurrentInfoSlide()
                        drawingPuppet = ProjectUtility
                            .findPuppetOnSlide(userInfo.drawingPuppetUuid, currentSlide)
                        if (drawingPuppet == null) {
                            val slides = project.getSlides()
                            if (slides != null) {
                                for (slide in slides) {
                                    if (slide !== currentSlide) {
                                        drawingPuppet =
                                            ProjectUtility
                                                .findPuppetOnSlide(userInfo.drawingPuppetUuid, slide as InfoSlide)
                                        if (drawingPuppet != null) {
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Success requires a drawing puppet of type MCDrawingPuppet whose snapshot
                    // exists and has a non-null, non-empty assetUuid. Any other case replies
                    // Failure with the snapshot field unset by this code.
                    var result = Event.Status.Failure
                    if (drawingPuppet is IDrawingPuppetBase<*>) {
                        val puppet = drawingPuppet as IDrawingPuppetBase<*>
                        if (puppet.type.equals("MCDrawingPuppet")) {
                            if (puppet.snapshot != null
                                && puppet.snapshot.assetUuid != null
                                && !puppet.snapshot.assetUuid.isEmpty()
                            ) {
                                userInfo.snapshot = puppet.snapshot
                                result = Event.Status.Success
                            }
                        }
                    }
                    val response =
                        Event.copyWithStatus(
                            event,
                            result,
                            userInfo
                        )
                    c.dataTransferManager.sendEvent(
                        response,
                        event.senderId
                    )
                }
            }
        }
        // Only Requests are handled, and nothing happens while the clients map is empty, which is
        // the case before a SynchroniseClients has filled it. The payload class picks exactly one
        // branch; an unmatched class is ignored.
        dispatches[Event.Code.SynchroniseClient] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                if (event.type == Event.Type.Request) {
                    val clientsManager = c!!.clientsManager
                    if (!clientsManager.getClients().isEmpty()) {
                        val userInfo = event.userInfo
                        if (userInfo is AddClientUserInfo) {
                            val userInfoAdd =
                                userInfo as AddClientUserInfo
                            clientsManager.putClient(userInfoAdd.client)
                        } else if (userInfo is RemoveClientUserInfo) {
                            val userInfoRemove =
                                userInfo as RemoveClientUserInfo
                            val peerId = userInfoRemove.peerId
                            val clientToBeRemoved: Client? =
                                clientsManager.clients.remove(peerId)
                            if (clientToBeRemoved != null) {
                                for (l in clientsManager.removeListeners) {
                                    l.onClientRemoved(clientToBeRemoved)
                                }
                            }
                        } else if (userInfo is SetClientPermissionUserInfo) {
                            val userInfoPermission =
                                userInfo as SetClientPermissionUserInfo
                            val participantListeners: CompositeParticipantsListener =
                                c.participantsListener
                            val followManger = c.followingManager
                            // handle permission change
                            val client: Client? =
                                clientsManager.getClient(
                                    userInfoPermission.peerId
                                )
                            if (client != null) {
                                if (clientsManager.isLocal(client)) {
                                    client.permissionType = userInfoPermission.permissionType
                                    c.permissionListeners.onOwnPermissionChanged(userInfoPermission.permissionType)
                                    c.project!!.setSaveEnabled(client.permissionType == PermissionType.Master)
                                    // when upgrading to master client start to follow itself
                                    if (client.permissionType == PermissionType.Master) {
                                        val localClient =
                                            followManger.clientsManager.localClient
                                        // Self-following starts only when the local client neither
                                        // follows anyone nor has followingInfo. State listeners
                                        // receive null as the previous info and the newly created
                                        // info as the current one.
                                        if (!localClient.isFollowing && localClient.followingInfo == null) {
                                            localClient.followingInfo =
                                                followManger.followingInfoCreator.create()
                                            for (l in followManger.stateListeners) {
                                                l.onFollowingStateChanged(
                                                    localClient,
                                                    null,
                                                    localClient.followingInfo
                                                )
                                            }
                                        }
                                    }
                                    participantListeners.onParticipantPermissionChanged(client)
                                } else if (!clientsManager.localClient.isHost || userInfoPermission.fromPeerId == null) {
                                    client.permissionType = userInfoPermission.permissionType
                                    participantListeners.onParticipantPermissionChanged(client)
                                } else {
                                    c.permissionListeners.onClientPermissionChanged(
                                        client,
                                        userInfoPermission.permissionType
                                    )
                                }
                            }
                        } else if (userInfo is UpdateClientIdentityUserInfo) {
                            val userInfoIdentity =
                                userInfo as UpdateClientIdentityUserInfo

                            // handle identity change
                            val identityListener: CompositeParticipantsListener =
                                c.participantsListener
                            val client: Client? =
                                clientsManager.getClient(
                                    userInfoIdentity.peerId
                                )
                            if (client != null) {
                                client.name = userInfoIdentity.name!!
                                client.discoverId = userInfoIdentity.discoverId
                                if (userInfoIdentity.nameVisibility != null) {
                                    client.isOwner =
                                        userInfoIdentity.nameVisibility
                                }
                                identityListener.onParticipantPermissionChanged(client)
                            }
                        } else if (userInfo is UpdateClientMediaTrackUserInfo) {
                            val userInfoMedia =
                                userInfo as UpdateClientMediaTrackUserInfo

                            // handle media track change
                            val trackListener: CompositeParticipantsListener =
                                c.participantsListener
                            val client: Client? =
                                clientsManager.getClient(
                                    userInfoMedia.peerId
                                )
                            if (client != null) {
                                client.audioTrackEnabled = userInfoMedia.audioTrackEnabled
                                val hasAudio: Boolean = client.audioTrackEnabled
                                client.videoTrackEnabled = userInfoMedia.videoTrackEnabled
                                if (clientsManager.isLocal(client)) {
                                    val session: CollaborationSession = c.session
                                    // Connection.setMuted(x) leaves the audio track enabled exactly when x is true.
                                    session.executor.execute {
                                        session.connections.values.forEach { it?.setMuted(hasAudio) }
                                    }
                                }
                                trackListener.onParticipantPermissionChanged(client)
                            }
                        } else if (userInfo is UpdateClientFollowingStateUserInfo) {
                            val userInfoFollowing =
                                userInfo as UpdateClientFollowingStateUserInfo

                            // handle following state change
                            val client: Client? =
                                clientsManager.getClient(
                                    userInfoFollowing.peerId
                                )
                            if (client != null) {
                                val followedId = userInfoFollowing.peerId2
                                val followingInfo = userInfoFollowing.followingInfo
                                if (followedId != null && followingInfo != null) {
                                    // both set at the same time is invalid; the change is ignored
                                    return
                                }
                                val participantListener: CompositeFollowStateListener =
                                    c.followStateListeners
                                // Starting to follow clears followingInfo. For the local client,
                                // clearZoomUnfollow runs before listeners learn the followed
                                // client.
                                if (followedId != null) {
                                    // start following
                                    client.followedClientId = followedId
                                    client.followingInfo = null
                                    if (clientsManager.isLocal(client)) {
                                        c.clearZoomUnfollow()
                                        participantListener.onFollowStarted(
                                            c.followingManager.getFollowedClient(client)
                                        )
                                    }
                                } else {
                                    // stop following
                                    if (clientsManager.isLocal(client) && !client.isFollowing) {
                                        // Returns from handle, so onClientChanged is skipped when
                                        // the local client was not following.
                                        return
                                    }
                                    client.followedClientId = null
                                    client.followingInfo = followingInfo
                                    if (clientsManager.isLocal(client)) {
                                        participantListener.onFollowStarted(null)
                                    }
                                }
                                // Reached only for applied changes, after the client fields and
                                // any local-client listeners have been updated.
                                c.onClientChanged(client)
                            }
                        }
                    }
                }
            }
        }
        // Only Requests are handled. The configuration is stored on the controller and the
        // following manager before onSessionConfigured fires, so listeners already see the new
        // value.
        dispatches[Event.Code.SynchroniseConfiguration] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                if (event.type == Event.Type.Request) {
                    val userInfo =
                        event.userInfo as SynchroniseConfigurationUserInfo
                    val configuration = userInfo.configuration
                    c!!.sessionConfiguration = configuration
                    c.followingManager.sessionConfiguration = configuration
                    c.sessionListeners.onSessionConfigured(configuration)
                }
            }
        }
        dispatches[Event.Code.PostNotification] = object : EventDispatch(false) {
            override fun handle(event: Event) {
                val c = controller
                val callback = c!!.onSessionFinished
                // Notifications are shown only while a session-finished callback is set, over the
                // root layout of the current activity.
                if (callback != null) {
                    val userInfo =
                        event.userInfo as PostNotificationUserInfo
                    // The current activity is cast directly to FragmentActivity. The alert is
                    // built with the view ui_root_layout and null for its last two arguments.
                    val activity = ActivityInterfaceProvider.getInstance().activity as FragmentActivity
                    CollaborationNotificationAlert(activity, activity.findViewById(R.id.ui_root_layout), userInfo, null, null).showAlert()
                }
            }
        }
        // Background dispatch that forwards the event to onEventUpdated.
        dispatches[Event.Code.AddUnavailableOperations] = object :
            EventDispatch(
                true
            ) {
            override fun handle(event: Event) {
                val c = controller
                c!!.onEventUpdated(event)
            }
        }
        // Background dispatch that forwards the event to onEventRemoved.
        dispatches[Event.Code.MarkUnavailableOperations] = object :
            EventDispatch(
                true
            ) {
            override fun handle(event: Event) {
                val c = controller
                c!!.onEventRemoved(event)
            }
        }
        // Background dispatch that calls onEventsCleared; the event itself is not passed on.
        dispatches[Event.Code.ResetOperations] = object :
            EventDispatch(
                true
            ) {
            override fun handle(event: Event) {
                val c = controller
                c!!.onEventsCleared()
            }
        }
        // Passes the raw userInfo to onUserInfoReceived without casting or checking its type.
        dispatches[Event.Code.SynchroniseLimits] = object :
            EventDispatch(
                false
            ) {
            override fun handle(event: Event) {
                val c = controller
                c!!.sessionListeners.onUserInfoReceived(event.userInfo)
            }
        }
    }
}
