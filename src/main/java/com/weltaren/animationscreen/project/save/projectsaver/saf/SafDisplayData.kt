/*
 * Carries the MIME type, suggested file name and export source for a save dialog.
 */
package com.weltaren.animationscreen.project.save.projectsaver.saf

import com.weltaren.animationscreen.project.export.types.ExportSource

data class SafDisplayData(
    val mimeType: String,
    val name: String,
    val source: ExportSource = ExportSource.None,
)
