/*
 * Drives a PDF import by asking the importer for a page count, then running a PageImportTask on
 * the injected TaskRunner. The outcome is reported through MutableValue flags that the screen
 * observes. The host is held weakly, so the completion callback reads it again through hostRef
 * when it runs. The importer is used only through casts to PdfImportController, so the PdfImporter
 * passed in must be one.
 */
package com.evnenor.gui.ViewModels;

import callbacks.PdfImportListener;

import pdf.PdfImportController;
import com.evnenor.pdfimporter.PdfImporter;

import alerts.Alert;
import alerts.AlertPresenter;

import arch.MutableValue;
import arch.ViewModelBase;

import app.ProjectController;

import importing.PageImportTask;

import overlays.OverlayController;

import java.lang.ref.WeakReference;

import runner.TaskRunner;

import hosting.Host;

public class ImportPDFViewModel extends ViewModelBase
{
    public WeakReference<Host> hostRef;
    public PdfImporter pdfImporter;
    public AlertPresenter pdfSettings;
    public final TaskRunner taskRunner;

    public MutableValue<Boolean> busyState = new MutableValue<>();
    public MutableValue<Boolean> cancelState = new MutableValue<>();
    public MutableValue<Boolean> finishedState = new MutableValue<>();
    public MutableValue<Boolean> successState = new MutableValue<>();
    public MutableValue<Boolean> closeState = new MutableValue<>();
    public MutableValue<Boolean> retryState = new MutableValue<>();
    public MutableValue<Alert> errorEvents = new MutableValue<>();

    /**
     * Page count returned by the importer for the last importPdf call; zero or less means the
     * import stopped before any page task ran.
     */
    public int pageCount;

    /**
     * Reset to zero at the start of each import; nothing in this class increments it.
     */
    public int importedPages;

    public ImportPDFViewModel(Host host, PdfImporter importer, TaskRunner runner, AlertPresenter settings)
    {
        super();
        hostRef = new WeakReference<>(host);
        pdfImporter = importer;
        taskRunner = runner;
        pdfSettings = settings;
    }

    public void cancelImport()
    {
        ((PdfImportController) pdfImporter).cancel(false);
    }

    public MutableValue<Boolean> getBusyState()
    {
        return busyState;
    }

    public MutableValue<Boolean> getCancelState()
    {
        return cancelState;
    }

    public MutableValue<Boolean> getFinishedState()
    {
        return finishedState;
    }

    public MutableValue<Boolean> getSuccessState()
    {
        return successState;
    }

    public int getPageCount()
    {
        return pageCount;
    }

    public MutableValue<Boolean> getRetryState()
    {
        return retryState;
    }

    public MutableValue<Alert> getErrorEvents()
    {
        return errorEvents;
    }

    public MutableValue<Boolean> getCloseState()
    {
        return closeState;
    }

    public int getImportedPages()
    {
        return importedPages;
    }

    public void importPdf(String url, float scaling)
    {
        importedPages = 0;
        busyState.postValue(true);

        PdfImportListener listener = new PdfImportListener(this);
        pageCount = ((PdfImportController) pdfImporter).importFile(url, scaling, listener);
        // A count of zero or less returns here, so busyState stays true from the post above and no
        // success or finished flag is sent.
        if (pageCount <= 0)
        {
            return;
        }

        PageImportTask task = new PageImportTask(hostRef.get(), pageCount);
        taskRunner.run(task, result ->
        {
            // A cancelled result posts nothing, leaving success and finished unset. Otherwise the
            // overlay is hidden before the flags are posted, and the importer is told it
            // completed.
            if (!result.cancelled)
            {
                ((OverlayController) ((ProjectController) hostRef.get()).getOverlayController()).hide();
                successState.postValue(true);
                finishedState.postValue(true);
                ((PdfImportController) pdfImporter).complete();
            }
        });
    }
}
