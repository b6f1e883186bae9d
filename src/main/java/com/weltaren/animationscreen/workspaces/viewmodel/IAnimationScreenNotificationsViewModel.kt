/*
 * Exposes the animation screen's notification streams as MutableLiveData for observers. postOffset
 * feeds the offset stream, and subscribeNotifications starts the other three.
 */
package com.weltaren.animationscreen.workspaces.viewmodel

import android.graphics.Point
import android.graphics.PointF
import androidx.lifecycle.MutableLiveData

interface IAnimationScreenNotificationsViewModel {
    val selectBackgroundEvent: MutableLiveData<PointF>

    val undoEvent: MutableLiveData<String>

    val redoEvent: MutableLiveData<String>

    fun postOffset(xOffset: Int, yOffset: Int)

    val offsetEvent: MutableLiveData<Point>

    fun subscribeNotifications()

}
