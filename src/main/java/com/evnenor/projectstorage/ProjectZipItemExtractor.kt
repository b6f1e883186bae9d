package com.evnenor.projectstorage

internal class ProjectZipItemExtractor : IProjectZipExtractor {

    // -------------------------------------------------------------------------------------------
    // Fields

    lateinit private var extractor: IProjectZipExtractor

    // -------------------------------------------------------------------------------------------
    // Public methods

    override fun close() {
        // Throws UninitializedPropertyAccessException if extractor was never assigned.
        extractor.close()
    }

    companion object {
    }
}
