/*
 * Runnable that, when run, takes the project from its export service and asks it to run an
 * ExportStatusCallback built from that service and the value 5, passing pageIndex as the second
 * argument of runDelayed.
 */
package com.evnenor.PDFExporter;

import com.valteTra.utility.DebugExceptionsUtility;
import com.evnenor.core.interfaces.IProject;

import callbacks.ExportStatusCallback;

class PageRenderRunnable implements Runnable
{
    public final ProjectPDFExportService this$0;
    public final int pageIndex;

    public PageRenderRunnable(ProjectPDFExportService service, int pageIndex)
    {
        this.this$0 = service;
        this.pageIndex = pageIndex;
    }

    @Override
    public final void run()
    {
        ProjectPDFExportService service = this.this$0;
        IProject project = service.project;
        DebugExceptionsUtility.warnIf(project == null, "Project service is null");

        // The warning at 25 does not return early, so this line still runs when project is null.
        project.runDelayed(new ExportStatusCallback(service, 5), pageIndex);
    }
}
