/*
 * Lets the owner swap the notifications target after construction.
 */
package com.weltaren.whiteboard.sdk.source.renderer.view.underlayview

import com.weltaren.whiteboard.sdk.api.notifications.INotifications
import java.lang.ref.WeakReference

interface IUnderlayViewManager {
    fun setNotifications(notifications: WeakReference<INotifications>)
}
