package com.evnenor.projectsave.modelsave

import com.evnenor.utility.Timer

/**
 * The serialization step of a model save: the saver's serializer turns the model into the data
 * its writer writes. Run on the main thread, where the model is changed, while the save thread
 * waits.
 */
internal class ModelSaveStep(private val timer: Timer, private val saver: ModelSaverImpl<*>) : () -> Result<*> {
    override fun invoke(): Result<*> = saver.serializer.serialize()
}
