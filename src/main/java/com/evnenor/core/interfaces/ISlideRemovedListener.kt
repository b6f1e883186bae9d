/*
 * A single-method callback told of a removed slide, which may arrive as null.
 */
package com.evnenor.core.interfaces

fun interface ISlideRemovedListener {
    fun onSlideRemoved(coreSlide: ISlide?)
}
