package com.weltaren.animationscreen.workspaces.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Payloads differ per event: PointF for selectBackgroundEvent, names for undo and redo, Point for
 * offsetEvent.
 */
interface IAnimationScreenNotificationsViewModel {
    val selectBackgroundEvent: MutableLiveData<Any>

    val undoEvent: MutableLiveData<Any>

    val redoEvent: MutableLiveData<Any>

    fun postOffset(xOffset: Int, yOffset: Int)

    val offsetEvent: MutableLiveData<Any>

    fun subscribeNotifications()

}
