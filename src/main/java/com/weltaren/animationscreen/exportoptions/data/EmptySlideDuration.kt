package com.weltaren.animationscreen.exportoptions.data

/**
 * How long a slide without recording lasts in an exported video, in seconds; None leaves such
 * slides out.
 */
enum class EmptySlideDuration(val duration: Int) {
    None(0),
    FiveSeconds(5)
}
