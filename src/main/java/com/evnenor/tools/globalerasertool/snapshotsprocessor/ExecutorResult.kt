package com.evnenor.tools.globalerasertool.snapshotsprocessor

import com.evnenor.core.puppets.IGraphicPuppet

/**
 * How the update of one eraser ended. Success and Failure carry the puppets that were updated
 * before the end; a cancellation carries none.
 */
sealed class ExecutorResult {
    object Cancellation : ExecutorResult()
    class Success(val updatedPuppets: List<IGraphicPuppet<*>>) : ExecutorResult()
    class Failure(val updatedPuppets: List<IGraphicPuppet<*>>) : ExecutorResult()
}
