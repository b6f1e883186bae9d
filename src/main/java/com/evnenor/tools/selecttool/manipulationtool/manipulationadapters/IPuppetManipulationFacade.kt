package com.evnenor.tools.selecttool.manipulationtool.manipulationadapters

import com.evnenor.tools.selecttool.manipulationtool.ManipulationData

/**
 * Interface for handling basic set of operations on selection tool handles to manipulate selected
 * puppet.
 */
interface IPuppetManipulationFacade {
    /**
     * Returns operation count for puppet manipulation started with provided ManipulationData object.
     */
    fun getOperationCount(data: ManipulationData): Int

    /**
     * Handles motion event on one of the handles of Selection tool.
     */
    fun handleMotionEvent(data: ManipulationData)
}
