/*
 * Receives an added graphic puppet together with the Slide that sent the notification.
 */
package com.evnenor.core.puppets.interfaces

import com.evnenor.core.Slide
import com.evnenor.core.puppets.IGraphicPuppet

interface IPuppetAddedObserver {
    fun onPuppetAdded(puppet: IGraphicPuppet<*>, notificationSender: Slide)
}
