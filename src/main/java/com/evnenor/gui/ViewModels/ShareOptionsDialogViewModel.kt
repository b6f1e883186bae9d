/*
 * Backs the share options dialog. It answers whether sharing and export are possible, and it
 * relays dialog and export requests to the view as one-shot events. Errors are both reported to
 * the user error service and emitted on errorEvent.
 */
package com.evnenor.gui.ViewModels

import androidx.lifecycle.ViewModel
import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.UserErrorService
import com.evnenor.cloudservices.projectExporter.ExportType
import com.evnenor.gui.activities.LiveEvent
import com.evnenor.projectDetails.ProjectActionsProvider
import com.evnenor.workspaces.ProjectEditingFeature

class ShareOptionsDialogViewModel: ViewModel,
    IShareOptionsDialogViewModel {

    private val userErrorService: UserErrorService
    /**
     * Set by the owner. It stays Nothing until then, which allows export.
     */
    var editingFeature: ProjectEditingFeature = ProjectEditingFeature.Nothing
    private val showDialogEvent = LiveEvent<Boolean>()
    private val exportTypeEvent = LiveEvent<ExportType>()
    val errorEvent = LiveEvent<ErrorData>()

    constructor( userErrorService: UserErrorService) : super() {
        this.userErrorService = userErrorService
    }

    /**
     * A new provider is created on each call. Sharing needs both the project permission and cloud
     * availability; either one being false gives false.
     */
    override fun canShare(): Boolean {
        val provider = ProjectActionsProvider()
        return provider.canShareProject() && provider.isCloudAvailable()
    }

    /**
     * The report is made before the view is notified, so the error is recorded whether or not
     * anything observes errorEvent.
     */
    override fun showError(error: ErrorData) {
        userErrorService.reportError(error)
        errorEvent.setValue(error)
    }

    override fun getShowDialogEvent(): LiveEvent<Boolean> {
        return showDialogEvent
    }

    override fun getExportTypeEvent(): LiveEvent<ExportType> {
        return exportTypeEvent
    }

    /**
     * Compared by identity. Export is refused only while the feature is ExportToSources.
     */
    override fun isExportAllowed(): Boolean {
        return editingFeature !== ProjectEditingFeature.ExportToSources
    }

    override fun triggerShowDialog() {
        showDialogEvent.postValue(true)
    }

    /**
     * The chosen export type is handed to the view as an event, and the view performs the export.
     */
    override fun exportTo(exportType: ExportType) {
        exportTypeEvent.postValue(exportType)
    }

}
