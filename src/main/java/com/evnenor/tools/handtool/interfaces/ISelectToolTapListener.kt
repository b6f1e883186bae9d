package com.evnenor.tools.handtool.interfaces

import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.tools.selecttool.SelectToolController

/**
 * Receives the puppet taps and touches that the gesture helpers find for the select tool, whose
 * controller they reach through it.
 */
interface ISelectToolTapListener {
    val controller: SelectToolController

    fun onPuppetTapped(puppet: IGraphicPuppet<*>?)

    fun onPuppetTouched(puppet: IGraphicPuppet<*>?, x: Float, y: Float)
}
