/*
 * Contract for receiving the chosen ExportType whenever the export type changes.
 */
package com.evnenor.gui.dialogs.callbacks

import com.evnenor.cloudservices.projectExporter.ExportType

interface ExportTypeListener {
    fun onExportTypeChanged(exportType: ExportType)
}
