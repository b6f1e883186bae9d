package com.evnenor.gui.puppets.eraser

import com.evnenor.core.interfaces.ISlide

/**
 * Keeps the eraser overlay in step with the erasers of the slide that is shown.
 */
interface IEraserOverlayManager {
    fun attachSlide(slide: ISlide)
}
