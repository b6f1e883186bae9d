package com.evnenor.core.interfaces

interface ISlideRemovedListener {
    /**
     * The removed slide may be null.
     */
    fun onSlideRemoved(coreSlide: ISlide?)
}
