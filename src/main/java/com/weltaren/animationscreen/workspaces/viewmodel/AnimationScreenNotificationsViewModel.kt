/*
 * Turns three kinds of whiteboard editor notifications into values posted on LiveEvent fields, and
 * also posts offsets that callers pass in directly. subscribeNotifications registers one callback
 * per notification type on the injected INotifications. When a callback fires, it narrows the
 * notification, pulls out its value and posts either a PointF or a name string. Nothing is posted
 * for background selection, undo or redo until subscribeNotifications has run.
 */
package com.weltaren.animationscreen.workspaces.viewmodel

import android.graphics.Point
import android.graphics.PointF

import androidx.lifecycle.ViewModel

import com.evnenor.gui.activities.LiveEvent
import com.weltaren.whiteboard.sdk.api.notifications.DidRedoNotification
import com.weltaren.whiteboard.sdk.api.notifications.DidUndoNotification
import com.weltaren.whiteboard.sdk.api.notifications.EditorNotification
import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import com.weltaren.whiteboard.sdk.api.notifications.SelectBackgroundNotification
import com.weltaren.whiteboard.sdk.source.wrappers.Notifications

/**
 * Turns whiteboard SDK editor notifications into LiveEvent emissions for the animation screen.
 */
class AnimationScreenNotificationsViewModel(val notifications: INotifications) : ViewModel(),
    IAnimationScreenNotificationsViewModel {

    override val selectBackgroundEvent = LiveEvent<PointF>()

    override val undoEvent = LiveEvent<String>()

    override val redoEvent = LiveEvent<String>()

    override val offsetEvent = LiveEvent<Point>()

    override fun postOffset(xOffset: Int, yOffset: Int) {
        // Uses postValue rather than setValue, so the call is not tied to the main thread.
        offsetEvent.postValue(Point(xOffset, yOffset))
    }

    /**
     * Only these three editor types are subscribed; offsets reach observers solely through
     * postOffset.
     */
    override fun subscribeNotifications() {
        subscribeSelectBackgroundNotification()
        subscribeUndoNotification()
        subscribeRedoNotification()
    }

    private fun subscribeSelectBackgroundNotification() {
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Editor,
            Notifications.EditorNotificationType.SelectBackground.swigValue()
        ) { notification ->
            if (notification is EditorNotification) {
                // The is-check only proves EditorNotification. The cast to the specific type
                // relies on the subscription key above selecting SelectBackground, and the undo
                // and redo callbacks follow the same pattern.
                val selectBackgroundNotification = notification as SelectBackgroundNotification
                // The coordinates are converted to Float, so x 12 and y 40 post PointF(12f, 40f).
                selectBackgroundEvent.postValue(
                    PointF(
                        selectBackgroundNotification.value.x.toFloat(),
                        selectBackgroundNotification.value.y.toFloat()
                    )
                )
            }
        }
    }

    private fun subscribeUndoNotification() {
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Editor,
            Notifications.EditorNotificationType.DidUndo.swigValue()
        ) { notification ->
            if (notification is EditorNotification) {
                val undoNotification = notification as DidUndoNotification
                // Observers receive only the name of the undone value, not the notification
                // itself.
                undoEvent.postValue(undoNotification.value.name)
            }
        }
    }

    private fun subscribeRedoNotification() {
        notifications.subscribeUnsafe(
            Notifications.NotificationDomain.Editor,
            Notifications.EditorNotificationType.DidRedo.swigValue()
        ) { notification ->
            if (notification is EditorNotification) {
                val redoNotification = notification as DidRedoNotification
                redoEvent.postValue(redoNotification.value.name)
            }
        }
    }
}
