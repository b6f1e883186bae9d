/*
 * Two-step export contract: export2 either exports to a known URI or asks for a save dialog, and
 * handleUriToExport then finishes the export to the picked URI.
 */
package com.weltaren.animationscreen.project.save.projectsaver.saf

import android.net.Uri

import com.evnenor.cloudservices.projectExporter.ExportType

import com.weltaren.whiteboard.sdk.api.common.IExpected

interface ISafProjectExporter {
    suspend fun export2(
        exportType: ExportType,
        dstUri: Uri?,
        showSafDialog: (SafDisplayData) -> Unit
    ): IExpected<Uri, String>?

    suspend fun handleUriToExport(dstUri: Uri): IExpected<Uri, String>
}
