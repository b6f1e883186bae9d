package com.evnenor.tools.handtool

import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.tools.operationshelpers.IHandToolGestureListener

/**
 * Told of each gesture the hand tool makes on a puppet; the puppet is posted on the tools view
 * model's selection event, so observers learn which puppet the hand has taken hold of.
 */
class HandPuppetStateHolder(private val handToolController: HandToolController) : IHandToolGestureListener {

    override fun onHandToolGesture(
        puppet: IMCObject?,
        gestureRecognized: Int,
        useCallout: Boolean,
        puppetList: ArrayList<out IGraphicPuppet<*>>?,
        useTransition: Boolean,
    ) {
        handToolController.toolsViewModel.selectionEvent.value = puppet
    }
}
