/*
 * Routes web-puppet activation requests from editor notifications either to observers or straight
 * to the project editor. On construction it watches the SDK store's projectLoaded value and
 * subscribes to DidRequestWebPuppetActivation notifications whenever that value changes to true.
 * Each request's uniqueId goes to liveEvent while the pending flag is clear, or to
 * projectEditor.activate while it is set. Any editor notification then clears the flag, so
 * setPending(true) covers one request.
 */
package com.weltaren.animationscreen.webobject.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.evnenor.gui.activities.LiveEvent
import com.weltaren.whiteboard.sdk.api.notifications.DidRequestWebPuppetActivationNotification
import com.weltaren.whiteboard.sdk.api.notifications.EditorNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.Notification
import com.weltaren.whiteboard.sdk.api.project.editor.IProjectEditor
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class WebObjectViewModel(
    private val notifications: INotifications,
    private val whiteboardSdk: IWhiteboardSdk,
    private val projectEditor: IProjectEditor
) : ViewModel(), IWebObjectViewModel {

    /**
     * When set, the next activation request activates the web object directly
     * instead of being published through [liveEvent].
     */
    private var pending = false

    override val liveEvent = LiveEvent<String>()

    init {
        viewModelScope.launch {
            // distinctUntilChanged drops repeated identical values, so store emissions true, true,
            // false, true lead to two subscribe calls.
            whiteboardSdk.store.map { it.projectLoaded }.distinctUntilChanged().collect {
                subscribeIfEnabled(it)
            }
        }
    }

    fun isPending(): Boolean = pending

    override fun setPending(pending: Boolean) {
        this.pending = pending
    }

    private fun subscribeIfEnabled(enabled: Boolean) {
        if (enabled) {
            notifications.subscribeUnsafe(
                Notifications.NotificationDomain.Editor,
                Notifications.EditorNotificationType.DidRequestWebPuppetActivation.swigValue()
            ) {
                onNotification(it)
            }
        }
    }

    private fun onNotification(notification: Notification<*, *>) {
        if (notification is EditorNotification<*, *>) {
            if (notification is DidRequestWebPuppetActivationNotification) {
                if (!isPending()) {
                    liveEvent.postValue(notification.value.uniqueId)
                } else {
                    // activate is queued on the main looper rather than called inside the
                    // notification callback.
                    Handler(Looper.getMainLooper()).post {
                        projectEditor.activate(notification.value.uniqueId)
                    }
                }
            }
            setPending(false)
        }
    }
}
