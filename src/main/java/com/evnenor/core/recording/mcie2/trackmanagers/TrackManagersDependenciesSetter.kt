package com.evnenor.core.recording.mcie2.trackmanagers

import com.evnenor.core.Project

/**
 * Class establishing dependencies between track managers and their groups & track players/recorders.
 */
class TrackManagersDependenciesSetter(@JvmField val project: Project) {
    /**
     * Registers for slide insertions once, when the setter is built for the project.
     */
    init {
        project.addSlideInsertedListener { slide ->
            newSlideCreatedListener(
                slide
            )
        }
    }

    /**
     * The handler currently does nothing with the inserted slide.
     */
    private fun newSlideCreatedListener(slide: Any?) {
    }
}
