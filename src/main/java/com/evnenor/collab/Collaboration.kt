/*
 * Joins a collaboration session as a client and publishes the resulting SlaveController to
 * registered presence listeners. startSession tears down any previous controller and builds a
 * Client identity from the cached user, if there is one. It then configures a new controller with
 * its listeners, heartbeat and session id, and schedules the join on the session's executor.
 * currentCollabClearer is shared across sessions and resets slaveController to null on a
 * connection error. setSlaveController is the single point where listeners learn of a change.
 */
package com.evnenor.collab

import callbacks.SessionCallback
import com.valteTra.DebugPreferences
import com.evnenor.analytics.AnalyticsUtility
import com.evnenor.animationprojectload.ProjectLoadingService
import com.evnenor.collab.clients.Client
import com.evnenor.collaboration.ConnectionError
import com.evnenor.collaboration.rms.IRmsService
import com.evnenor.collaboration.session.SlaveSession
import com.weltaren.common.ExplainApplication
import com.evnenor.core.types.MCColor
import com.evnenor.core.types.MCMetadata
import com.evnenor.core.types.MCVersion
import com.evnenor.portal.DiscoverUserManager
import java.util.UUID

class Collaboration constructor() {
    internal var slaveController: SlaveController? = null
    var restoreData: CollaborationToRestoreData? = null

    fun startSession(
        exposedCode: String,
        accessCode: String,
        projectLoadingService: ProjectLoadingService,
        rmsService: IRmsService,
        joinErrorCallback: SessionCallback?,
        disconnectErrorCallback: SessionCallback?,
        pendingCallback: SessionCallback?,
        rejoinedErrorCallback: SessionCallback?
    ) {
        val discoverUser = DiscoverUserManager.getCachedUser()
        // The not-logged-in name is the default. It is replaced only when the cached user has a
        // non-null name.
        var name = CollabUtility.getNotLoggedUserName()
        // The clearer is detached before the old controller is finished, so that controller can no
        // longer reset this Collaboration.
        slaveController?.removeSessionListener(currentCollabClearer)
        slaveController?.finish()
        setSlaveController(null)

        val metadata = MCMetadata()

        if (discoverUser?.name != null) {
            name = discoverUser.name
        }

        // userId stays null when there is no cached user or the user has no id.
        var userId: String? = null
        if (discoverUser?.id != null) {
            userId = discoverUser.id.toString()
        }

        // A fresh random client id is generated for every session start.
        val clientId = UUID.randomUUID().toString()
        val mcClient = Client(
            clientId,
            MCColor(-65536).value,
            metadata.mAppVersion,
            MCVersion("0.22"),
            MCVersion(metadata.mModelVersion),
            metadata.mPlatform
        )
        mcClient.name = name
        mcClient.discoverId = userId

        val controller = SlaveController(mcClient, rmsService)
        controller.suspensionInfo = SlaveController.SuspensionInfo(0)
        controller.projectOpener = controller.ProjectOpener(projectLoadingService)
        // The heartbeat beats every 12000 ms, i.e. 12 seconds, once the project is loaded.
        controller.heart.delay = 12000L
        controller.timeSynchroniser = controller.TimeSynchroniser()
        // Listeners are added in this order: join error, disconnection error, then the clearer.
        controller.addSessionListener(JoinErrorListener(joinErrorCallback, controller))
        controller.addSessionListener(
            DisconnectionErrorListener(
                disconnectErrorCallback,
                controller
            )
        )
        controller.addSessionListener(currentCollabClearer)

        controller.collabTitle = exposedCode
        controller.pendingCallback = pendingCallback
        controller.pendingTask = rejoinedErrorCallback

        val debugPreferences =
            DebugPreferences.getPreferences(ExplainApplication.instance)

        // The cast throws if the controller's session is not a SlaveSession.
        val session = controller.session as SlaveSession
        session.sessionID = accessCode

        var isRejoined = false
        // Rejoining is true only when the debug preference "RequireUpdateCollaborationAlert" is
        // set; it defaults to false.
        if (debugPreferences.getBoolean("RequireUpdateCollaborationAlert", false)) {
            isRejoined = true
        }

        session.rejoining = isRejoined

        controller.fileReceiver.downloadListener = controller.ProjectDownloadHelper()
        val discoverId = controller.clientsManager.localClient.discoverId
        // The join runs asynchronously on the session executor. It may begin before
        // setSlaveController below notifies listeners.
        session.executor.execute {
            session.join(discoverId)
        }
        setSlaveController(controller)

        // The participant id falls back to -1 when the cached user has no id.
        val participantId =
            if (discoverUser?.id != null) discoverUser.id else -1L
        AnalyticsUtility.notifyJoinedRoom(exposedCode, accessCode, participantId ?: -1L)
    }

    /**
     * Listeners are notified in insertion order, including when the new controller is null.
     */
    fun setSlaveController(slaveController: SlaveController?) {
        this.slaveController = slaveController
        for (listener in presenceListeners) {
            listener.onSessionPresenceChanged(slaveController)
        }
    }

    interface IErrorListener

    fun interface ISessionPresenceListener {
        fun onSessionPresenceChanged(slaveController: SlaveController?)
    }


    /**
     * LinkedHashSet keeps registration order and ignores a listener added twice.
     */
    val presenceListeners: MutableSet<ISessionPresenceListener> = LinkedHashSet()
    val currentCollabClearer = CurrentCollabClearer(this)


    /**
     * Any connection error, whatever its code, clears the current controller.
     */
    class CurrentCollabClearer(private val collaboration: Collaboration) :
        SimpleSessionListener() {
        override fun onConnectionError(error: ConnectionError) {
            collaboration.setSlaveController(null)
        }
    }
}
