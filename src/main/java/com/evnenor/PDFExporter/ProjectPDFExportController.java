package com.evnenor.PDFExporter;

import com.evnenor.PDFExporter.interfaces.IProjectPDFExportController;
import com.evnenor.animationprojectload.viewsbuilder.IProjectViewsRenderer;
import com.evnenor.gui.dialogs.ExportProjectToPDFDialog;

/**
 * Lazily created singleton holding the export service, dialog and views renderer used for PDF
 * export.
 */
public class ProjectPDFExportController implements IProjectPDFExportController, ExportProjectToPDFDialog.IOnExportProjectToPDFDialogBoxListener
{
    // our singleton instance
    public static ProjectPDFExportController instance;

    // our project service
    public ProjectPDFExportService exportService = null;

    // our export dialog
    public ExportProjectToPDFDialog exportDialog = null;

    // our views renderer
    public IProjectViewsRenderer viewsRenderer;

    /**
     * Set by the export flow while an export is in progress, and false until then.
     */
    public boolean isExporting = false;

    /**
     * The dialog's cancel button: the export stops counting as running and its dialog closes.
     */
    @Override
    public void onCancel()
    {
        isExporting = false;
        exportDialog.dismiss();
    }

    public final void setViewsRenderer(IProjectViewsRenderer viewsRenderer)
    {
        this.viewsRenderer = viewsRenderer;
    }

    /**
     * Creation is not synchronized, so two threads calling this first could each create an
     * instance, and only one would be kept.
     */
    public static IProjectPDFExportController getInstance()
    {
        if (instance == null)
        {
            instance = new ProjectPDFExportController();
        }
        return instance;
    }
}
