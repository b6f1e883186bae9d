/*
 * A single-method callback told of an inserted slide, which may arrive as null.
 */
package com.evnenor.core.interfaces

fun interface ISlideInsertedListener {
    fun onSlideInserted(coreSlide: ISlide?)
}
