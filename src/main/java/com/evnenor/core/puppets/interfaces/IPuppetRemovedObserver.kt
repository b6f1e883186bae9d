/*
 * Receives a removed graphic puppet together with the Slide that reported the removal.
 */
package com.evnenor.core.puppets.interfaces

import com.evnenor.core.Slide
import com.evnenor.core.puppets.IGraphicPuppet

interface IPuppetRemovedObserver {
    fun onPuppetRemoved(puppet: IGraphicPuppet<*>, notificationSender: Slide)
}
