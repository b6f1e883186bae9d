/*
 * Implements the zip extractor by delegation. The size query, each extract call and close() go
 * unchanged to the extractor stored in a lateinit field. Reading that field before it is set
 * throws UninitializedPropertyAccessException.
 */
package com.evnenor.projectstorage

import java.io.File

internal class ProjectZipItemExtractor : IProjectZipExtractor {

    // -------------------------------------------------------------------------------------------
    // Fields

    lateinit private var extractor: IProjectZipExtractor

    // -------------------------------------------------------------------------------------------
    // Public methods

    override fun getUncompressedSize(): Long = extractor.getUncompressedSize()
    override fun extractProjectJson(targetDir: File) = extractor.extractProjectJson(targetDir)
    override fun extractSlidesJson(targetDir: File) = extractor.extractSlidesJson(targetDir)
    override fun extractPuppetsJson(targetDir: File) = extractor.extractPuppetsJson(targetDir)
    override fun extractMetadataJson(targetDir: File) = extractor.extractMetadataJson(targetDir)
    /**
     * The wrapped extractor's Result is returned as it is, so a folder failure reaches the caller
     * unchanged.
     */
    override fun extractFolder(targetDir: File, folderPathName: String): Result<Unit> =
        extractor.extractFolder(targetDir, folderPathName)

    override fun close() {
        extractor.close()
    }

    companion object {
    }
}
