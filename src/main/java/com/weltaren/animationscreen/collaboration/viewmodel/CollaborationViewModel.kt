/*
 * Backs the collaboration screens. It mirrors the session's clients, notifications and
 * host-permission requests into LiveEvent fields, and forwards user actions such as follow, mute,
 * host permission and client updates to the collaboration, following and voice-chat objects. The
 * init block starts both the notification and the client subscriptions on viewModelScope. Most
 * actions first check the SDK's can* methods or the store's isOn flag, and do nothing when the
 * check fails.
 */
package com.weltaren.animationscreen.collaboration.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.IUserErrorService
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject
import com.evnenor.collab.clients.DriveClient
import com.evnenor.collab.clients.findSelfClient
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.gui.activities.MyDriveObjectFactory
import com.evnenor.persistentparams.ApplicationPreferences
import com.evnenor.tools.followme.FollowMeFragmentType
import com.evnenor.portal.webservice.model.PresentationObject
import com.weltaren.animationscreen.collaboration.ICollaborationClientsManager
import com.weltaren.animationscreen.collaboration.notifications.ISessionNotificationsHelper
import com.weltaren.whiteboard.sdk.api.collaboration.CollaborationClient
import com.weltaren.whiteboard.sdk.api.collaboration.ICollaboration
import com.weltaren.whiteboard.sdk.api.collaboration.following.IFollowing
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveHostPermissionRequestValue
import com.weltaren.whiteboard.sdk.api.notifications.DidReceiveSessionNotificationValue
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.voicechat.IVoiceChat
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

class CollaborationViewModel(
    private val clientsManager: ICollaborationClientsManager,
    sessionNotificationsHelper: ISessionNotificationsHelper,
    private val collaboration: ICollaboration,
    private val following: IFollowing,
    private val notifications: INotifications,
    private val voiceChat: IVoiceChat,
    applicationPreferences: ApplicationPreferences,
    private val userErrorService: IUserErrorService
) : ViewModel(), ICollaborationViewModel {

    companion object {}

    /**
     * Fetched from clientsManager on each read, not cached here.
     */
    override val driveClient: DriveClient?
        get() = clientsManager.getMyDriveClient()

    override val clients = LiveEvent<List<DriveClient>>()
    /**
     * Set to true by requestHostPermission and back to false ten seconds later, whether or not an
     * answer arrives.
     */
    val requestPending = LiveEvent<Boolean>(false)

    override val active = LiveEvent<Any>(true)

    override val audioPermission = LiveEvent<Any>(false)
    val pendingRequests = LiveEvent<Any>()
    val presentation = LiveEvent<PresentationObject?>()

    override val sessionEvents = LiveEvent<Any>()
    val projectLoaded = LiveEvent<Any>()

    val sessionNotifications = LiveEvent<Any>()
    val hostPermissionRequests = LiveEvent<Any>()
    val errors = LiveEvent<Any>()

    /**
     * Whether the collaboration code is shown; starts from the stored preference.
     */
    override val showCollaborationCodeData = MutableLiveData(applicationPreferences.showCollaborationCode)

    private val updateRequiredClosedEvent = LiveEvent<Boolean>()

    /**
     * The id of the client whose details the follow-me dialog should show next.
     */
    val navigationEvent = LiveEvent<String?>()

    /**
     * The follow-me screen the dialog should switch to.
     */
    val fragmentTypeEvent = LiveEvent<FollowMeFragmentType?>()

    /**
     * Whether the workspace dialog of the follow-me screen is open.
     */
    val workspaceDialogVisible = LiveEvent<Boolean>(false)

    override fun updateRequiredClosed(): MutableLiveData<Boolean> = updateRequiredClosedEvent

    /**
     * The follow-me screen's start request sets workspaceDialogVisible when the user may invite;
     * the navigation bar reads the same event as its invite request.
     */
    override fun inviteRequestedLiveData(): MutableLiveData<Boolean> = workspaceDialogVisible

    /**
     * Returns the first host in the latest client list, or null before any list has been posted.
     */
    override fun presenterClient(): DriveClient? = clients.value?.firstOrNull { it.client.isHost }

    init {

        // Only session notifications and host-permission requests are forwarded, each cast to its
        // value type; all other notification types are dropped.
        sessionNotificationsHelper.startNotifications(
            viewModelScope,

            ) { notification ->
            if (notification.type == Notifications.CollaborationNotificationType.DidReceiveSessionNotification) {
                sessionNotifications.postValue((notification.value as DidReceiveSessionNotificationValue))
            } else if (notification.type == Notifications.CollaborationNotificationType.DidReceiveHostPermissionRequest) {
                hostPermissionRequests.postValue((notification.value as DidReceiveHostPermissionRequestValue))
            }
        }

        // Cleared each time this view model is built.
        applicationPreferences.collaborationMicDialogShown = false

        clientsManager.observeClients(viewModelScope) { clientsList ->
            clients.postValue(clientsList)
        }

    }


    fun updateMyClient(name: String, id: Long) {
        // Ignored while the session is off.
        if (collaboration.store.value.isOn) {
            collaboration.updateMyClient(name, id)
        }
    }


    /**
     * The own client from the latest client list; null until that list holds it.
     */
    fun selfClient(): DriveClient? = clients.value?.findSelfClient()

    /**
     * Stops following the client when the own client follows it already, else follows it.
     */
    fun toggleFollow(client: CollaborationClient) {
        // When selfClient() is null the comparison is against null, so a client with a non-null id
        // gets followed.
        if (selfClient()?.client?.followedClientId == client.id) {
            unfollow(client)
        } else {
            follow(client)
        }
    }

    fun followEveryone(client: CollaborationClient) {
        if (following.canMakeEveryoneFollow(client.id)) {
            following.makeEveryoneFollow(client.id)
        }
    }

    fun follow(client: CollaborationClient) {
        if (following.canFollow(client.id)) {
            following.follow(client.id)
        }
    }

    /**
     * Returns true only when canUnfollow allowed it for this client; the unfollow call itself
     * carries no id.
     */
    fun unfollow(client: CollaborationClient): Boolean {
        if (following.canUnfollow(client.id)) {
            following.unFollow()
            return true
        }

        return false
    }

    fun requestHostPermission(client: CollaborationClient) {
        collaboration.requestHostPermissionFor(client.id)
        requestPending.postValue(true)
        // Each call schedules its own reset. For example, calls at 0 s and 4 s both set the flag
        // to true, and the first reset clears it at 10 s while the second request is still
        // pending.
        Handler(Looper.getMainLooper()).postDelayed({
            requestPending.postValue(false)
        }, 10000L)

    }

    /**
     * Unlike requestHostPermission, this leaves requestPending untouched.
     */
    fun requestHostPermissionFor(clientId: String) {
        collaboration.requestHostPermissionFor(clientId)
    }


    fun muteClient(client: CollaborationClient) {
        voiceChat.mute(client.id)
    }

    fun muteOthers(excludedClient: CollaborationClient) {
        // Reads the store directly rather than the clients event, and skips hosts. For example,
        // with host A plus B and C, excluding B mutes only C.
        collaboration.store.value.allClients.filter { it.id != excludedClient.id }
            .forEach {
                if (!it.isHost) {
                    muteClient(it)
                }

            }
    }

    fun loadPresentation(code: String?) {
        // A null code clears the presentation at once without fetching.
        if (code == null) {
            presentation.postValue(null)
            return
        }

        MyDriveObjectFactory.fetchProjectById(code, object : MyDriveObjectFactory.Listener {
            override fun onProjectLoaded(projectObject: MyDriveProjectObject?) {
                val presentationObject = projectObject?.getSourceObject()
                // A project without a source object posts nothing, so observers keep the previous
                // presentation.
                if (presentationObject != null) {
                    presentation.postValue(presentationObject)
                }
            }

            // A failure is both reported to the error service and posted to errors.
            override fun onError(error: ErrorData) {
                userErrorService.reportError(error)
                errors.postValue(error)
            }
        })
    }


}
