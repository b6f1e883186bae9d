package com.weltaren.animationscreen.exportoptions.data

/**
 * displayNumber is kept separate from id, so the number shown need not follow from the id.
 */
data class SlideItem(
    val id: String,
    val displayNumber: Int
) {
    override fun toString(): String = "SlideItem(id=$id, displayNumber=$displayNumber)"
}
