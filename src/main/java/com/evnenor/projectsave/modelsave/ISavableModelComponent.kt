package com.evnenor.projectsave.modelsave

import java.io.File

/**
 * Any component which be serialized into json data
 */
interface ISavableModelComponent {
    fun save(file: File): Result<Unit>
    /**
     * Implementations pass the flag to the model's setModified.
     */
    fun setPaused(state:Boolean)
}
