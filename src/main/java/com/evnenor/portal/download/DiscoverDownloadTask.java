/*
 * Adapts a DownloadTask's callbacks to an optional progress dialog and an OnDownloadedListener.
 * The task, dialog and listener are injected through setters, execute starts the task with a URL,
 * and each callback updates or dismisses the dialog before forwarding the outcome. setDownloadTask
 * must be called before execute or cancel, since both dereference the task field.
 */
package com.evnenor.portal.download;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import com.evnenor.gui.IProgressDialog;
import com.evnenor.sources.download.DownloadTask;
import com.evnenor.sources.interfaces.IDownloadCallback;

import java.io.File;

public class DiscoverDownloadTask implements IDownloadCallback
{
    private DownloadTask mDownloadTask;
    private IProgressDialog mProgressDialog;
    private OnDownloadedListener mDownloadedListener;

    public interface OnDownloadedListener
    {
        void onDownloadSuccess(File file);
        void onDownloadFailure(ErrorData error);
    }

    public void cancel()
    {
        mDownloadTask.cancel(true);
    }

    public void execute(String url)
    {
        mDownloadTask.execute(url);
    }

    @Override
    public void onDownloadFail(String message)
    {
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
        }

        message = " " + message;
        ErrorData errorData = new ErrorData(KnownError.FileDownloadError, null, null, message);
        mDownloadedListener.onDownloadFailure(errorData);
    }

    @Override
    public void onDownloadSuccess(File file)
    {
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
        }

        if (mDownloadedListener != null)
        {
            mDownloadedListener.onDownloadSuccess(file);
        }
    }

    @Override
    public void onProgress(int progress)
    {
        if (mProgressDialog != null)
        {
            // Once progress arrives, the user can no longer dismiss the dialog, and this is
            // applied again on every update.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setProgress(progress);
        }
    }

    public void setDownloadTask(DownloadTask downloadTask)
    {
        mDownloadTask = downloadTask;
    }

    public void setOnDownloadedListener(OnDownloadedListener listener)
    {
        mDownloadedListener = listener;
    }

    public void setProgressDialog(IProgressDialog progressDialog)
    {
        // A null dialog is ignored and does not clear one already set; the max of 100 puts
        // progress values on a 0 to 100 scale.
        if (progressDialog != null)
        {
            mProgressDialog = progressDialog;
            progressDialog.setMax(100);
        }
    }
}
