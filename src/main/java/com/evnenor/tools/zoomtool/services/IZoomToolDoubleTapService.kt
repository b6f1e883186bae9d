package com.evnenor.tools.zoomtool.services

import com.evnenor.core.puppets.IGraphicPuppet

/**
 * Fits the zoom to a puppet, or to every canvas puppet when none is given.
 */
interface IZoomToolDoubleTapService {
    fun zoomToPuppet(selectedPuppet: IGraphicPuppet<*>?, onComplete: Runnable?): Boolean
}
