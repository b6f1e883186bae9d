/*
 * Writes an IJson node to a file under projectDir: the relative path is resolved against it,
 * missing parent directories are created and the node streams itself into the file, which is
 * closed afterwards. Any failure yields a failed Result.
 */
package com.evnenor.json

import java.io.File

class FileJsonWriter(
    val projectDir: File,
) : IJsonWriter {

    override fun write(json: IJson, relativeFilePath: String) = writeToFile(json, relativeFilePath)

    fun writeToFile(json: IJson, relativeFilePath: String) = let {
        val file = projectDir.resolve(relativeFilePath)
        runCatching {
            file.parentFile?.mkdirs()
            file.outputStream().use(json::writeTo)
        }.onFailure {
            // Drop the partially written file
            file.delete()
        }
    }

}
