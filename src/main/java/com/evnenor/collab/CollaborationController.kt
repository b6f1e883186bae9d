/*
 * Runs the local side of a collaboration session. It owns the single-thread collaboration
 * executor, the message and file transfer managers, the heartbeat, the clients and following
 * managers, and the composite listener sets that other code subscribes to. The constructor creates
 * a SlaveSession, points its hooks back at this object, and registers global operation-create
 * observers. Local operations go through onOperationCreated and routeOperation, which either
 * cancel them or attach a state observer that turns their state changes into calls to the abstract
 * onOperationSubtype. Slide changes, zooms and client updates drive the following logic, and
 * cleanup undoes the registrations and releases the transfers before the session is released on
 * the executor.
 */
package com.evnenor.collab

import android.os.Handler
import android.os.Looper

import com.evnenor.collab.assets.AssetsReceivedHelper
import com.evnenor.collab.assets.AssetsSendingHelper
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.collab.clients.Client
import forwarding.SessionTask
import com.evnenor.collab.clients.ClientsManager
import com.evnenor.collab.clients.FollowingInfo
import com.evnenor.collab.clients.FollowingManager
import com.evnenor.collab.clients.IFollowingStateListener
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.collab.dataTransfer.DataTransferManager
import com.evnenor.collab.dataTransfer.FileTransferManager
import com.evnenor.collab.dataTransfer.MessageReceiveManager
import com.evnenor.collab.dataTransfer.MessageSendManager
import com.evnenor.collab.dataTransfer.MessageTypes
import com.evnenor.collab.dataTransfer.download.FileReceiver
import com.evnenor.collab.dataTransfer.upload.FileSender
import com.evnenor.collab.interfaces.CompositeFollowStateListener
import com.evnenor.collab.interfaces.CompositePermissionListener
import com.evnenor.collab.interfaces.CompositeReconnectListener
import com.evnenor.collab.interfaces.CompositeSessionListener
import com.evnenor.collab.interfaces.CompositeUnavailableOperationsMarkedListener
import com.evnenor.collab.interfaces.CompositeWorkspaceListener
import com.evnenor.collab.interfaces.ICollaborationController
import com.evnenor.collab.interfaces.ICollaborationSessionListener
import com.evnenor.collab.interfaces.ICollaborationSuspensionListener
import com.evnenor.collab.interfaces.IEventListener
import com.evnenor.collab.interfaces.IHeartBeatListener
import com.evnenor.collab.interfaces.ITimeSynchronisationListener
import com.evnenor.collab.interfaces.ITimeSynchroniser
import com.evnenor.collab.interfaces.ITrackSynchronisationListener
import com.evnenor.collaboration.audio.ChatAudioManager
import com.evnenor.collaboration.rms.IRmsService
import com.evnenor.collaboration.rms.IRoomDetails
import com.evnenor.collaboration.session.CollaborationSession
import com.evnenor.collaboration.session.ISessionFinishingListener
import com.evnenor.collaboration.session.ISessionListener
import com.evnenor.collaboration.session.ISessionReconnectListener
import com.evnenor.collaboration.session.SlaveSession
import com.evnenor.collaboration.signaling.IJoinRequestCreator
import com.evnenor.core.ActivityInterfaceProvider
import com.weltaren.common.ExplainApplication
import com.evnenor.core.Project
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.interfaces.IProjectPlayerRecorder
import com.evnenor.core.interfaces.IProjectRecordingModeSwitcher
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet
import com.evnenor.core.recording.mcie2.tracktypes.MCTime
import com.evnenor.core.types.MCPoint
import com.evnenor.core.types.MCRect
import com.evnenor.core.services.ActivitySlideChangeService
import com.evnenor.events.Event
import com.evnenor.events.ResumeWorkUserInfo
import com.evnenor.events.SuspendWorkUserInfo
import com.evnenor.events.SynchroniseMultimediaUserInfo
import com.evnenor.operations.DrawDebugOperationObserver
import com.evnenor.operations.IOperationCreateObserver
import com.evnenor.operations.IOperationStateObserver
import com.evnenor.operations.Operation
import com.evnenor.operations.OperationType
import com.evnenor.operations.OperationsHelper
import com.evnenor.operations.callbackevents.OnManageRemoteOperationListener
import com.evnenor.projectmanipulation.ProjectPropertiesService
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.tools.ToolType
import com.evnenor.utility.CrashlyticsUtility
import com.evnenor.utility.DeviceUtility
import com.evnenor.utility.ExecutionQueue
import com.evnenor.utility.ExecutorService

import java.io.File
import java.util.HashMap
import java.util.HashSet

/**
 * Subclasses supply the handlers for operation subtypes, peer connects and disconnects, and
 * session events; everything shared between them is built and wired in init.
 */
abstract class CollaborationController<S : CollaborationSession?>(
    client: Client,
    rmsService: IRmsService
) : ICollaborationController, IEventListener, IHeartBeatListener, ISessionListener,
    ISessionFinishingListener, AssetsReceivedHelper.AssetListener, LocalOperationAssetObserver.IAssetListener,
    IJoinRequestCreator, IOperationCreateObserver, Heart.IBeatListener, OnManageRemoteOperationListener, ISessionReconnectListener {

    /**
     * The following supplier in init reads this, so no local view is offered while it is null;
     * cleanup sets it back to null.
     */
    var project: IProject? = null
    /**
     * Must be assigned before onBeforeSlideChange runs while the local client follows someone,
     * because that path reads unfollowHostEnabled; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionConfiguration: SessionConfiguration

    /**
     * Set only through setSlideChangeService; refreshFollowing does nothing while it is null.
     */
    var slideChangeService: ActivitySlideChangeService? = null
        private set
    var projectPropertiesService: ProjectPropertiesService? = null
    /**
     * Set through setPlayerRecorder, which also hands it to the event handler; cleanup pauses
     * playback before dropping it.
     */
    var playerRecorder: IProjectPlayerRecorder? = null
        private set
    var recordingModeSwitcher: IProjectRecordingModeSwitcher? = null
        private set

    /**
     * Each composite passes one call on to its listeners. Cleanup clears the follow-state,
     * permission, workspace, unavailable-operations and session lists, but not the participants or
     * reconnect lists.
     */
    val sessionListeners = CompositeSessionListener()
    val participantsListener = CompositeParticipantsListener()
    val followStateListeners = CompositeFollowStateListener()
    val permissionListeners = CompositePermissionListener()
    val reconnectListeners = CompositeReconnectListener()
    val unavailableOpsListeners = CompositeUnavailableOperationsMarkedListener()
    val workspaceListeners = CompositeWorkspaceListener()

    /**
     * routeOperation and isSuspended cast this to SlaveController.SuspensionInfo and treat a
     * non-null suspendReason as suspended, so it has to be set before any operation is routed.
     */
    var suspensionInfo: SuspensionInfo? = null
    /**
     * Set by onBeforeSlideChange and read, then reset, by the onSlideChanged call that follows.
     */
    var pendingFollowSync = false

    /**
     * After onToolTurnedOff this holds the tool that was just turned off, not null.
     */
    var currentTool: ToolType? = null

    /**
     * One worker thread, so its tasks run in the order they are queued; it is shared with the
     * session and both message managers.
     */
    val executor = ExecutorService(1, "Collaboration")
    val messageSender = MessageSendManager(executor)
    val messageReceiver = MessageReceiveManager(executor)
    val fileReceiver: FileReceiver
    val fileSender: FileSender
    val fileTransferManager: FileTransferManager
    val dataTransferManager: DataTransferManager
    val operationsHelper: OperationsHelper

    /**
     * Exposed to Java as a plain field; releaseHeartAndTransfers drops its handler and quits its
     * beat thread.
     */
    @JvmField
    val heart: Heart

    val eventHandler: EventHandlerRecordingAndPlaying

    var assetsCache: AssetsCacheSingleton? = null
    val localAssetObserver: LocalOperationAssetObserver

    /**
     * Cleanup clears its project2 but keeps the sender itself.
     */
    var assetsSender: AssetsSendingHelper? = null

    /**
     * Created in init; cleanup calls its cleanup and then sets it to null.
     */
    var chatAudioManager: ChatAudioManager?

    val drawDebugObserver: DrawDebugOperationObserver

    @JvmField
    val clientsManager: ClientsManager
    val followingManager: FollowingManager
    /**
     * Registered as a create observer only while a drawing tool is on.
     */
    val localDrawingsObserver = LocalDrawingsObserver()
    val zoomUnfollowWatcher: ZoomUnfollowWatcher

    val handler: Handler
    val session: CollaborationSession
    var timeSynchroniser: ITimeSynchroniser? = null

    /**
     * The last participants map that was reported; null until the first onParticipantsChanged,
     * which always reports.
     */
    var projectName: String? = null
    var participantsMap: HashMap<String?, List<String?>>? = null

    @JvmField
    var isFollowingSlide: Boolean = false
    var onSessionFinished: Runnable? = null
    var onSessionReset: Runnable? = null

    init {
        // Bound to the main looper, so posted events, the operations queue and the no-free-space
        // message run on the UI thread.
        handler = Handler(Looper.getMainLooper())
        // The same object as this, seen as a SlaveController so the callbacks below can reach its
        // members; the cast throws ClassCastException for any other subclass, so only
        // SlaveController subclasses can be built.
        val controller = this as SlaveController
        // Failures of tasks on the collaboration executor are logged; the executor goes on.
        executor.exceptionListener = ExecutorService.IExceptionListener { CrashlyticsUtility.logException(it) }
        // The session gets the local client's name and peer id, the shared executor and the rms
        // service.
        session = SlaveSession(
            client.name,
            client.peerId,
            executor,
            rmsService
        ).also {
            it.controller = controller
        }
        // The dispatcher is given the main-thread handler; releaseHeartAndTransfers later unlinks
        // its controller.
        dataTransferManager = DataTransferManager(
            EventDispatcher(handler),
            messageSender,
            messageReceiver
        )
        fileTransferManager = FileTransferManager(messageReceiver, messageSender)
        heart = Heart()
        // These hooks route session callbacks back to this controller; cleanup nulls controller
        // and ownController again.
        session.controller = this
        session.finishingListener = this
        session.reconnectController = this
        session.ownController = this
        fileReceiver = FileReceiver(fileTransferManager)
        // A finished or changed upload reports a frame change through onCurrentFrameChanged, which
        // is empty in this class.
        fileSender = FileSender(
            fileTransferManager
        ) { controller.onCurrentFrameChanged() }
        // Downloads go under a collab folder in local storage, and recovery files go under
        // collab/Recovery.
        fileReceiver.downloadDir =
            ProjectStorageHandler.getLocalStorageFile("collab")
        fileReceiver.explainDir = ProjectStorageHandler.getLocalStorageFile(
            "collab" + File.separator + "Recovery"
        )
        // Both links are set only after the receiver and sender exist, and
        // releaseHeartAndTransfers nulls them.
        fileTransferManager.negotiateListener = fileReceiver
        fileTransferManager.fileSender = fileSender

        // The queue posts to the main handler; runOnOperationsQueue puts work behind it.
        operationsHelper = OperationsHelper(ExecutionQueue(handler), this)
        eventHandler = EventHandlerRecordingAndPlaying()

        // A global registration: every operation created from here on reaches onOperationCreated
        // until cleanup removes it.
        Operation.addCreateObserver(this)

        localAssetObserver = LocalOperationAssetObserver()
        localAssetObserver.controller = this

        ActivityInterfaceProvider.getInstance()
        chatAudioManager = ChatAudioManager(ExplainApplication.instance)

        localDrawingsObserver.editModeCallback = {
            controller.onCurrentFrameChanged()
        }

        clientsManager = ClientsManager(client)
        // Clients-manager changes come back to onClientAdded, onClientRemoved and onClientChanged.
        clientsManager.addListeners.add { addedClient -> controller.onClientAdded(addedClient) }
        clientsManager.removeListeners.add { removedClient -> controller.onClientRemoved(removedClient) }
        clientsManager.updateListeners.add { changedClient -> controller.onClientChanged(changedClient) }

        // The local view to share: the current slide, seen whole; none while no project is open.
        followingManager = FollowingManager(clientsManager) {
            // Example: on the third slide with a screen size of 1024x768, the shared info is that
            // slide's canonical id and a rectangle from (0,0) sized 1024x768.
            project?.let { FollowingInfo(it.currentSlide.canonicalUniqueID, MCRect(MCPoint(0f, 0f), it.metadata.mScreenSize)) }
        }
        // A change in following state goes to onFollowingChanged with the client, its state and
        // its info.
        followingManager.stateListeners.add(IFollowingStateListener { followingClient, state, info ->
            controller.onFollowingChanged(followingClient, state, info)
        })

        zoomUnfollowWatcher = ZoomUnfollowWatcher()
        // A local zoom while following leaves the followed view; an undone zoom goes back to it,
        // and a finished zoom is shared with those following the local client.
        zoomUnfollowWatcher.zoomStartedListener = { if (clientsManager.localClient.isFollowing) followStateListeners.onFollowStopped() }
        zoomUnfollowWatcher.zoomRevertedListener = { refreshFollowing() }
        zoomUnfollowWatcher.zoomFinishedListener = { followingManager.startLocalFollowing() }

        // Also a global create observer; cleanup removes it.
        drawDebugObserver = DrawDebugOperationObserver(clientsManager)
        Operation.addCreateObserver(drawDebugObserver)
    }

    /**
     * The listeners told when work is suspended or resumed are kept in a set, so each is stored
     * only once; cleanup clears the set.
     */
    abstract class SuspensionInfo {
        /**
         * A HashSet, so adding the same listener twice keeps one entry.
         */
        val suspendedOperations: MutableSet<ICollaborationSuspensionListener> =
            HashSet<ICollaborationSuspensionListener>()
    }

    /**
     * Runs on the handler once the signaling link is lost.
     */
    fun connectionLost() {
        reconnectListeners.onConnectionLost()
    }

    /**
     * Runs on the handler once the signaling link or a restarting peer is back.
     */
    fun reconnect() {
        reconnectListeners.onReconnected()
    }

    /**
     * A client that asks to join after the session has started.
     */
    fun addLateClient(client: Client) {
        clientsManager.putClient(client)
    }

    /**
     * The peer asked for a reconnect: its connection is closed, then a new one is made and a new
     * join request goes out, with media only if audio is on.
     */
    fun reconnectPeer(peerId: String) {
        // Both tasks are queued one after the other, and the audio check is made now, when they
        // are queued, not when the second task runs.
        session.executor.execute(SessionTask(session, peerId, 1))
        session.executor.execute(SessionTask(session, peerId, if (session.audioEnabled) 3 else 4))
    }

    /**
     * A restarting peer can't finish its file transfers; they are dropped.
     */
    fun peerUnavailable(peerId: String) {
        // Transfers are dropped in both directions, but only those owned by this peer.
        fileReceiver.cancelForOwner(peerId)
        fileSender.cancelForOwner(peerId)
    }

    override fun addSessionListener(listener: ICollaborationSessionListener?) {
        sessionListeners.listeners.add(listener)
    }

    fun removeSessionListener(listener: ICollaborationSessionListener?) {
        sessionListeners.listeners.remove(listener)
    }

    /**
     * The reason is ignored here; only the uid generator's session id is replaced by the value.
     */
    open fun setUidBase(reason: ResumeWorkUserInfo.Reason?, value: Int) {
        operationsHelper.uidGenerator.sessionId = value
    }

    /**
     * Called by routeOperation's state observer with Execute, and with each subtype that its
     * processState maps from a state.
     */
    abstract fun onOperationSubtype(
        subtype: MessageTypes.OperationSubtype?,
        payload: Operation.Payload?,
        operation: Operation<*>
    )

    abstract fun onPeerConnected(peerId: String)

    abstract fun onPeerDisconnected(peerId: String)

    abstract fun onSessionEvent(event: Event)

    open fun onOtherEvent(event: Event?) {}

    /**
     * Only local, top-level operations made while the session is not Finished are routed; remote
     * ones and sub-operations are ignored here. A null session state throws at the !!.
     */
    override fun onOperationCreated(operation: Operation<*>) {
        if (session.state!!
                .equals(CollaborationSession.SessionState.Finished) || operation.isSubOperation() ||
            !operation.isLocal()
        )
            return
        routeOperation(operation)
    }

    /**
     * Registers for both the before-change and after-change callbacks; cleanup removes this object
     * from both lists.
     */
    fun setSlideChangeService(slideChangeService: ActivitySlideChangeService) {
        this.slideChangeService = slideChangeService

        slideChangeService.beforeSlideChangeListeners.add(this)
        this.slideChangeService!!.addOnSlideChangeListener(this)
        eventHandler.slideChangeService = slideChangeService
    }

    fun setTimeSynchronisationListener(timeSynchronisationListener: ITimeSynchronisationListener?) {
        eventHandler.timeSynchronisationListener = timeSynchronisationListener
    }

    fun setTrackSynchronisationListener(trackSynchronisationListener: ITrackSynchronisationListener?) {
        eventHandler.trackSynchronisationListener = trackSynchronisationListener
    }

    override fun onToolTurnedOn(tool: ToolType) {
        currentTool = tool

        // Only drawing tools register the drawings observer; other tools change only currentTool.
        if (ToolType.DrawingTools.contains(tool)) {
            Operation.addCreateObserver(localDrawingsObserver)
        }
    }

    override fun onToolTurnedOff(tool: ToolType) {
        if (ToolType.DrawingTools.contains(tool)) {
            Operation.removeCreateObserver(
                localDrawingsObserver
            )
        }

        currentTool = tool
    }

    /**
     * Decides whether a new local operation may go ahead, and if so observes it so that each of
     * its state changes is reported as a subtype.
     */
    open fun routeOperation(operation: Operation<*>) {
        val reason = (suspensionInfo as SlaveController.SuspensionInfo).suspendReason
        var allowedWhileSuspended = false
        // Any non-null suspend reason counts as suspended.
        val suspended = reason != null
        // while suspended for stopping the recording, adding members still goes through
        if (operation.type == OperationType.AddMember && suspended) {
            if (SuspendWorkUserInfo.Reason.StopRecording == (suspensionInfo as SlaveController.SuspensionInfo).suspendReason) {
                allowedWhileSuspended = true
            }
        }
        val canEdit = clientsManager.localClient.permissionType.canEdit()
        // Cases: suspended for StopRecording with AddMember is routed; any other suspended
        // operation is cancelled; when not suspended, an undoable operation from a client without
        // edit rights is cancelled, while a non-undoable one is still routed. Example: a viewer's
        // undoable stroke is cancelled at once.
        if (!allowedWhileSuspended && (suspended || !canEdit && operation.isUndoable())) {
            operation.cancel(true)
            return
        }
        operation.addStateObserver(object : IOperationStateObserver {
            private fun processState(operation: Operation<*>, payload: Operation.Payload?) {
                // States with no matching subtype give null and are not reported.
                val op = MessageTypes.OperationSubtype.fromState(operation.state)
                if (op != null) {
                    // A Prepare first stamps the local peer id and prepares the payload, then the
                    // subtype is reported.
                    if (MessageTypes.OperationSubtype.Prepare.equals(op)) {
                        prepareOperation(operation, payload)
                    }
                    onOperationSubtype(op, payload, operation)
                }
            }

            override fun onOperationExecuted(operation: Operation<*>, payload: Operation.Payload?) {
                // The observer detaches itself once the operation is no longer remote-executable,
                // so none of its later states are reported.
                if (!isRemoteExecutable(operation)) {
                    operation.removeStateObserver(this)
                    return
                }
                // Execute is reported directly rather than through processState, so no Prepare
                // step runs for it.
                onOperationSubtype(
                    MessageTypes.OperationSubtype.Execute,
                    payload,
                    operation
                )
            }

            override fun onOperationRestored(payload: Operation.Payload?, operation: Operation<*>, isInitial: Boolean) {
                // An initial restore is not reported; it and any restore that is not
                // remote-executable detach the observer.
                if (isRemoteExecutable(operation) && !isInitial) {
                    processState(operation, payload)
                    return
                }
                operation.removeStateObserver(this)
            }

            override fun onOperationUndone(operation: Operation<*>, payload: Operation.Payload?) {
                if (!isRemoteExecutable(operation)) {
                    operation.removeStateObserver(this)
                    return
                }
                processState(operation, payload)
            }
        })
        // Every operation that gets this far also carries the local asset observer.
        operation.addStateObserver(localAssetObserver)
    }

    /**
     * True only for undoable, local, top-level operations.
     */
    open fun isRemoteExecutable(operation: Operation<*>): Boolean {
        return operation.isUndoable() && operation.isLocal() && !operation.isSubOperation()
    }

    open fun runOnOperationsQueue(runnable: Runnable, reason: SuspendWorkUserInfo.Reason?) {
        // The reason is not used here; the runnable goes behind the queued operations.
        operationsHelper.executionQueue.execute(runnable)
    }

    /**
     * Runs on the session's executor, off the calling thread.
     */
    open fun requestSessionState(reset: Boolean) {
        session.executor.execute { session.requestSessionState(reset) }
    }

    val clientId: String?
        get() = clientsManager.localClient.peerId

    /**
     * Uses the same cast as routeOperation, so it throws if suspensionInfo is null or of another
     * type.
     */
    val isSuspended: Boolean
        get() = (suspensionInfo as SlaveController.SuspensionInfo).suspendReason != null

    /**
     * Releases only the heartbeat and transfers; cleanup calls the same method again, and the null
     * checks there skip handlers already dropped.
     */
    override fun onSessionFinishing() {
        releaseHeartAndTransfers()
    }

    override fun onBytesReceived(estimatedSize: Long) {
        // Unlike shouldAccept, this only shows the warning on the UI thread and rejects nothing.
        if (!hasFreeSpace(estimatedSize)) {
            handler.post { DeviceUtility.showNoFreeSpaceMessage() }
        }
    }

    override fun finish() {
        // The session is failed first, then pending operations are finalized.
        session.failSession()
        operationsHelper.finalizeOperations()
    }

    open fun cleanup() {
        // Global observers are removed first, so operations created during teardown are no longer
        // routed.
        Operation.removeCreateObserver(this)
        Operation.removeCreateObserver(localDrawingsObserver)
        Operation.removeCreateObserver(drawDebugObserver)

        followStateListeners.listeners.clear()
        permissionListeners.listeners.clear()
        workspaceListeners.listeners.clear()
        unavailableOpsListeners.listeners.clear()

        // Throws if suspensionInfo was never set.
        suspensionInfo!!.suspendedOperations.clear()

        // The session hooks are nulled before the release is queued below.
        session.controller = null
        session.ownController = null
        sessionListeners.listeners.clear()

        operationsHelper.finalizeOperations()
        operationsHelper.clearAllListenersAndCaches()

        eventHandler.cleanup()
        Operation.removeCreateObserver(zoomUnfollowWatcher.observer)
        if (slideChangeService != null) {
            slideChangeService!!.beforeSlideChangeListeners.remove(this)
            slideChangeService!!.onSlideChangeListeners.remove(this)
        }
        slideChangeService = null
        if (playerRecorder != null) {
            playerRecorder!!.pausePlayback()
        }
        playerRecorder = null
        recordingModeSwitcher = null
        if (chatAudioManager != null) {
            chatAudioManager!!.cleanup()
        }
        chatAudioManager = null

        releaseHeartAndTransfers()

        // runs after the tasks already queued on the executor
        executor.execute { session.release() }
        // Cleared after the release is queued, not after it runs.
        project = null
        if (assetsSender != null) {
            assetsSender!!.project2 = null
        }
    }

    /**
     * Stops the heartbeat, drops queued outgoing messages, shuts down the receiver, clears both
     * file directions, and unlinks the transfer managers so that callbacks arriving late find no
     * controller, helper or sender.
     */
    fun releaseHeartAndTransfers() {
        val beatHandler = heart.handler
        if (beatHandler != null) {
            // A null token removes every pending beat callback and message.
            beatHandler.removeCallbacksAndMessages(null)
            heart.handler = null
        }
        heart.beatThread.quit()
        // cancel message sending queue
        val flushTask = messageSender.flushTask
        if (flushTask != null) flushTask.cancel(true)
        messageSender.flushTask = null
        messageSender.pendingMessages.clear()

        messageReceiver.shutdown()

        fileReceiver.clearAll()
        fileSender.clearAll()

        fileTransferManager.channels.clear()
        fileTransferManager.negotiateListener = null
        fileTransferManager.fileSender = null
        fileTransferManager.uploader = null
        fileTransferManager.secondaryUploader = null

        dataTransferManager.channels.clear()
        dataTransferManager.collaborationController = null
        dataTransferManager.operationsHelper = null
        dataTransferManager.eventDispatcher.controller = null
    }

    /**
     * True only when room details exist and allow storing the project; the state of any connection
     * is not checked.
     */
    override fun isConnected(): Boolean {
        val p: IRoomDetails? = session.roomDetails
        return p != null && p.allowsStoringProject
    }

    val isAudioCollaborationEnabled: Boolean
        get() {
            val roomDetails = session.roomDetails
            // Throws until the session has room details.
            return roomDetails!!.audioCollaborationEnabled
        }

    override fun onSlideChanged(oldIndex: Int, newIndex: Int, time: MCTime?, reason: Int) {
        // Set by onBeforeSlideChange; if local following can't start, the listeners are told that
        // following has stopped. The flag is reset after every slide change.
        if (pendingFollowSync) {
            if (!followingManager.startLocalFollowing()) {
                followStateListeners.onFollowStopped()
            }
        }
        pendingFollowSync = false
    }

    /**
     * Returns whether the slide change may happen. Not following: always true, and the flag is
     * set. Following someone on scene A: moving to A is true and the flag is left alone; moving to
     * B is allowed only when unfollowHostEnabled, which also sets the flag.
     */
    override fun onBeforeSlideChange(slide: ISlide): Boolean {
        if (clientsManager.localClient!!.isFollowing) {
            val canonicalUniqueID = slide.canonicalUniqueID
            val followedClient = followingManager.getFollowedClient(clientsManager.localClient!!)
            val info = followedClient?.followingInfo
            if (info != null && info.sceneId.equals(canonicalUniqueID)) {
                return true
            }
            pendingFollowSync = sessionConfiguration.unfollowHostEnabled
            return pendingFollowSync
        }
        pendingFollowSync = true
        return true
    }

    override fun onScrollStart(timeMsec: Long) {}
    override fun onEventReplayed(event: Event?) {}
    /**
     * Each scroll position is passed to the synchroniser's seek; the cast throws if no
     * SlaveController.TimeSynchroniser is set. Start and stop are ignored.
     */
    override fun onScrollPosition(timeMsec: Long) {
        (timeSynchroniser as SlaveController.TimeSynchroniser).synchroniseSeek(timeMsec)
    }

    override fun onScrollStop(timeMsec: Long) {}
    override fun onCurrentFrameChanged() {}

    /**
     * Refreshes following when the client follows the local one and reports the changed participant.
     *
     * @param client the participant that changed
     */
    fun onClientAdded(client: Client) {
        // Every add, remove or change also rebuilds the participants map, which reports only on a
        // difference.
        participantsListener.onParticipantJoined(client)
        onParticipantsChanged()
    }

    fun onClientRemoved(client: Client) {
        participantsListener.onParticipantLeft(client)
        onParticipantsChanged()
    }

    fun onClientChanged(client: Client) {
        // Following is refreshed only when isFollowedBy holds for the changed client, seen from
        // the local client.
        if (clientsManager.localClient.isFollowedBy(client)) refreshFollowing()
        participantsListener.onParticipantPermissionChanged(client)
        onParticipantsChanged()
    }

    /**
     * Reports only when the peer-id-to-flags map differs from the last one. Example: a permission
     * change that leaves every client's flags the same fires the permission callback but no
     * participants update.
     */
    fun onParticipantsChanged() {
        val current = participantsMap
        if (current == null) {
            participantsMap = buildClientLists()
            participantsListener.onParticipantsUpdated(participantsMap)
        } else {
            val next = buildClientLists()
            if (!current.equals(next)) {
                participantsMap = next
                participantsListener.onParticipantsUpdated(participantsMap)
            }
        }
    }

    /**
     * Equivalent to the local client having edit permission.
     */
    override fun isRecording(): Boolean {
        return clientsManager.localClient.permissionType.canEdit()
    }

    override fun setRecordingModeSwitcher(recordingModeSwitcher: IProjectRecordingModeSwitcher) {
        this.recordingModeSwitcher = recordingModeSwitcher
        eventHandler.recordingModeSwitcher = recordingModeSwitcher
    }

    override fun setPlayerRecorder(playerRecorder: IProjectPlayerRecorder) {
        this.playerRecorder = playerRecorder
        eventHandler.projectPlayerRecorder = playerRecorder
    }

    /**
     * The peer id is ignored and transfers for all peers are cleared, unlike peerUnavailable,
     * which cancels only one owner's transfers.
     */
    open fun cancelTransfers(peerId: String?) {
        fileSender.clearAll()
        fileReceiver.clearAll()
    }

    /**
     * Returns false and shows the warning on the UI thread when the estimate doesn't fit.
     */
    override fun shouldAccept(estimatedSize: Long): Boolean {
        var hasSpace = true
        if (!hasFreeSpace(estimatedSize)) {
            hasSpace = false
            handler.post { DeviceUtility.showNoFreeSpaceMessage() }
        }
        return hasSpace
    }

    /**
     * Does nothing without an open project. Each handled zoom operation is detached from the
     * observer before it is cancelled, so the observer doesn't react to the cancel, and the
     * followed view is then restored.
     */
    fun clearZoomUnfollow() {
        val app = ActivityInterfaceProvider.getInstance()
        if (app.project == null) {
            return
        }
        val assistant: LocalZoomObserver = zoomUnfollowWatcher.observer
        for (operation in assistant.handledOperations) {
            operation.removeStateObserver(assistant)
            operation.cancel(true)
        }
        assistant.handledOperations.clear()
        refreshFollowing()
    }

    /**
     * Moves the local view to the followed client's scene and then reports the following again.
     */
    fun refreshFollowing() {
        if (slideChangeService == null) {
            return
        }
        val currentClient = clientsManager.localClient
        val followedClient = followingManager.getFollowedClient(currentClient)
        val info = followedClient?.followingInfo
        if (info != null) {
            // State is null here, so onFollowingChanged passes its guard and reports that
            // following has started.
            val onSlideScrollStop = Runnable { onFollowingChanged(clientsManager.localClient, null, info) }
            val service = slideChangeService!!
            val project = ActivityInterfaceProvider.getInstance().project
            var slideChanged = false

            if (project != null) {
                val sceneIndex = (project as Project).findSlideIndex(info.sceneId)
                if (sceneIndex >= 0) {
                    // If the project is missing, the scene is not found or changeSlide returns
                    // false, the callback runs at once instead of waiting for the scroll to stop.
                    slideChanged = service.changeSlide(
                        sceneIndex,
                        true,
                        true,
                        onSlideScrollStop
                    )
                }
            }

            if (!slideChanged) {
                onSlideScrollStop.run()
            }
        }
    }

    override fun onSessionEvent() {
    }

    override fun onEventAdded(event: Event?) {
    }

    override fun onAssetLoaded(puppet: IGraphicPuppet<*>, uniqueId: String) {
        sendMultimediaSync(puppet, uniqueId)
    }

    /**
     * Clients with null flags are left out; entries are keyed by peer id, so a repeated id keeps
     * the last client's flags.
     */
    fun buildClientLists(): HashMap<String?, List<String?>> {
        val participants = HashMap<String?, List<String?>>()
        for (client in clientsManager.getClients()) {
            val flags = client.flags
            if (flags != null) {
                participants.put(
                    client.peerId,
                    flags
                )
            }
        }
        return participants
    }

    /**
     * Always false while audio is off; otherwise true as soon as any session connection reports
     * that it is connected.
     */
    val isWireConnected: Boolean
        get() {
            val session = session
            if (session.audioEnabled) {
                for (connection in session.connections.values) {
                    if (connection?.isConnected == true) {
                        return true
                    }
                }
            }
            return false
        }

    open fun onFollowingChanged(
        client: Client,
        state: String?,
        info: FollowingInfo?
    ) {
        // Returns only when both state and info are non-null; a local client additionally reports
        // its followed client as a started follow.
        if (state != null && info != null) return
        if (clientsManager.isLocal(client)) {
            val followed = followingManager.getFollowedClient(client)
            followStateListeners.onFollowStarted(followed)
        }
        onClientChanged(client)
    }

    open fun prepareOperation(operation: Operation<*>, payload: Operation.Payload?) {
        // The local peer id becomes the operation's process id before the helper prepares the
        // payload as not remote.
        operation.setProcessId(clientsManager.localClient.peerId)
        operationsHelper.prepareOperation(payload, operation, false)
    }

    fun sendMultimediaSync(puppet: IGraphicPuppet<*>, uniqueId: String) {
        // Only multimedia puppets are synced; the request is posted to the main handler and
        // delivered to the subclass's onSessionEvent.
        if (puppet is IMultimediaGraphicPuppet) {
            val info = SynchroniseMultimediaUserInfo(
                uniqueId,
                clientsManager.localClient.peerId,
                puppet.canonicalUniqueID
            )
            val event = Event(Event.Type.Request, Event.Code.SynchroniseMultimedia, info)
            handler.post { onSessionEvent(event) }
        }
    }

    companion object {
        /**
         * Megabytes times 1048576 gives bytes, compared strictly: with 2 MB free, an estimate of
         * 2097152 bytes fails and 2097151 passes.
         */
        @JvmStatic
        fun hasFreeSpace(estimatedSize: Long): Boolean {
            // available storage is reported in megabytes
            return DeviceUtility.getAvailableStorageMb() * 1048576f > estimatedSize
        }
    }
}
