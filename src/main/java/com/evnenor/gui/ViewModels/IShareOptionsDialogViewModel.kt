/*
 * Contract for the share options dialog: share and export checks, error display, and two one-shot
 * events that ask the view to open the dialog or export.
 */
package com.evnenor.gui.ViewModels

import com.evnenor.analytics.ErrorData
import com.evnenor.cloudservices.projectExporter.ExportType
import com.evnenor.gui.activities.LiveEvent

interface IShareOptionsDialogViewModel{
    fun canShare(): Boolean
    fun showError(error: ErrorData)
    fun isExportAllowed(): Boolean
    fun triggerShowDialog()
    fun exportTo(exportType: ExportType)
    /**
     * The view observes this event to open the dialog that triggerShowDialog requests.
     */
    fun getShowDialogEvent(): LiveEvent<Boolean>
    fun getExportTypeEvent(): LiveEvent<ExportType>
}
