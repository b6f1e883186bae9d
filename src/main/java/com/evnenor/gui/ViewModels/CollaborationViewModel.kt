/*
 * Holds the UI state of a collaboration session as LiveData fields and one-shot LiveEvents, and
 * wraps the SlaveController for following, mic control, client synchronisation and configuration
 * requests. Listener classes in this package write into these fields from controller callbacks.
 * The DriveClientsManager keeps DriveClient entries by peer id, with add, remove and update
 * handlers registered at construction. The controller and the lateinit listeners are assigned
 * elsewhere after construction; many methods use controller!!, so they may run only once it is
 * set. onCleared detaches the listeners from the controller and the collaboration presence list,
 * and removes itself from the ViewModelFactory singleton.
 */
package com.evnenor.gui.ViewModels

import com.evnenor.collab.interfaces.ICollaborationController
import android.Manifest.permission.RECORD_AUDIO
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callbacks.ClientUpdateHandler
import callbacks.NotificationSink
import callbacks.DriveClientAddedListener
import callbacks.RemoveClientHandler
import com.evnenor.collab.interfaces.ICollaborationSuspensionListener
import com.evnenor.collab.Collaboration
import com.evnenor.collab.SlaveController
import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.collab.clients.Client
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.DriveClientsManager
import com.evnenor.collab.clients.IFollowingStateListener
import com.evnenor.collab.clients.PermissionType
import com.evnenor.collab.clients.SessionConfiguration
import com.evnenor.collab.interfaces.ICollaborationPermissionListener
import com.evnenor.collab.interfaces.ICollaborationReconnectListener
import com.evnenor.collab.interfaces.ICollaborationSessionListener
import com.evnenor.collab.interfaces.ICollaborationWorkspaceListener
import com.evnenor.collab.interfaces.IFollowStateListener
import com.evnenor.collab.interfaces.IParticipantsListener
import com.evnenor.collab.interfaces.ITimeSynchronisationListener
import com.evnenor.collab.interfaces.ITrackSynchronisationListener
import com.evnenor.collaboration.ConnectionErrorCode
import com.evnenor.collaboration.session.CollaborationSession
import com.evnenor.collaboration.session.SlaveSession
import com.evnenor.core.AudioMicManager
import com.evnenor.core.Project
import com.evnenor.events.Event
import com.evnenor.events.SynchroniseConfigurationUserInfo
import com.evnenor.events.SynchroniseLimitsUserInfo
import com.evnenor.events.clients.SetClientPermissionUserInfo
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.activities.LiveEventTimeFiltered
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.projectmanipulation.ProjectPropertiesService
import com.evnenor.tools.zoomtool.services.CameraZoomService
import com.evnenor.utility.permissions.PermissionsUtility

/**
 * Handles track and time synchronisation callbacks itself; the other controller callbacks reach it
 * through the separate listener objects held below.
 */
open class CollaborationViewModel(
    project: Project,
    val assetsCache: AssetsCacheSingleton,
    val projectPropertiesService: ProjectPropertiesService,
    val cameraZoomService: CameraZoomService,
    val collaboration: Collaboration
) : ViewModel(), IMicrophoneControlViewModel, ITrackSynchronisationListener,
    ITimeSynchronisationListener {

    /**
     * Typed as the concrete status listener because onCleared removes it twice: as a session
     * listener and from the reconnect listeners.
     */
    lateinit var reconnectListener: CollaborationStatusListener
    /**
     * The only nullable listener; onCleared removes it only when set. The lateinit ones are read
     * whenever a controller exists, so they must be assigned first.
     */
    var participantsListener: IParticipantsListener? = null
    lateinit var followStateListener: IFollowStateListener
    lateinit var sessionListener: ICollaborationSuspensionListener
    lateinit var permissionListener: ICollaborationPermissionListener
    lateinit var workspaceListener: ICollaborationWorkspaceListener

    /**
     * Starts false; status callbacks set it true on reconnect and false on loss or error.
     */
    val connecting: MutableLiveData<Boolean> = MutableLiveData(false)
    val permissionType = MutableLiveData<PermissionType?>()
    /**
     * Holds at most one pending client/permission pair. ViewModelPermissionListener posts only
     * when filtering is off, and synchroniseClient cancels filtering when it handles a Master
     * request.
     */
    val permissionRequests = LiveEventTimeFiltered<Pair<Client, PermissionType>?>()
    val followStoppedEvent = LiveEvent<Boolean>()

    val masterClient = MutableLiveData<Client?>()

    val roomId = MutableLiveData<String?>()
    val roomTitle = MutableLiveData<String?>()
    val masterName = MutableLiveData<String?>()

    val canControl = MutableLiveData<Boolean?>()

    val clientJoinedEvent = LiveEvent<String?>()
    val participantsList = LiveEvent<List<Client>>()
    val requestMicPermissionEvent = LiveEvent<Boolean>()
    val micPermissionGrantedEvent = LiveEvent<Boolean>()
    val permissionChangedEvent = LiveEvent<Boolean>()
    val trackSynchronisedEvent = LiveEvent<Boolean>()
    val stoppedEvent = LiveEvent<Boolean>()

    /**
     * Set by updateMicState when it turns the mic off while wire-connected.
     * ViewModelParticipantsListener then skips the next permission-changed event and resets the
     * flag.
     */
    var ignorePermissionChange = false

    val micEnabled = MutableLiveData<Boolean>()
    val isOwner = MutableLiveData<Boolean>()
    val oneToOneVideoDisabledEvent = LiveEvent<Any?>()
    val callVideoDisabledEvent = LiveEvent<Any?>()
    val presentationCollectedEvent = LiveEvent<Any?>()
    val presentationFilterChangedEvent = LiveEvent<Any?>()
    val followedClient = MutableLiveData<DriveClient?>()
    val followedClientName = MutableLiveData<String?>()
    val abuseReportingEvent = LiveEvent<Any?>()

    val configurationChangedEvent = LiveEvent<SessionConfiguration>()
    val followingEnabled = MutableLiveData<Boolean>()
    val reconnectRoomEvent = LiveEvent<String?>()
    val workspaceIndexEvent = LiveEvent<Int>()
    val workspaceSelectedEvent = LiveEvent<Int?>()
    /**
     * Starts false; synchroniseClient posts true and, ten seconds later, null.
     */
    val synchroniseEvent: LiveEvent<Boolean?> = LiveEvent(false)
    val initialEvent = LiveEvent(true)
    val clientUpdatedEvent = LiveEvent<Client>()
    val closeEvent = LiveEvent<Any?>()
    val errorEvent = LiveEvent<Any?>()
    val limitsEvent = LiveEvent<SynchroniseLimitsUserInfo>()
    val dismissEvent = LiveEvent<Any?>()

    /**
     * Null until assigned elsewhere; methods that read it with !! throw NullPointerException if
     * called earlier.
     */
    var controller: SlaveController? = null

    /** The controller of the session this view model follows, for CollabUtility. */
    val collaborationController: ICollaborationController?
        get() = controller

    /**
     * Read by onSessionStarted to decide whether to finish a mic toggle asked for before the
     * session started.
     */
    var pendingMicToggle = false

    /**
     * Null between sessions; onConnectionError sets it to Finished with the error code and then
     * posts null.
     */
    val sessionStatus = MutableLiveData<SessionStatus?>()

    /**
     * Receives the participant map posted by ViewModelParticipantsListener.onParticipantsUpdated.
     */
    val dataEvent = LiveEvent<HashMap<*, *>>()

    val driveClientsManager = DriveClientsManager()

    val audioMicManager = AudioMicManager(project)

    /**
     * Registered with the collaboration presence listeners in init and removed again in onCleared.
     */
    val collaborationListener = RenderStateListener(this)

    init {
        // The remove handler registered here is among those ViewModelParticipantsListener calls
        // when a participant leaves.
        driveClientsManager.addClientListeners.add(DriveClientAddedListener(this, 0))
        driveClientsManager.removeClientListeners.add(RemoveClientHandler(this, 0))
        driveClientsManager.updateClientListeners.add(ClientUpdateHandler(this, 1))
        // Sets an empty list synchronously, so the participants event has a value from the start.
        setParticipants(emptyList(), true)
        // Makes this instance the factory's current view model; onCleared clears that slot only if
        // it still points here.
        ViewModelFactory.getInstance().collaborationViewModel = this
        // The current slave controller is rendered only when add reports that the collection
        // changed, so a listener already present is not rendered again.
        if (collaboration.presenceListeners.add(collaborationListener)) {
            collaborationListener.render(collaboration.slaveController)
        }
    }

    fun setMicEnabled(enabled: Boolean) {
        micEnabled.value = enabled
    }

    /**
     * Clears the local client's followed client and gives it fresh following info, which listeners
     * receive; returns false when there is no controller or when following is
     * disabled and the local client is not the host.
     */
    fun startFollowing(): Boolean {
        controller?.let {
            val followingManager = it.followingManager
            val localClient = followingManager.clientsManager.localClient
            val configuration = followingManager.sessionConfiguration
            // Hosts may always stop following; other clients only when the configuration lets
            // participants unfollow the host.
            if (configuration != null && configuration.unfollowHostEnabled || localClient.isHost) {
                // The local client stops following anyone and listeners are told of the new state
                localClient.followedClientId = null
                // Each state listener is cast to IFollowingStateListener and receives the local
                // client, null and the fresh following info.
                localClient.followingInfo = followingManager.followingInfoCreator.create()
                for (listener in followingManager.stateListeners) {
                    (listener as IFollowingStateListener).onFollowingStateChanged(
                        localClient,
                        null,
                        localClient.followingInfo
                    )
                }
                return true
            }
        }
        // Reached when there is no controller or when the host/configuration check fails.
        return false
    }

    fun setParticipants(participants: List<Client>, merge: Boolean) {
        // With merge the list is set at once, so the caller must be on the main thread. Otherwise
        // it is posted and observers get it when the main looper runs the task.
        if (merge) {
            participantsList.value = participants
        } else {
            participantsList.postValue(participants)
        }
    }

    override fun onTrackSynchronised() {
        trackSynchronisedEvent.value = true
    }

    override fun onTimeSynchronised() {
        // Posted, so it may come from any thread, whereas onTrackSynchronised assigns value and
        // needs the main thread.
        stoppedEvent.postValue(true)
    }

    /**
     * Without audio collaboration, the local AudioMicManager starts recording instead. With it,
     * the mic is enabled only when not wire-connected. Example: not connected with permission
     * granted requests session state true and sets the mic true. Connected requests false, sets
     * the mic false and marks the coming permission change as ignored. Not connected without
     * permission raises requestMicPermissionEvent and changes nothing else.
     */
    override fun updateMicState() {
        val controller = this.controller!!
        if (!controller.isAudioCollaborationEnabled) {
            audioMicManager.startRecording(NotificationSink(this))
        } else {
            val hasConnectedPeers = controller.isWireConnected
            val microphoneEnabled = !hasConnectedPeers

            if (!hasConnectedPeers && PermissionsUtility.checkPermission(RECORD_AUDIO) != PERMISSION_GRANTED) {
                requestMicPermissionEvent.value = true
                return
            }
            if (hasConnectedPeers)
                ignorePermissionChange = true
            controller.requestSessionState(microphoneEnabled)
            setMicEnabled(microphoneEnabled)
        }
    }

    /**
     * Compares by identity, so a newer view model registered in the factory meanwhile stays in
     * place.
     */
    public override fun onCleared() {
        if (ViewModelFactory.getInstance().collaborationViewModel === this) {
            ViewModelFactory.getInstance().collaborationViewModel = null
        }
        // Each listener handed to the controller is detached and its synchronisation and finish
        // hooks are nulled. Reading the lateinit listeners throws if they were never assigned.
        controller?.let {
            it.removeSessionListener(reconnectListener)
            it.reconnectListeners.listeners.remove(reconnectListener)

            participantsListener?.let { listener ->
                it.participantsListener.listeners.remove(listener)
            }

            it.followStateListeners.listeners.remove(followStateListener)
            (it.suspensionInfo?.suspendedOperations as HashSet<ICollaborationSuspensionListener>?)?.remove(sessionListener)
            it.permissionListeners.listeners.remove(permissionListener)
            it.workspaceListeners.listeners.remove(workspaceListener)
            it.projectPropertiesService?.geometryChangedListener = null
            it.setTrackSynchronisationListener(null)
            it.setTimeSynchronisationListener(null)
            it.onSessionFinished = null
        }

        // Runs whether or not a controller was set.
        collaboration.presenceListeners.remove(collaborationListener)
    }

    /**
     * Looks up the drive user of a drive id that differs from the local client's discover id; the
     * result is stored on the local client's drive entry.
     */
    fun updateClientPin(driveId: String) {
        controller?.let {
            val localClient = it.clientsManager.localClient
            if (driveId != localClient.discoverId) {
                val onUserInfo = ClientUpdateHandler(this, 0)
                // toLongOrNull passes null for a drive id that is not a number, and the request is
                // still sent.
                driveClientsManager.requestDriveUser(
                    localClient.peerId,
                    driveId.toLongOrNull(),
                    onUserInfo
                )
            }
        }
    }

    /**
     * Calls followDriveClient for each client that is not equal to the given one. Nothing happens
     * without a controller or following manager.
     */
    fun refreshOtherClients(client: DriveClient) {
        controller?.followingManager?.let {
            val clients = it.clientsManager.getClients()
            for (localClient in clients) {
                if (localClient != client)
                    it.followDriveClient(localClient, client)
            }
        }
    }

    fun getCurrentDriveClient(): DriveClient? {
        controller?.let {
            val localClient = it.clientsManager.localClient
            // Null when the local peer has no drive entry yet.
            return driveClientsManager.clientsById[localClient.peerId] as DriveClient?
        }
        return null
    }

    fun synchroniseClient(client: DriveClient) {
        val permissionRequest = permissionRequests.value
        // Pair equality compares both members, so only a pending Master request from this same
        // client is dismissed and its filtering stopped.
        if (permissionRequest == Pair(client.client, PermissionType.Master)) {
            permissionRequests.cancelFiltering()
            permissionRequests.value = null
        }

        // Requires a controller; the session must be a SlaveSession with room details for the send
        // below.
        val controller = this.controller!!
        // No request is sent for the host; only other clients get a Master permission request
        // addressed to the room's master.
        if (!client.client.isHost) {
            val event = Event(
                Event.Type.Request, Event.Code.SynchroniseClient,
                SetClientPermissionUserInfo(
                    client.client.id,
                    PermissionType.Master,
                    null
                )
            )

            controller.dataTransferManager.sendEvent(
                event,
                (controller.session as SlaveSession).roomDetails!!.masterId
            )
        }

        // synchroniseEvent stays true for 10000 ms and is then posted as null, whatever happens to
        // the request.
        synchroniseEvent.postValue(true)
        Handler(Looper.getMainLooper()).postDelayed({
            synchroniseEvent.postValue(null)
        }, 10000)
    }

    /**
     * Returns the same instance as micEnabled, so observers of either see the same updates.
     */
    override fun getMicState(): MutableLiveData<Boolean> {
        return micEnabled
    }

    /**
     * Copies connection state, room id, master name and title from the controller. Example: when
     * the project is null or its name is empty, the room details title is used instead. isOwner
     * mirrors isAudioCollaborationEnabled, and when true the microphone is saved as muted. The mic
     * is then enabled only when audio collaboration is on and wire-connected.
     */
    fun refreshSessionState() {
        val controller = this.controller!!

        canControl.value = controller.isConnected()
        roomId.value = controller.collabTitle
        // Casts the session to SlaveSession; a session of another type makes this throw.
        masterName.value = (controller.session as SlaveSession).roomDetails?.masterName

        val project = controller.project
        var title = project?.name
        if (project == null || TextUtils.isEmpty(title)) {
            title = controller.session.roomDetails?.title
        }
        roomTitle.value = title

        var isOwner = controller.isAudioCollaborationEnabled
        if (isOwner) {
            ApplicationPreferences.getInstance()
            ApplicationPreferences.getInstance().setMicrophoneIsMuted(true)
        }
        this.isOwner.value = isOwner

        isOwner = controller.isAudioCollaborationEnabled && controller.isWireConnected
        setMicEnabled(isOwner)
    }

    /**
     * Does nothing without a controller; otherwise only an owner may send the request to the
     * master.
     */
    fun requestConfigurationChange(configuration: SessionConfiguration) {
        controller?.let {
            val clientsManager = it.clientsManager
            val localClient = clientsManager.localClient

            if (localClient.isOwner) {
                val event = Event(
                    Event.Type.Request, Event.Code.SynchroniseConfiguration,
                    SynchroniseConfigurationUserInfo(configuration)
                )

                it.dataTransferManager.sendEvent(
                    event, (it.session as SlaveSession).roomDetails!!.masterId
                )
            } else {
                // Non-owners get an exception instead of a silently dropped request.
                throw IllegalStateException("only owners can request configuration change")
            }
        }
    }

    /**
     * Joins the session and reconnect callbacks so one object, such as
     * CollaborationStatusListener, serves both registrations.
     */
    interface ICollaborationStatusListener :
        ICollaborationSessionListener, ICollaborationReconnectListener

    /**
     * The state is fixed at construction. errorCode stays null with the one-argument constructor
     * and can be changed later.
     */
    class SessionStatus {
        val state: CollaborationSession.SessionState
        var errorCode: ConnectionErrorCode? = null

        constructor(state: CollaborationSession.SessionState) {
            this.state = state
        }

        constructor(
            state: CollaborationSession.SessionState,
            errorCode: ConnectionErrorCode?
        ) {
            this.state = state
            this.errorCode = errorCode
        }
    }
}
