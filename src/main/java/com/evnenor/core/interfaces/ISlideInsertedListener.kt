package com.evnenor.core.interfaces

interface ISlideInsertedListener {
    /**
     * The inserted slide may be null.
     */
    fun onSlideInserted(coreSlide: ISlide?)
}
