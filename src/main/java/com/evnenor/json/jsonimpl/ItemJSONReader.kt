package com.evnenor.json.jsonimpl

import com.weltaren.whiteboard.sdk.api.filesystem.IFile

/**
 * Depending on whether the Item is ZIP file or not, [ZipJSONReader] or [JSONStreamReader] will be created.
 */
internal class ItemJSONReader(
    private val item: IFile,
    private val jsonFileRelativePath: String,
) : IJSONReader {
    override fun read(): JSON? {
        // A non-directory item is read as a zip archive.
        if (!item.isDirectory) {
            return ZipJSONReader(item, jsonFileRelativePath).read()
        } else {
            // The path is joined with "/", so jsonFileRelativePath must be relative to the item.
            val fileReader = IFile.from(item.asString() + "/" + jsonFileRelativePath).open()
            // If the file cannot be opened the result is null; if only its stream is missing,
            // reading falls back to the zip reader.
            val jsonReader = fileReader?.let { reader ->
                reader.openStream()?.let { JSONStreamReader(it) }
                    ?: ZipJSONReader(item, jsonFileRelativePath)
            }
            return jsonReader?.read()
        }
    }
}
