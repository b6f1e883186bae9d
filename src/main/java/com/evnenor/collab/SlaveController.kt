/*
 * Implements the joining side of a collaboration room. Local actions such as recording mode,
 * screen geometry, playback timing, client identity, following state, media-track state and
 * editing operations become request events addressed to the master peer id held in
 * SlaveSession.roomDetails. Incoming session, peer and event-queue callbacks are turned into
 * operation-queue tasks, error notifications or placeholder responses. Project download is handled
 * by ProjectDownloadHelper, and the finished download is posted onward to the handler.
 * ProjectOpener.InnerObserver then installs the loaded project, the heartbeat and the asset
 * transfer helpers. Anything that dereferences project or assetsSender with !! therefore expects
 * that observer to have handled a result first.
 */
package com.evnenor.collab

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.MutableLiveData

import callbackdispatch.JoinCallbackRunnable
import callbacks.JoinCallback
import assetcaching.AssetCachedTask
import operationqueue.QueueTask
import operationtasks.OperationTask
import forwarding.SessionTask

import com.valteTra.utility.DebugExceptionsUtility
import com.evnenor.animationprojectload.LoadProjectResult
import com.evnenor.animationprojectload.ProjectLoadingService
import com.evnenor.animationprojectload.SelfDeregisterLoadListener
import com.evnenor.animationthumbnail.SlideThumbnailFileResolver
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.collab.assets.AssetsNegotiationDecorator
import com.evnenor.collab.assets.AssetsReceivedHelper
import com.evnenor.collab.assets.AssetsSendingHelper
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.collab.assetscache.CachedAsset
import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.FollowingInfo
import com.evnenor.collab.dataTransfer.DataTransferManager
import com.evnenor.collab.dataTransfer.MessageTypes
import com.evnenor.collab.dataTransfer.MessagesManager
import com.evnenor.collab.dataTransfer.SerilizedOperationData
import com.evnenor.collab.dataTransfer.download.FileReceiver
import com.evnenor.collab.dataTransfer.upload.FileSender
import com.evnenor.collab.interfaces.ICollaborationSuspensionListener
import com.evnenor.collab.interfaces.IFileDownloadListener
import com.evnenor.collab.interfaces.ISlaveController
import com.evnenor.collab.interfaces.ITimeSynchroniser
import com.evnenor.collaboration.ConnectionError
import com.evnenor.collaboration.ConnectionErrorCode
import com.evnenor.collaboration.rms.IRmsService
import com.evnenor.collaboration.rms.IRoomDetails
import com.evnenor.collaboration.rms.IUpdateClientListener
import com.evnenor.collaboration.session.CollaborationSession
import com.evnenor.collaboration.session.SlaveSession
import com.evnenor.core.Slide
import com.evnenor.core.assets.MCAsset
import com.evnenor.core.assets.MCAssetManager
import com.evnenor.core.interfaces.IOnPlayingRecordingStopListener
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IGraphicAudioPuppet
import com.evnenor.core.puppets.interfaces.IVideoPuppet
import com.evnenor.core.recording.enums.MCCRecordingMode
import com.evnenor.core.recording.mcie2.tracktypes.MCAffineTransform
import com.evnenor.core.services.SlideRecordingService
import com.evnenor.core.types.MCPlatformType
import com.evnenor.core.types.MCSize
import com.evnenor.events.AddUnavailableOperationsUserInfo
import com.evnenor.events.Event
import com.evnenor.events.GetAssetUserInfo
import com.evnenor.events.GetPlaceholderResponseUserInfo
import com.evnenor.events.GetPlaceholderUserInfo
import com.evnenor.events.HandleJoiningProjectUserInfo
import com.evnenor.events.MarkUnavailableOperationsUserInfo
import com.evnenor.events.ResumeWorkUserInfo
import com.evnenor.events.SetMediaTrackEnabledUserInfo
import com.evnenor.events.SetRecordingModeUserInfo
import com.evnenor.events.SetScreenGeometryUserInfo
import com.evnenor.events.StartPlayingUserInfo
import com.evnenor.events.StartRecordingUserInfo
import com.evnenor.events.StopRecordingUserInfo
import com.evnenor.events.SuspendWorkUserInfo
import com.evnenor.events.SynchroniseTimeUserInfo
import com.evnenor.events.clients.UpdateClientFollowingStateUserInfo
import com.evnenor.events.clients.UpdateClientIdentityUserInfo
import com.evnenor.operations.AddUnavailableOperationsTask
import com.evnenor.operations.Operation
import com.evnenor.operations.OperationsHelper
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.utility.CrashlyticsUtility
import com.evnenor.utility.FileUtility
import com.evnenor.utility.ThreadUtility
import com.evnenor.core.activities.MainActivity
import com.evnenor.core.ActivityInterfaceProvider

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

/**
 * Most senders below read the master id through roomDetails!!, so they throw NullPointerException
 * if the room details are not yet known; onFollowingChanged is the one sender that checks for null
 * instead.
 */
class SlaveController(client: Client, service: IRmsService) : CollaborationController<SlaveSession>(client, service), ISlaveController, SlaveSession.IRoomDetailsListener {
    var pendingTask: JoinCallback? = null
    /**
     * Consumed by runPendingCallback, which clears it before dispatching, so one assigned callback
     * is handed over at most once; cleanup also clears it.
     */
    var pendingCallback: JoinCallback? = null
    /**
     * onSessionFinishing finishes this opener's observer and then drops it; cleanup drops it
     * without finishing.
     */
    var projectOpener: ProjectOpener? = null

    /**
     * Undoes what runOnOperationsQueue sets up: after the base call it clears the suspend reason
     * and tells each registered suspension listener false, where runOnOperationsQueue sets the
     * reason and tells them true.
     */
    public override fun setUidBase(reason: ResumeWorkUserInfo.Reason?, value: Int) {
        super.setUidBase(reason, value)
        val suspensionInfo = suspensionInfo as SlaveController.SuspensionInfo
        suspensionInfo.suspendReason = null
        val it = (suspensionInfo.suspendedOperations as HashSet<ICollaborationSuspensionListener>).iterator()
        while (it.hasNext()) {
            it.next().onSuspensionChanged(false)
        }
        // After joining, request every asset whose file is missing locally
        if (reason == ResumeWorkUserInfo.Reason.AfterJoin) {
            // In the shown code assetsSender is assigned only in InnerObserver.handleResult, so an
            // AfterJoin resume that arrives before the project is opened throws here.
            val assetsSendingHelper = this.assetsSender!!
            val masterId = (this.session as SlaveSession).roomDetails!!.masterId
            val assetManager: MCAssetManager = assetsSendingHelper.project.assetManager
            val assetIterator = (assetManager.allAssets as ArrayList<MCAsset>).iterator()
            while (assetIterator.hasNext()) {
                val asset = assetIterator.next()
                val assetPath = assetManager.getAssetPath(asset)
                // Assets with no resolvable path, or whose file already exists, are skipped; each
                // missing file gets its own GetAsset request carrying its uniqueID, so three
                // missing files send three events to the master.
                if (asset != null && assetPath != null && !File(assetPath).exists()) {
                    assetsSendingHelper.transferManager.sendEvent(Event(Event.Type.Request, Event.Code.GetAsset, GetAssetUserInfo(asset.uniqueID)), masterId)
                }
            }
        }
    }

    /**
     * The mode is not applied locally here; it is sent only as a request to the master.
     */
    public override fun setRecordingMode(mCCRecordingMode: MCCRecordingMode) {
        val event = Event(Event.Type.Request, Event.Code.SetRecordingMode, SetRecordingModeUserInfo(mCCRecordingMode))
        val masterId = (this.session as SlaveSession).roomDetails!!.masterId
        this.dataTransferManager.sendEvent(event, masterId)
    }

    /**
     * On the joining side this always throws UnsupportedOperationException, so raw operation data
     * must not be routed to this controller.
     */
    public override fun onDataReceived(operationName: String, data: ByteArray?) {
        throw UnsupportedOperationException("Only for host.")
    }

    /**
     * Responses are ignored on this side.
     */
    public override fun onResponseReceived(operationName: String, data: ByteArray) {
    }

    /**
     * The event's userInfo must be MarkUnavailableOperationsUserInfo, or the cast throws
     * ClassCastException; the ids are handed to an OperationTask on the operations queue, and the
     * unavailable-operations listeners are notified once the task has been handed to the queue.
     */
    public override fun onEventRemoved(event: Event) {
        val info = event.userInfo as MarkUnavailableOperationsUserInfo
        val operationsHelper: OperationsHelper = this.operationsHelper
        operationsHelper.executionQueue.execute(OperationTask(11, operationsHelper, info.operationIds))
        this.unavailableOpsListeners.onOperationsMarked()
    }

    /**
     * Clearing is also routed through the operations execution queue, so it is ordered with the
     * tasks queued by onEventRemoved and onEventUpdated.
     */
    public override fun onEventsCleared() {
        val operationsHelper: OperationsHelper = this.operationsHelper
        operationsHelper.executionQueue.execute(QueueTask(operationsHelper, 10))
    }

    /**
     * The event's userInfo must be AddUnavailableOperationsUserInfo; its operation ids are added
     * through a task on the operations execution queue.
     */
    public override fun onEventUpdated(event: Event) {
        val info = event.userInfo as AddUnavailableOperationsUserInfo
        val operationsHelper: OperationsHelper = this.operationsHelper
        operationsHelper.executionQueue.execute(AddUnavailableOperationsTask(operationsHelper, info.operationIds))
    }

    /**
     * Answers a placeholder request with the scene's thumbnail. An unknown sceneId (index -1), a
     * missing file, a failed decode or a failed encode all send nothing, so the requester gets no
     * failure response.
     */
    public override fun onSessionEvent(event: Event) {
        val getPlaceholderUserInfo: GetPlaceholderUserInfo = event.userInfo as GetPlaceholderUserInfo
        val sceneId = getPlaceholderUserInfo.sceneId
        var findSlideIndex: Int = this.project!!.findSlideIndex(sceneId)
        if (findSlideIndex > -1) {
            val thumbnailFile: File = SlideThumbnailFileResolver().getThumbnailFile(this.project!!.getSlide2(findSlideIndex).uniqueID)
            // The thumbnail is sent only if it is newer than the requester's copy: lastModified
            // 2000 against timestamp 1500 sends it, while equal values do not.
            if (thumbnailFile.exists() && thumbnailFile.lastModified() > getPlaceholderUserInfo.timestamp) {
                val decodeFile: Bitmap? = BitmapFactory.decodeFile(thumbnailFile.absolutePath)
                if (decodeFile != null) {
                    var byteArrayOutputStream: ByteArrayOutputStream? = null
                    var data: ByteArray? = null
                    // Any compression failure is swallowed and leaves data null, which suppresses
                    // the response below.
                    try {
                        byteArrayOutputStream = ByteArrayOutputStream()
                        decodeFile.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                        data = byteArrayOutputStream!!.toByteArray()
                    } catch (e: Exception) {
                    } finally {
                        try {
                            byteArrayOutputStream?.close()
                        } catch (e2: IOException) {
                        }
                    }
                    // The response is built from the original request with Success status and goes
                    // back only to the requesting peer, not to the master.
                    if (data != null) {
                        val getPlaceholderResponseUserInfo = GetPlaceholderResponseUserInfo()
                        getPlaceholderResponseUserInfo.data = data
                        val response: Event = Event.createResponse(event, Event.Status.Success, getPlaceholderResponseUserInfo)
                        dataTransferManager.sendEvent(response, event.senderId)
                    }
                }
            }
        }
    }

    /**
     * The masterPlatform!! throws if the platform is unset. Task mode 3 is chosen only when audio
     * collaboration is enabled and the master platform is known and not OSX; for example, audio
     * enabled with an Apple_OSX master still takes mode 4.
     */
    public override fun onSessionEvent() {
        val slaveSession = this.session as SlaveSession
        val platformType = MCPlatformType.FromInteger(slaveSession.roomDetails!!.masterPlatform!!)
        if (slaveSession.roomDetails!!.audioCollaborationEnabled && platformType != MCPlatformType.MCPlatformApple_OSX && platformType != MCPlatformType.MCPlatformUnknown && platformType != null) {
            slaveSession.executor.execute(SessionTask(slaveSession, slaveSession.roomDetails!!.masterId, 3))
        } else {
            slaveSession.executor.execute(SessionTask(slaveSession, slaveSession.roomDetails!!.masterId, 4))
        }
    }

    /**
     * The order is: release the heartbeat and transfers, fail any pending join callback with
     * false, then end the load observer's registration.
     */
    public override fun onSessionFinishing() {
        this.releaseHeartAndTransfers()
        this.runPendingCallback(false)
        // Nothing is finished if no opener was ever created.
        this.projectOpener?.observer?.finishLoad()
        this.projectOpener = null
    }

    /**
     * Only the master's disconnect matters: its id is compared case-insensitively with peerId and
     * reported as a Disconnect error, while other peers leaving are ignored, as is any disconnect
     * before room details with a master id exist.
     */
    public override fun onPeerDisconnected(peerId: String) {
        val slaveSession = this.session as SlaveSession
        val roomDetails = slaveSession.roomDetails
        if (roomDetails == null || roomDetails.masterId == null) {
            return
        }
        val masterId = slaveSession.roomDetails!!.masterId
        if (masterId == null || masterId.equals(peerId, ignoreCase = true)) {
            slaveSession.notifyError(ConnectionError(ConnectionErrorCode.Disconnect, "reconnect failed?", null))
        }
    }

    /**
     * Unlike onPeerDisconnected, a missing room-details object or master id counts as a match
     * here, so any peer connecting while the master is unknown raises ReconnectNeeded.
     */
    public override fun onPeerConnected(peerId: String) {
        val slaveSession: SlaveSession = this.session as SlaveSession
        val roomDetails: IRoomDetails? = slaveSession.roomDetails
        val masterId: String? = if (roomDetails != null) roomDetails.masterId else null
        if (masterId == null || masterId.equals(peerId, ignoreCase = true)) {
            slaveSession.notifyError(ConnectionError(ConnectionErrorCode.ReconnectNeeded, null, null))
        }
    }

    /**
     * Does nothing unless the name or discoverId differs case-sensitively from the local client's.
     * The RMS service is updated first, and the local fields are changed and the master notified
     * on both success and failure.
     */
    public fun updateClientIdentity(name: String, discoverId: String) {
        val localClient = clientsManager!!.localClient
        if (!name.equals(localClient!!.name, false) || !discoverId.equals(localClient.discoverId, false)) {
            val slaveSession = this.session as SlaveSession
            // The master id is read when the lambda runs, after the RMS callback, not when the
            // update started.
            val sendClientIdentityUpdate = fun(client: Client, newName: String, newDiscoverId: String) {
                client.name = newName
                client.discoverId = newDiscoverId
                this.dataTransferManager.sendEvent(Event(Event.Type.Request, Event.Code.SynchroniseClient, UpdateClientIdentityUserInfo(client.peerId, null, client.name, client.discoverId)), (this.session as SlaveSession).roomDetails!!.masterId)
            }
            val iUpdateClientListener = object : IUpdateClientListener {
                public override fun onFailed(code: Int, message: String) {
                    sendClientIdentityUpdate(localClient, name, discoverId)
                }

                public override fun onUpdated() {
                    sendClientIdentityUpdate(localClient, name, discoverId)
                }
            }
            val peerId = localClient.peerId
            slaveSession.rmsService.updateClient(peerId, slaveSession.roomId, iUpdateClientListener)
        }
    }

    /**
     * Runs on the main thread after joining a room that allows audio: the older editor is asked to
     * show its collaboration audio dialog, through which the microphone permission is asked for.
     */
    fun requestAudioPermission() {
        // Only a MainActivity with a view model is affected; any other activity or a null view
        // model leaves the request unsent. The value is set through LiveData's value setter, which
        // Android requires to run on the main thread.
        val activity = ActivityInterfaceProvider.getInstance().activity
        if (activity is MainActivity) {
            activity.editingViewModel?.permissionRequests?.value = true
        }
    }

    public fun getSessionId(): String {
        return (this.session as SlaveSession).sessionId
    }

    /** The exposed code of the room this controller joined; Collaboration.startSession sets it. */
    var collabTitle: String? = null

    public override fun requestSessionState(reset: Boolean) {
        super.requestSessionState(reset)
        // The audio-track event is sent only when the local client's state differs from the passed flag, in
        // setMediaTrackEnabled.
        this.setMediaTrackEnabled(this.clientsManager!!.localClient!!, reset)
    }

    /**
     * The base handling always runs; the following-state event is sent only when a session with
     * room details exists, so a change before joining is kept locally and not forwarded.
     */
    public override fun onFollowingChanged(client: Client, state: String?, followingInfo: FollowingInfo?) {
        super.onFollowingChanged(client, state, followingInfo)
        val event = Event(Event.Type.Request, Event.Code.SynchroniseClient, UpdateClientFollowingStateUserInfo(client.peerId, state, followingInfo))
        val session = this.session
        if (session != null) {
            val roomDetails = (session as SlaveSession).roomDetails
            if (roomDetails != null) {
                this.dataTransferManager.sendEvent(event, roomDetails.masterId)
            }
        }
    }

    /**
     * Unlike onSessionFinishing, this drops the opener without finishing its observer's load.
     */
    public override fun cleanup() {
        super.cleanup()
        this.projectOpener = null
        this.pendingTask = null
        this.pendingCallback = null
    }

    /**
     * The full operation map is serialized only for the Prepare subtype; other subtypes send an
     * empty operation map beside the payload map, which is empty when payload is null. The data is
     * built now and only the send is deferred through enqueue.
     */
    public override fun onOperationSubtype(operationSubtype: MessageTypes.OperationSubtype?, payload: Operation.Payload?, operation: Operation<*>) {
        val masterId = (this.session as SlaveSession).roomDetails!!.masterId
        val manager: MessagesManager = dataTransferManager
        val data = SerilizedOperationData(
            if (operationSubtype == MessageTypes.OperationSubtype.Prepare) operation.getMap(true) else HashMap<Any, Any>(),
            if (payload != null) payload.getMap(true) else HashMap<Any, Any>(),
            operation.type,
            operationSubtype,
            operation.nonce,
            masterId
        )
        manager.enqueue { dataTransferManager.sendSerialized(data) }
    }

    /**
     * The joining side never executes remote operations through this path; any call throws.
     */
    public override fun onComplete() {
        throw UnsupportedOperationException("Slave does not receive remote operations.")
    }

    /**
     * Sends back assets whose local file exists, addressed only to the master; masterId!! throws
     * if it is unset.
     */
    public override fun onAssetsReceived(list: List<MCAsset>) {
        val assetsSendingHelper: AssetsSendingHelper = this.assetsSender!!
        val recipients = Collections.singletonList((this.session as SlaveSession).roomDetails!!.masterId!!)
        if (!list.isEmpty()) {
            val incomingAssets = assetsSendingHelper.project.assetManager.incomingAssets
            for (asset in list) {
                val assetPath = assetsSendingHelper.project.assetManager.getAssetPath(asset)
                val file = if (assetPath != null) File(assetPath) else null
                if (file != null && file.exists()) {
                    val uniqueID: UUID = asset.uniqueID
                    val assetsCache: AssetsCacheSingleton = assetsSendingHelper.assetsCache
                    val cachedAsset: CachedAsset? = assetsCache.getAsset(uniqueID)
                    // Assets not yet cached under this path are cached first and sent afterwards
                    if (!incomingAssets.contains(asset) && (cachedAsset == null || !assetPath.equals(cachedAsset.path, ignoreCase = true))) {
                        assetsCache.putAssets(
                            Collections.singletonList(CachedAsset(asset.uniqueID, asset.type, assetPath, true)),
                            AssetCachedTask(assetsSendingHelper, file, recipients, asset, 5)
                        )
                        continue
                    }
                    assetsSendingHelper.fileSender.sendFileToReceivers(file, recipients)
                    continue
                }
                if (asset != null) {
                    asset.canonicalUniqueID
                    asset.type
                }
            }
        }
    }

    /**
     * After the base call, stores the suspend reason and tells each suspension listener true;
     * setUidBase reverses both.
     */
    public override fun runOnOperationsQueue(runnable: Runnable, reason: SuspendWorkUserInfo.Reason?) {
        super.runOnOperationsQueue(runnable, reason)
        val suspensionInfo = suspensionInfo as SlaveController.SuspensionInfo
        suspensionInfo.suspendReason = reason
        val it = (suspensionInfo.suspendedOperations as HashSet<ICollaborationSuspensionListener>).iterator()
        while (it.hasNext()) {
            it.next().onSuspensionChanged(true)
        }
    }

    /**
     * Sends only when the client's current audio-track state differs from the requested one, and
     * does not change audioTrackEnabled itself; for example, current true with requested false
     * sends an event with false.
     */
    public fun setMediaTrackEnabled(client: Client, enabled: Boolean) {
        if (client.audioTrackEnabled != enabled) {
            this.dataTransferManager.sendEvent(
                Event(
                    Event.Type.Request,
                    Event.Code.SetMediaTrackEnabled,
                    SetMediaTrackEnabledUserInfo(SetMediaTrackEnabledUserInfo.MediaTrackType.Audio, enabled, client.peerId)
                ),
                (this.session as SlaveSession).roomDetails!!.masterId
            )
        }
    }

    /**
     * Both transforms and both sizes are forwarded in the order given, without any local change.
     */
    public fun setScreenGeometry(mCAffineTransform: MCAffineTransform, mCAffineTransform2: MCAffineTransform, mCSize: MCSize, mCSize2: MCSize) {
        this.dataTransferManager.sendEvent(Event(Event.Type.Request, Event.Code.SetScreenGeometry, SetScreenGeometryUserInfo(mCAffineTransform, mCAffineTransform2, mCSize, mCSize2)), (this.session as SlaveSession).roomDetails!!.masterId)
    }

    /**
     * Positions are Long values narrowed with toInt, which wraps for values beyond Int range. The
     * stop listener is called right after the sends, not after any reply from the master.
     */
    public override fun playRecordingAt(slideIndex: Int, microSeconds: Long, iOnPlayingRecordingStopListener: IOnPlayingRecordingStopListener) {
        val slideRecordingService: SlideRecordingService = this.project!!.currentSlide.recordingService
        this.dataTransferManager.sendEvent(Event(Event.Type.Request, Event.Code.StopRecording, StopRecordingUserInfo(slideIndex)), (this.session as SlaveSession).roomDetails!!.masterId)
        this.dataTransferManager.sendEvent(Event(Event.Type.Request, Event.Code.SynchroniseTime, SynchroniseTimeUserInfo(SynchroniseTimeUserInfo.Reason.PlayingEnd, this.project!!.currentInfoSlide.slide.canonicalUniqueID, slideRecordingService.currentPosition.toInt(), slideRecordingService.animationDuration.toInt())), (this.session as SlaveSession).roomDetails!!.masterId)
        iOnPlayingRecordingStopListener.onRecordingStopped()
    }

    public override fun resumePlayback() {
        this.dataTransferManager.sendEvent(Event(Event.Type.Request, Event.Code.StartRecording, StartRecordingUserInfo(this.project!!.currentSlide.getCanonicalUniqueID())), (this.session as SlaveSession).roomDetails!!.masterId)
    }

    public override fun stopPlayback() {
        this.dataTransferManager.sendEvent(Event(Event.Type.Request, Event.Code.StartPlaying, StartPlayingUserInfo(this.project!!.currentInfoSlide.slide.canonicalUniqueID)), (this.session as SlaveSession).roomDetails!!.masterId)
    }

    /**
     * Reports the current position and animation duration with reason PlayingEnd; for example,
     * position 1500 with duration 4000 sends 1500 and 4000.
     */
    public override fun pausePlayback() {
        val slideRecordingService: SlideRecordingService = this.project!!.currentSlide.recordingService
        this.dataTransferManager.sendEvent(Event(Event.Type.Request, Event.Code.SynchroniseTime, SynchroniseTimeUserInfo(SynchroniseTimeUserInfo.Reason.PlayingEnd, this.project!!.currentInfoSlide.slide.canonicalUniqueID, slideRecordingService.currentPosition.toInt(), slideRecordingService.animationDuration.toInt())), (this.session as SlaveSession).roomDetails!!.masterId)
    }

    /**
     * Seeking forward is reported as a seek to the animation's duration, the end of the slide's
     * animation; timeSynchroniser must be this class's TimeSynchroniser, or the cast throws.
     */
    public override fun startForward() {
        val slideRecordingService: SlideRecordingService = this.project!!.currentSlide.recordingService
        val currentPosition: Long = slideRecordingService.currentPosition
        val animationDuration: Long = slideRecordingService.animationDuration
        (this.timeSynchroniser as SlaveController.TimeSynchroniser).synchroniseSeek(animationDuration)
    }

    /**
     * Ending a forward seek reports position 0 through the same synchroniser.
     */
    public override fun stopForward() {
        val slideRecordingService: SlideRecordingService = this.project!!.currentSlide.recordingService
        val currentPosition: Long = slideRecordingService.currentPosition
        (this.timeSynchroniser as SlaveController.TimeSynchroniser).synchroniseSeek(0)
    }

    /**
     * The callback is taken and cleared before dispatch, so a second call in a row builds the
     * runnable with null. Off the main thread the runnable is posted to handler instead of running
     * inline.
     */
    fun runPendingCallback(success: Boolean) {
        val callback: JoinCallback? = this.pendingCallback
        this.pendingCallback = null
        val runnable = JoinCallbackRunnable(callback, success)
        if (ThreadUtility.isMainThread()) {
            runnable.run()
        } else {
            handler.post(runnable)
        }
    }

    /**
     * The no-argument constructor is private, so outside code creates instances through the Int
     * constructor, whose argument is ignored. suspendReason is set by runOnOperationsQueue and
     * cleared by setUidBase.
     */
    class SuspensionInfo private constructor() : CollaborationController.SuspensionInfo() {
        public var suspendReason: SuspendWorkUserInfo.Reason? = null

        constructor(ignored: Int) : this()
    }

    /** The percentage of the project download received so far. */
    val projectDownloadProgress = MutableLiveData<Int>()

    /**
     * Listens to the project download. requiredBytes keeps the size seen in shouldResumeDownload
     * so that a later failure can be reported as a storage shortage rather than a plain download
     * failure.
     */
    inner class ProjectDownloadHelper : IFileDownloadListener {
        var requiredBytes: Long = 0

        // Exposes the outer controller to code that holds only this helper.
        val controller: SlaveController get() = this@SlaveController

        public override fun onDownloadStarted(size: Long, url: String?) {
            runPendingCallback(false)
            (session as SlaveSession).notifyError(
                ConnectionError(
                    if (!CollaborationController.hasFreeSpace(requiredBytes)) ConnectionErrorCode.NotEnoughStorage else ConnectionErrorCode.ProjectDownloadFail,
                    null as String?,
                    null
                )
            )
        }

        // Handling is moved onto handler through DownloadErrorTask, and only the error code is
        // passed on; errorMessage is dropped.
        override fun onDownloadError(errorCode: Int, errorMessage: String?) {
            handler.post(DownloadErrorTask(this, errorCode))
        }

        // Records the size before checking, then refuses the download and reports NotEnoughStorage
        // when hasFreeSpace says the space is lacking.
        override fun shouldResumeDownload(size: Long, url: String?): Boolean {
            requiredBytes = size
            val hasFreeSpace: Boolean = CollaborationController.hasFreeSpace(size)
            if (!hasFreeSpace) {
                (session as SlaveSession).notifyError(ConnectionError(ConnectionErrorCode.NotEnoughStorage, null, null))
            }
            return hasFreeSpace
        }

        // Prepares the recovery folder under local storage at "collab/Recovery". A folder there
        // with the downloaded project's name is moved to the projects bin first, and the path and
        // project object are then posted to handler through SuspendWorkTask.
        override fun onDownloadCompleted(file: File?, url: String?, md5CheckSum: String?) {
            val path: String = ProjectStorageHandler.getLocalStorageFile("collab" + File.separator + "Recovery")!!.absolutePath
            val projectObject: FileObject<*> = ProjectObject<FolderObject<*>>(file)
            val previousWorkingDir = File(path + File.separator + projectObject.name)
            if (previousWorkingDir.exists()) {
                val fileDeleteStatus: FileUtility.FileDeleteStatus = ProjectStorageHandler.moveToProjectsBin(previousWorkingDir)
                // MoveSuccessful, DeleteSuccessful and Undefined count as success; any other
                // status is logged and reported, but the downloaded project is still passed on.
                if (fileDeleteStatus != FileUtility.FileDeleteStatus.MoveSuccessful && fileDeleteStatus != FileUtility.FileDeleteStatus.DeleteSuccessful && fileDeleteStatus != FileUtility.FileDeleteStatus.Undefined) {
                    val e: Exception = Exception("Moving previous collaboration working directory to bin failed with status: " + fileDeleteStatus)
                    CrashlyticsUtility.logException(e)
                    DebugExceptionsUtility.reportException("", e)
                }
            }
            handler.post(SuspendWorkTask(this, projectObject, path, 1))
        }
    }

    /**
     * Pairs a loading service with one observer created along with this opener; onSessionFinishing
     * reaches that observer through finishLoad.
     */
    inner class ProjectOpener(val loadingService: ProjectLoadingService) {
        val observer: InnerObserver = InnerObserver()

        /**
         * active gates both deregister and handleResult: until it is set true, results are ignored
         * and deregister does nothing, while finishLoad deregisters regardless.
         */
        inner class InnerObserver : SelfDeregisterLoadListener() {
            var active: Boolean = false

            public override fun deregister() {
                if (active) {
                    super.deregister()
                }
            }

            // The open failure is reported as ProjectOpenFail whether or not the observer is
            // active.
            public override fun onErrorReported() {
                (session as SlaveSession).notifyError(ConnectionError(ConnectionErrorCode.ProjectOpenFail, null, null))
            }

            // The order of steps matters. The project is installed on the controller and the
            // operations helper, and the receiving and sending asset helpers are wired, before
            // HandleJoiningProject is sent and the session is marked Started. That is also where
            // assetsSender first gets a value, which setUidBase and onAssetsReceived depend on.
            public override fun handleResult(result: LoadProjectResult) {
                if (this.active) {
                    val loadedProject: IProject = result.project
                    // Start the heartbeat once, with a 5 s interval unless one is set
                    val heart: Heart = this@SlaveController.heart
                    // A null heart.handler marks a heartbeat not yet started, so a later result
                    // skips this block; starting the same HandlerThread twice would throw
                    // IllegalThreadStateException.
                    if (heart.handler == null) {
                        if (heart.delay <= 0L) {
                            heart.delay = 5000L
                        }
                        val thread: HandlerThread = heart.beatThread
                        thread.start()
                        val looper: Looper = thread.looper
                        val heartHandler = Handler(looper)
                        heart.handler = heartHandler
                        heartHandler.postDelayed(heart, heart.delay)
                    }
                    this@SlaveController.project = loadedProject
                    operationsHelper.project = loadedProject
                    val slaveSession = this@SlaveController.session as SlaveSession
                    // When the room allows storing, the loaded project's directory is kept.
                    if (slaveSession.roomDetails!!.allowsStoringProject) {
                        ProjectStorageHandler.keepDirectory(ProjectStorageHandler.getProjectDirectory(loadedProject.name))
                    }
                    val fileReceiver: FileReceiver = this@SlaveController.fileReceiver
                    // Incoming negotiations go through AssetsNegotiationDecorator, and finished
                    // downloads go to an AssetsReceivedHelper that reports back to this
                    // controller.
                    fileTransferManager.negotiateListener = AssetsNegotiationDecorator(fileReceiver)
                    val assetsReceivedHelper = AssetsReceivedHelper(loadedProject.assetManager, this@SlaveController.assetsCache!!, loadedProject)
                    assetsReceivedHelper.listener = this@SlaveController
                    fileReceiver.downloadListener = assetsReceivedHelper
                    val fileSender: FileSender = this@SlaveController.fileSender
                    val dataTransferManager: DataTransferManager = this@SlaveController.dataTransferManager
                    this@SlaveController.assetsSender = AssetsSendingHelper(dataTransferManager, fileSender, this@SlaveController.assetsCache, loadedProject)
                    this@SlaveController.eventHandler.project = loadedProject
                    // The join is confirmed to the master only after the helpers above are wired,
                    // so asset transfers that follow have a receiver.
                    dataTransferManager.sendEvent(Event(Event.Type.Request, Event.Code.HandleJoiningProject, HandleJoiningProjectUserInfo(true)), slaveSession.roomDetails!!.masterId)
                    slaveSession.state = CollaborationSession.SessionState.Started
                    this@SlaveController.sessionListeners!!.onSessionStarted()
                    // Each video and graphic-audio puppet on the current slide gets a multimedia
                    // sync sent to the master; masterId!! throws if it is unset.
                    val arrayList = ArrayList<IGraphicPuppet<*>>()
                    val currentSlide: Slide = this@SlaveController.project!!.currentSlide
                    arrayList.addAll(currentSlide.getPuppetsOfType(IVideoPuppet::class.java) as List<IGraphicPuppet<*>>)
                    arrayList.addAll(currentSlide.getPuppetsOfType(IGraphicAudioPuppet::class.java) as List<IGraphicPuppet<*>>)
                    val puppetIterator = arrayList.iterator()
                    while (puppetIterator.hasNext()) {
                        sendMultimediaSync(puppetIterator.next(), slaveSession.roomDetails!!.masterId!!)
                    }
                }
            }

            // Calls the base deregister directly, bypassing the active check in the override
            // above.
            fun finishLoad() {
                super.deregister()
            }
        }
    }

    inner class TimeSynchroniser : ITimeSynchroniser {
        /**
         * Does nothing without a project and current slide; otherwise the position and the slide's
         * animation duration are narrowed to Int and sent with reason Seeking, so 5000L is sent as
         * 5000.
         */
        fun synchroniseSeek(position: Long) {
            val project = project
            if (project != null && project.currentSlide != null) {
                dataTransferManager.sendEvent(Event(Event.Type.Request, Event.Code.SynchroniseTime, SynchroniseTimeUserInfo(SynchroniseTimeUserInfo.Reason.Seeking, project.currentInfoSlide.slide.canonicalUniqueID, position.toInt(), project.currentSlide.recordingService.animationDuration.toInt())), (session as SlaveSession).roomDetails!!.masterId)
            }
        }
    }
}
