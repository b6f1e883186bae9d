package com.weltaren.animationscreen.project.export.types

/**
 * Where an export through the system file picker was started: saving, saving as, exporting,
 * or before opening or creating another project; None for any other start.
 */
enum class ExportSource {
    None,
    PrwSave,
    PrwSaveAs,
    PrwExport,
    PrwOpen,
    PrwNew
}
