package com.evnenor.PDFExporter;

import android.graphics.pdf.PdfDocument;
import android.view.View;

import com.evnenor.PDFExporter.interfaces.IOnExportFinishedListener;
import com.evnenor.animationprojectload.viewsbuilder.IProjectViewsRenderer;
import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.Project;
import com.evnenor.projectsave.modelsave.ProjectModelSaveService;
import com.evnenor.utility.CrashlyticsUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.FutureTask;

/**
 * Runs the PDF export once the project has been saved: each slide in turn is shown, its views are
 * rendered (the export service's page runnable opens the render waiter once they are drawn) and
 * the slide is drawn onto one page of the document. The dialog's cancel stops the export between
 * pages; at the end the slide the user was on is shown again, the document is written to the path
 * file (when there is one) and the finished listener is told.
 */
public final class RenderStateListener
{
    public final ProjectPDFExportController controller;
    public final Project project;
    public final IProjectViewsRenderer renderer;
    public final File pathFile;
    public final IOnExportFinishedListener onExportFinishedListener;

    public RenderStateListener(ProjectPDFExportController controller, Project project, IProjectViewsRenderer renderer,
                               File pathFile, IOnExportFinishedListener onExportFinishedListener)
    {
        this.controller = controller;
        this.project = project;
        this.renderer = renderer;
        this.pathFile = pathFile;
        this.onExportFinishedListener = onExportFinishedListener;
    }

    /**
     * The save result is not needed: the pages are drawn from the project as it stands.
     */
    public void onProjectSaved(ProjectModelSaveService.ResultCode resultCode)
    {
        final ProjectPDFExportService service = new ProjectPDFExportService(project, renderer);
        controller.exportService = service;
        new Thread(() -> export(service)).start();
    }

    public void export(final ProjectPDFExportService service)
    {
        final int startSlide = project.getCurrentSlideIndex();
        final int pageCount = project.getSlideCount();
        final PdfDocument document = new PdfDocument();
        try
        {
            for (int page = 0; page < pageCount && controller.isExporting; page++)
            {
                final int pageIndex = page;
                service.renderWaiter.close();
                service.mainHandler.post(() -> showPage(service, pageIndex));
                service.renderWaiter.block();

                FutureTask<Void> draw = new FutureTask<>(() -> {
                    View view = project.getCurrentSlide().getViewGroup();
                    PdfDocument.Page pdfPage = document.startPage(
                            new PdfDocument.PageInfo.Builder(view.getWidth(), view.getHeight(), pageIndex + 1).create());
                    view.draw(pdfPage.getCanvas());
                    document.finishPage(pdfPage);
                    if (controller.exportDialog != null && controller.exportDialog.progressIndicator != null)
                    {
                        controller.exportDialog.progressIndicator.setMax(pageCount);
                        controller.exportDialog.progressIndicator.setProgress(pageIndex + 1);
                    }
                    return null;
                });
                service.mainHandler.post(draw);
                draw.get();
            }

            if (controller.isExporting && pathFile != null)
            {
                try (FileOutputStream out = new FileOutputStream(pathFile))
                {
                    document.writeTo(out);
                }
            }
        }
        catch (Exception e)
        {
            CrashlyticsUtility.logException(e);
            controller.isExporting = false;
        }
        finally
        {
            document.close();
        }

        final boolean finished = controller.isExporting;
        controller.isExporting = false;
        service.mainHandler.post(() -> {
            ActivityInterfaceProvider.getInstance().getActivityServices().getSlideChangeService()
                    .changeSlide(startSlide, false, false, null);
            if (controller.exportDialog != null)
            {
                controller.exportDialog.dismiss();
            }
            if (finished)
            {
                onExportFinishedListener.onExportFinished();
            }
        });
    }

    /**
     * Shows the slide of the page and then lets the page runnable render its views; a slide that
     * is shown already is rendered at once.
     */
    public void showPage(ProjectPDFExportService service, int pageIndex)
    {
        final Runnable render = new PageRenderRunnable(service, pageIndex);
        boolean changing = ActivityInterfaceProvider.getInstance().getActivityServices().getSlideChangeService()
                .changeSlide(pageIndex, false, false, render);
        if (!changing)
        {
            render.run();
        }
    }
}
