/*
 * Chooses a reader by source: a directory resolves the relative path to a plain file, while
 * anything else is read as a zip.
 */
package com.evnenor.json.jsonimpl

import java.io.File

@Deprecated("For debugging purposes only!")
internal class FileJSONReader(private val impl: IJSONReader) : IJSONReader by impl {

    constructor(file: File, jsonFileRelativePath: String) : this(
        if (file.isDirectory) {
            JSONFileReader(file.resolve(jsonFileRelativePath))
        } else {
            ZipJSONReader(file, jsonFileRelativePath)
        }
    )

}
