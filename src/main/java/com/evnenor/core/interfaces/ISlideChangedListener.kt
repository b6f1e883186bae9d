/*
 * A callback for a change of slide; the previous slide may be null, but the new one may not.
 */
package com.evnenor.core.interfaces

fun interface ISlideChangedListener {
    fun onSlideChanged(oldSlide: ISlide?, newSlide: ISlide)
}
