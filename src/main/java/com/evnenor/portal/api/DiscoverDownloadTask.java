/*
 * Receives a download's progress, success and failure callbacks and reflects them in the UI.
 * Progress goes to an optional ProgressDialog. Success closes the dialog, shows a toast and passes
 * the file to an optional listener. Failure closes the dialog, notifies tip listeners and shows an
 * error dialog. setDownloadTask must be called before execute or cancel, since both act on the
 * stored task.
 */
package com.evnenor.portal.api;

import com.evnenor.evnenor.R;

import com.evnenor.analytics.ErrorData;
import com.evnenor.analytics.KnownError;
import d4.TipEntry;
import d4.TipTracker;

import java.io.File;

import android.app.ProgressDialog;

import sb.DownloadTask;

import w6.ViewUtils;

import yb.DownloadListener;

public class DiscoverDownloadTask implements DownloadListener
{
    private ProgressDialog mProgressDialog;
    private OnDownloadedListener mDownloadedListener;
    private DownloadTask mDownloadTask;

    public interface OnDownloadedListener
    {
        void onDownloadSuccess (File data);
    }

    public void execute (String url)
    {
        mDownloadTask.execute(url);
    }

    public void cancel ()
    {
        mDownloadTask.cancel(true);
    }

    public void setDownloadTask (DownloadTask downloadTask)
    {
        mDownloadTask = downloadTask;
    }

    /**
     * A null dialog is ignored and keeps any earlier one; progress values are shown against a
     * maximum of 100.
     */
    public void setProgressDialog (ProgressDialog progressDialog)
    {
        if (progressDialog != null)
        {
            mProgressDialog = progressDialog;
            progressDialog.setMax(100);
        }
    }

    public void setOnDownloadedListener (OnDownloadedListener downloadedListener)
    {
        mDownloadedListener = downloadedListener;
    }

    @Override
    public void onProgress (int progress)
    {
        if (mProgressDialog != null)
        {
            // Each update makes the bar determinate before setting its value, so a dialog shown as
            // indeterminate switches on the first progress report.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setProgress(progress);
        }
    }

    public void showToastOnSuccess ()
    {
        ViewUtils.showToast(R.string.common_message_file_downloaded);
    }

    @Override
    public void onDownloadSuccess (File zipFile)
    {
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
        }

        // The toast is shown before the listener runs; subclasses can override showToastOnSuccess
        // to change or drop it.
        showToastOnSuccess();

        if (mDownloadedListener != null)
        {
            mDownloadedListener.onDownloadSuccess(zipFile);
        }
    }

    @Override
    public void onDownloadFail (String message)
    {
        if (mProgressDialog != null)
        {
            mProgressDialog.dismiss();
        }

        // Failure never reaches the OnDownloadedListener; the user sees only the error dialog.
        message = " " + message;

        ErrorData errorData = new ErrorData(KnownError.FileDownloadError, null, null, message);
        for (TipEntry entry : TipTracker.listeners)
        {
            entry.onError(errorData);
        }
        ViewUtils.showErrorDialog(errorData);
    }
}
