/*
 * Status listener that only stores its controller and an export-finished listener; the status
 * interface it implements declares no methods, so it adds no behaviour of its own.
 */
package com.evnenor.PDFExporter;

import com.evnenor.PDFExporter.interfaces.IOnExportFinishedListener;
import com.evnenor.PDFExporter.interfaces.IOnExportStatusListener;

class ProjectPDFExportStatusListener implements IOnExportStatusListener
{
    public final ProjectPDFExportController this$0;
    public final IOnExportFinishedListener val$onExportFinishedListener;

    public ProjectPDFExportStatusListener(ProjectPDFExportController controller, IOnExportFinishedListener onExportFinishedListener)
    {
        this.this$0 = controller;
        this.val$onExportFinishedListener = onExportFinishedListener;
    }
}
