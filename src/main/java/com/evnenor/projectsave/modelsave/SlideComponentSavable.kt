/*
 * Saves one slide in two passes sharing the target file: JSON data first, then its tracks.
 */
package com.evnenor.projectsave.modelsave

import com.evnenor.core.interfaces.ISlide
import modelsaving.SlideSerializer
import java.io.File
import kotlin.Result

class SlideComponentSavable(val slide:ISlide, val factory: ModelSerializerFactory) : ISavableModelComponent{

    override fun save(file : File): Result<Unit> {
        return listOf(JsonSaver(SlideSerializer(slide)), TracksSaver(SlideSerializer(slide, factory)))
                .fold(Result.success(Unit)) { accum, saver ->
                    if (accum.isFailure) {
                        accum
                    } else {
                        saver.save(file)
                    }
                }
    }

    override fun setPaused(state: Boolean) {
        this.slide.isModified = state
    }
}
