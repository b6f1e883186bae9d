/*
 * The callback through which hand-tool operations report a recognized gesture on a puppet or a
 * list of puppets.
 */
package com.evnenor.tools.operationshelpers

import com.evnenor.core.IMCObject
import com.evnenor.core.puppets.IGraphicPuppet

interface IHandToolGestureListener {
    fun onHandToolGesture(
        puppet: IMCObject?,
        gestureRecognized: Int,
        useCallout: Boolean,
        puppetList: ArrayList<out IGraphicPuppet<*>>?,
        useTransition: Boolean,
    )
}
