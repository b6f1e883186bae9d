/*
 * Saves a model as JSON: ModelSaverImpl runs the given serializer, then this writer writes the
 * resulting items.
 */
package com.evnenor.projectsave.modelsave

import com.evnenor.json.FileJsonWriter
import com.evnenor.json.IJson
import java.io.File
import kotlin.Result

/// Saves json data
class JsonSaver(serializer: IJsonSerializer) : IModelSaver {
    internal class JsonsWriter : ModelSaverImpl.IModelWriter<List<SerializedItem<IJson>>> {
        override fun write(o: Any, file: File): Result<Unit> {
            @Suppress("UNCHECKED_CAST")
            val items = o as List<SerializedItem<IJson>>
            val w = FileJsonWriter(file)
            // Once a write fails, later items are skipped and that failure is returned; with three
            // items and the second failing, the third is never written.
            return items.fold(Result.success(Unit)) { accum, serial ->
                if (accum.isFailure) {
                    accum
                } else {
                    w.write(serial.item, serial.pathName).map { }
                }
            }
        }
    }

    private val saver = ModelSaverImpl<List<SerializedItem<IJson>>>(serializer, JsonsWriter())

    override fun save(file: File): Result<Unit> = saver.save(file)
}
