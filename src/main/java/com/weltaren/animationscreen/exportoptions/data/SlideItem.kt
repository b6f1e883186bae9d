package com.weltaren.animationscreen.exportoptions.data

/**
 * slideIndex is kept separate from slideId, so the number shown need not follow from the id.
 */
data class SlideItem(
    val slideId: String,
    val slideIndex: Int
) {
    override fun toString(): String = "SlideItem(slideId=$slideId, slideIndex=$slideIndex)"
}
